package fi.obrebex.KasiBlasteri;

import a.a.a.n;
import a.a.a.s.m;

/**
 * Shown after a level ends. levelName picks between the between-levels layout and the final layout
 * for "level5", and score is printed straight after the localized score label.
 */
public class LevelCompleteScreen implements n { //Cutscene after completing the level
    BlasteriGame game;
    a.a.a.s.j camera;
    a.a.a.s.j guiCamera;
    com.badlogic.gdx.graphics.g2d.f batch; //Batch that handles all rendering
    com.badlogic.gdx.graphics.g2d.b font; //Font used for displaying texts
    m backgroundTexture;
    m playTexture;
    m shareTexture;
    m logoTexture;
    m trophyTexture;
    com.badlogic.gdx.math.h playBounds;
    com.badlogic.gdx.math.h shareBounds;
    com.badlogic.gdx.math.h nextBounds;
    com.badlogic.gdx.math.h menuBounds;
    String levelCompleteText;
    String scoreText;
    String wonText;
    com.badlogic.gdx.utils.h bundle;
    int score;
    String levelName;
    com.badlogic.gdx.math.j touchPoint;

    public LevelCompleteScreen(BlasteriGame game, int score, String levelName) {
        this.game = game;
        backgroundTexture = new m("menus/menubackground.png");
        playTexture = new m("menus/play.png");
        shareTexture = new m("menus/share.png");
        logoTexture = new m("menus/logo.png");
        batch = game.getBatch();
        font = game.createFont(50);

        camera = new a.a.a.s.j(); //Camera used for rendering
        camera.c(false, 10, 20); //Setting up the camera view
        guiCamera = new a.a.a.s.j(); //Camera used for rendering texts
        // The GUI view is 50 times the world view (500x1000 against 10x20), so text at y 850 lines
        // up with world y 17, above the top button at 12.5 to 15.5.
        guiCamera.c(false, 500, 1000);
        //Buttons
        playBounds = new com.badlogic.gdx.math.h(3.5f, 12.5f, 3, 3);
        shareBounds = new com.badlogic.gdx.math.h(3.5f, 7.5f, 3, 3);
        // nextBounds uses the same rectangle as playBounds, and only one of the two is drawn and
        // hit-tested, depending on levelName.
        nextBounds = new com.badlogic.gdx.math.h(3.5f, 12.5f, 3, 3);
        menuBounds = new com.badlogic.gdx.math.h(3.5f, 2.5f, 3, 3);

        // temp object for storing touch coordinates
        touchPoint = new com.badlogic.gdx.math.j();
        this.score = score;
        this.levelName = levelName;
    }

    @Override
    public void a(float delta) {
        //Clearing the screen
        a.a.a.g.g.d0(0.0f, 0.0f, 0.0f, 1);
        a.a.a.g.g.L(16384);
        // The bundle and its strings are reloaded every frame from OptionsScreen.finnishOn, so a
        // language change shows here without rebuilding the screen.
        if (OptionsScreen.finnishOn){
            bundle = com.badlogic.gdx.utils.h.b(a.a.a.g.e.b("MyBundle"), BlasteriGame.fiLocale);
        } else {
            bundle = com.badlogic.gdx.utils.h.b(a.a.a.g.e.b("MyBundle"), BlasteriGame.enLocale);
        }
        //Loading the strings
        levelCompleteText = bundle.d("levelcomplete");
        scoreText = bundle.d("score");
        wonText = bundle.d("youwon");

        batch.v();
        //Drawing the background
        batch.j(backgroundTexture, 0, 0, 10, 20);
        batch.z(guiCamera.f);
        if (levelName != "level5"){ //Updating the text for the cutscenes
            font.e(batch, levelCompleteText, 50, 990);
            font.e(batch, scoreText + score, 40, 850);
        } else {
            font.e(batch, wonText, 30, 990);
            font.e(batch, scoreText + score, 40, 850);
        }

        batch.z(camera.f);
        //Drawing the buttons
        //For the cutscenes before the last one
        if (levelName != "level5"){
            batch.j(playTexture, playBounds.e(), playBounds.f(), 3, 3);
            batch.j(shareTexture, shareBounds.e(), shareBounds.f(), 3, 3);
        } else {
            //For last cutscene
            batch.j(trophyTexture, nextBounds.e(), nextBounds.f(), 3, 3);
            batch.j(shareTexture, shareBounds.e(), shareBounds.f(), 3, 3);
            batch.j(logoTexture, menuBounds.e(), menuBounds.f(), 3, 3);
        }
        // check if a button was hit
        if (a.a.a.g.d.a()) {
            // touchPoint is allocated once in the constructor and overwritten here on every touch.
            camera.a(touchPoint.j(a.a.a.g.d.g(), a.a.a.g.d.i(), 0));
            if (levelName != "level5"){ //Cutscene specific buttons
                if (playBounds.a(touchPoint.a, touchPoint.b)) {
                    // Each level hands on to the next one, and a levelName outside level1 to
                    // level4 makes the play button do nothing.
                    if (levelName == "level1"){ //Next levels
                        game.d(new Level2Screen(game));
                    } else if (levelName == "level2"){
                        game.d(new Level3Screen(game));
                    } else if (levelName == "level3"){
                        game.d(new Level4(game));
                    } else if (levelName == "level4"){
                        game.d(new Level5Screen(game));
                    }
                } else if (shareBounds.a(touchPoint.a, touchPoint.b)){
                    a.a.a.g.f.a("https://game-site.example/"); //Sharing
                }
            } else {
                if (nextBounds.a(touchPoint.a, touchPoint.b)) {
                    // After the last level, this button starts again from Level1Screen rather than
                    // moving on.
                    game.d(new Level1Screen(game));
                } else if (shareBounds.a(touchPoint.a, touchPoint.b)){
                    a.a.a.g.f.a("https://game-site.example/");
                } else if (menuBounds.a(touchPoint.a, touchPoint.b)) {
                    game.d(new MainMenuScreen(game));
                }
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
