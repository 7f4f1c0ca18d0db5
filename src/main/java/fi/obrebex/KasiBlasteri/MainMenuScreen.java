package fi.obrebex.KasiBlasteri;

import a.a.a.n;
import a.a.a.s.m;

public class MainMenuScreen implements n {
    BlasteriGame game;
    a.a.a.s.j camera;
    a.a.a.s.j guiCamera;
    com.badlogic.gdx.graphics.g2d.f batch; //Batch that handles all rendering
    com.badlogic.gdx.graphics.g2d.b font; //Font used for displaying texts
    m backgroundTexture;
    m playTexture;
    m optionsTexture;
    m shareTexture;
    com.badlogic.gdx.math.h playBounds;
    com.badlogic.gdx.math.h optionsBounds;
    com.badlogic.gdx.math.h shareBounds;
    com.badlogic.gdx.math.j touchPoint;

    /**
     * This is the first screen set in BlasteriGame.g(), and it leads to the tutorial, the options
     * or the share link.
     */
    public MainMenuScreen(BlasteriGame game) {   //Main menu of the game
        this.game = game;
        backgroundTexture = new m("menus/menubackground.png");
        playTexture = new m("menus/play.png");
        optionsTexture = new m("menus/options.png");
        shareTexture = new m("menus/share.png");
        batch = game.getBatch();
        font = game.createFont(64);

        camera = new a.a.a.s.j(); //Camera used for rendering
        camera.c(false, 10, 20); //Setting up the camera view
        guiCamera = new a.a.a.s.j(); //Camera used for rendering texts
        guiCamera.c(false, 500, 1000);
        //Buttons
        playBounds = new com.badlogic.gdx.math.h(3.5f, 12.5f, 3, 3);
        optionsBounds = new com.badlogic.gdx.math.h(3.5f, 7.5f, 3, 3);
        // Buttons sit 5 units apart with height 3 (2.5, 7.5, 12.5), so no two overlap and the
        // else-if order never has to choose between them.
        shareBounds = new com.badlogic.gdx.math.h(3.5f, 2.5f, 3, 3);
        // temp object for storing touch coordinates
        touchPoint = new com.badlogic.gdx.math.j();
    }
    @Override
    public void a(float delta) {
        //Clearing the screen
        a.a.a.g.g.d0(0.0f, 0.0f, 0.0f, 1);
        a.a.a.g.g.L(16384);
        batch.v();
        //Drawing the background
        batch.j(backgroundTexture, 0, 0, 10, 20);
        batch.z(guiCamera.f);
        // The title is placed in GUI units, and y 990 is 10 below the top of the 1000-high view.
        font.e(batch, "KäsiBlästeri", 50, 990); //fin
        batch.z(camera.f);
        //Drawing the buttons
        batch.j(playTexture, playBounds.e(), playBounds.f(), 3, 3);
        batch.j(optionsTexture, optionsBounds.e(), optionsBounds.f(), 3, 3);
        batch.j(shareTexture, shareBounds.e(), shareBounds.f(), 3, 3);
        // check if a button was hit
        if (a.a.a.g.d.a()) {
            // touchPoint is reused for every touch instead of being allocated per frame.
            camera.a(touchPoint.j(a.a.a.g.d.g(), a.a.a.g.d.i(), 0));

            if (playBounds.a(touchPoint.a, touchPoint.b)) {
                // prepareTransition has an empty body. It runs before all three actions, so
                // anything added there applies to play, options and share alike.
                prepareTransition();
                game.d(new TutorialScreen(game));
            } else if (optionsBounds.a(touchPoint.a, touchPoint.b)) { prepareTransition(); //Go to the options
                game.d(new OptionsScreen(game));

            } else if (shareBounds.a(touchPoint.a, touchPoint.b)) { prepareTransition(); //Sharing
                a.a.a.g.f.a("https://game-site.example/");
            }
        }

        batch.h();
    }

    public void prepareTransition() { // Preparing the transition to another screen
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
