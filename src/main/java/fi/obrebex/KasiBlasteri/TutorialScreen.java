package fi.obrebex.KasiBlasteri;

import a.a.a.n;
import a.a.a.s.m;

public class TutorialScreen implements n {
    BlasteriGame game;
    a.a.a.s.j camera;
    a.a.a.s.j guiCamera;
    com.badlogic.gdx.graphics.g2d.f batch; //Batch that handles all rendering
    com.badlogic.gdx.graphics.g2d.b font; //Font used for displaying texts
    m logoTexture;
    m tutorialTexture;
    com.badlogic.gdx.math.h backBounds;
    com.badlogic.gdx.math.j touchPoint;
    String pressText;
    com.badlogic.gdx.utils.h bundle;

    public TutorialScreen(BlasteriGame game) {
        this.game = game;
        m backgroundTexture = new m("menus/menubackground.png");
        logoTexture = new m("menus/logo.png");
        //Loading the tutorial image
        if (OptionsScreen.accelerometerOn){
            tutorialTexture = new m("menus/tutorial2.png");
        } else {
            tutorialTexture = new m("menus/tutorial1.png");
        }
        batch = game.getBatch();
        font = game.createFont(50);

        camera = new a.a.a.s.j(); //Camera used for rendering
        camera.c(false, 10, 20); //Setting up the camera view
        guiCamera = new a.a.a.s.j(); //Camera used for rendering
        guiCamera.c(false, 500, 1000);

        //Buttons
        backBounds = new com.badlogic.gdx.math.h(2, 2, 3, 3);

        // temp object for storing touch coordinates
        touchPoint = new com.badlogic.gdx.math.j();
    }

    @Override
    public void a(float delta) {
        //Clearing the screen
        a.a.a.g.g.d0(0.0f, 0.0f, 0.0f, 1);
        a.a.a.g.g.L(16384);
        // The bundle is reloaded each frame, so the text follows the current language setting.
        if (OptionsScreen.finnishOn){
            bundle = com.badlogic.gdx.utils.h.b(a.a.a.g.e.b("MyBundle"), BlasteriGame.fiLocale);
        } else {
            bundle = com.badlogic.gdx.utils.h.b(a.a.a.g.e.b("MyBundle"), BlasteriGame.enLocale);
        }
        pressText = bundle.d("press");
        batch.v();
        //Drawing the background
        batch.z(camera.f);
        // This image covers the whole 10 by 20 world view, so no separate background is drawn on
        // this screen.
        batch.j(tutorialTexture, 0, 0, 10, 20);
        batch.z(guiCamera.f);
        // Text at 100, 100 in the 500x1000 GUI view falls at world 2, 2, which is the corner of
        // the 3 by 3 button drawn from backBounds.
        font.e(batch, pressText, 100, 100);
        batch.z(camera.f);
        //Drawing the buttons
        batch.j(logoTexture, backBounds.e(), backBounds.f(), 3, 3);
        // check if back button was hit
        if (a.a.a.g.d.a()) {
            camera.a(touchPoint.j(a.a.a.g.d.g(), a.a.a.g.d.i(), 0));
            if (backBounds.a(touchPoint.a, touchPoint.b)) {
                // The button at backBounds starts Level1Screen, and it is the only way onward from
                // this screen.
                game.d(new Level1Screen(game));
            }
        }

        batch.h();
    }

    @Override
    public void f(int width, int height) {

    }

    @Override
    public void b() {

    }

    @Override
    public void c() {

    }

    @Override
    public void d() {

    }

    @Override
    public void e() {

    }

}
