package fi.obrebex.KasiBlasteri;

import a.a.a.n;
import a.a.a.s.m;

public class OptionsScreen implements n { //Screen for the various options
    BlasteriGame game;
    a.a.a.s.j camera;
    a.a.a.s.j guiCamera;
    com.badlogic.gdx.graphics.g2d.f batch; //Batch that handles all rendering
    com.badlogic.gdx.graphics.g2d.b font; //Font used for displaying texts
    m backgroundTexture;
    m musicTexture;
    m backTexture;
    m logoTexture;
    com.badlogic.gdx.math.h musicBounds;
    com.badlogic.gdx.math.h backBounds;
    com.badlogic.gdx.math.h accelerometerBounds;
    com.badlogic.gdx.math.h languageBounds;
    com.badlogic.gdx.math.j touchPoint;
    /**
     * These are static, so the values are shared by every OptionsScreen and read by other screens
     * (finnishOn by LevelCompleteScreen and TutorialScreen, accelerometerOn by TutorialScreen).
     * The initial values hold until a toggle runs.
     */
    static boolean musicOn = true;
    static boolean accelerometerOn = false;
    static boolean finnishOn = true;
    com.badlogic.gdx.utils.h bundle;
    m flagTexture;

    public OptionsScreen(BlasteriGame game) {
        this.game = game;
        //Loading the assets
        backgroundTexture = new m("menus/menubackground.png");
        musicTexture = new m("menus/music.png");
        backTexture = new m("menus/back.png");
        logoTexture = new m("menus/logo.png");
        batch = game.getBatch();
        font = game.createFont(50);

        camera = new a.a.a.s.j(); //Camera used for rendering
        camera.c(false, 10, 20); //Setting up the camera view
        guiCamera = new a.a.a.s.j(); //Camera used for rendering
        guiCamera.c(false, 500, 1000);
        //Buttons
        musicBounds = new com.badlogic.gdx.math.h(1.5f, 12.5f, 3, 3);
        // The back button is 2 by 2, matching the size it is drawn at, and sits in the top strip
        // from y 18 to 20.
        backBounds = new com.badlogic.gdx.math.h(.5f, 18f, 2, 2);
        accelerometerBounds = new com.badlogic.gdx.math.h(1.5f, 7.5f, 3, 3);
        languageBounds = new com.badlogic.gdx.math.h(1.5f, 2.5f, 3, 3);
        // temp object for storing touch coordinates
        touchPoint = new com.badlogic.gdx.math.j();
    }

    @Override
    public void a(float delta) {
        //Clearing the screen
        a.a.a.g.g.d0(0.0f, 0.0f, 0.0f, 1);
        a.a.a.g.g.L(16384);

        // This runs every frame, so the flag texture and strings follow finnishOn right after
        // toggleLanguage.
        if (finnishOn){
            bundle = com.badlogic.gdx.utils.h.b(a.a.a.g.e.b("MyBundle"), BlasteriGame.fiLocale);
            flagTexture = new m("menus/fin.png");
        } else {
            bundle = com.badlogic.gdx.utils.h.b(a.a.a.g.e.b("MyBundle"), BlasteriGame.enLocale);
            flagTexture = new m("menus/eng.png");
        }
        String onText = bundle.d("on");
        String offText = bundle.d("off");
        String tiltText = bundle.d("tilt");
        String touchText = bundle.d("touch");

            batch.v();
        //Drawing the background
        batch.j(backgroundTexture, 0, 0, 10, 20);
        batch.z(guiCamera.f);
        if (musicOn){ //Updating the text for music
            // Status texts sit at x 250 in GUI units, which is world x 5, just right of the
            // buttons spanning 1.5 to 4.5. Their y values of 700, 450 and 200 match world 14, 9
            // and 4, inside each button's height.
            font.e(batch, onText, 250, 700);
        } else {
            font.e(batch, offText, 250, 700);
        }
        if (accelerometerOn){ //Changing the text between touch and accelerometer
            font.e(batch, tiltText, 250, 450);
        } else {
            font.e(batch, touchText, 250, 450);
        }
        if (finnishOn){ //Changing the text between fi and en
            font.e(batch, "FI", 250, 200);
        } else {
            font.e(batch, "EN", 250, 200);
        }
        batch.z(camera.f);
        //Drawing the buttons
        batch.j(musicTexture, musicBounds.e(), musicBounds.f(), 3, 3);
        batch.j(backTexture, backBounds.e(), backBounds.f(), 2, 2);
        batch.j(logoTexture, accelerometerBounds.e(), accelerometerBounds.f(), 3, 3);
        batch.j(flagTexture, languageBounds.e(), languageBounds.f(), 3, 3);
        // check if a button was hit
        if (a.a.a.g.d.f()) {
            camera.a(touchPoint.j(a.a.a.g.d.g(), a.a.a.g.d.i(), 0));
                // The four rectangles do not overlap (y ranges 2.5 to 5.5, 7.5 to 10.5, 12.5 to
                // 15.5 and 18 to 20), so the else-if order never has to choose between them.
                if (musicBounds.a(touchPoint.a, touchPoint.b)) {
                    toggleMusic();
                } else if (backBounds.a(touchPoint.a, touchPoint.b)) {
                    game.d(new MainMenuScreen(game));
                } else if (accelerometerBounds.a(touchPoint.a, touchPoint.b)) { //Changing the setting
                    toggleAccelerometer();
                } else if (languageBounds.a(touchPoint.a, touchPoint.b)) {
                    toggleLanguage();
                }
        }
        batch.h();
    }

    public void toggleAccelerometer(){
        a.a.a.m preferences = a.a.a.g.a.j("MyPreferences");
        accelerometerOn = !accelerometerOn;
        preferences.b("accelerometerOn", accelerometerOn);
        preferences.flush();
    }

    public void toggleLanguage(){
        a.a.a.m preferences = a.a.a.g.a.j("MyPreferences");
        if (finnishOn){
            finnishOn = false;
            // This assignment is overwritten at the start of the next frame by the bundle chosen
            // from finnishOn, so finnishOn is what decides the language.
            bundle = com.badlogic.gdx.utils.h.b(a.a.a.g.e.b("MyBundle"), BlasteriGame.enLocale);
        } else {
            bundle = com.badlogic.gdx.utils.h.b(a.a.a.g.e.b("MyBundle"), BlasteriGame.fiLocale);
            finnishOn = true;
        }
        // finnishOn is flipped before this write, so the stored value is the new setting, and the
        // other two toggles follow the same order.
        preferences.b("finnishOn", finnishOn);
        preferences.flush();
    }

    public void toggleMusic(){
        a.a.a.m preferences = a.a.a.g.a.j("MyPreferences");
        musicOn = !musicOn;
        preferences.b("musicOn", musicOn);
        preferences.flush();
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
