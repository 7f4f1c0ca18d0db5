package fi.obrebex.KasiBlasteri;

import a.a.a.n;
import a.a.a.s.m;

/**
 * Screen for game over
 */
public class GameOverScreen implements n {

    BlasteriGame game;
    com.badlogic.gdx.utils.h bundle;
    m background;
    m restartButton;
    m backButton;
    com.badlogic.gdx.graphics.g2d.f batch;
    com.badlogic.gdx.graphics.g2d.b font;
    a.a.a.s.j camera;
    a.a.a.s.j hudCamera;
    String gameOverText;
    String scoreText;
    com.badlogic.gdx.math.h restartBounds;
    com.badlogic.gdx.math.h backBounds;
    com.badlogic.gdx.math.j touchPosition;
    int score;
    String level;

    /**
     * Constructor to create new GameOverScreen object
     * @param game object used for scene switching
     * @param score score at the moment of death
     * @param level level at the moment of death
     */
    public GameOverScreen(BlasteriGame game, int score, String level){
        this.game = game;
        background = new m("menus/menubackground.png");
        restartButton = new m("menus/restart.png");
        backButton = new m("menus/back.png");
        batch = game.getBatch();
        font = game.getFont(50);
        camera = new a.a.a.s.j();
        // World units are 10 by 20, the HUD 500 by 1000, so one world unit is 50 HUD units.
        camera.c(false, 10.0f, 20.0f);
        hudCamera = new a.a.a.s.j();
        hudCamera.c(false, 500.0f, 1000.0f);
        // The bounds match the 3 by 3 button images drawn below, so touches hit exactly what is
        // shown; restart sits five units above back.
        restartBounds = new com.badlogic.gdx.math.h(3.5f, 12.5f, 3f, 3f);
        backBounds = new com.badlogic.gdx.math.h(3.5f, 7.5f, 3f, 3f);
        touchPosition = new com.badlogic.gdx.math.j();
        this.score = score;
        this.level = level;
    }

    @Override
    public void b() {

    }

    @Override
    public void a(float deltaTime) {
        a.a.a.g.g.d0(0.0f, 0.0f, 0.0f, 1.0f);
        // clear the color buffer
        a.a.a.g.g.L(16384);
        batch.z(camera.f);
        // The bundle is reloaded every frame, so a language change shows at once.
        if(OptionsScreen.finnishOn){
            a.a.a.r.a_2 bundleFile = a.a.a.g.e.b("MyBundle");
            bundle = com.badlogic.gdx.utils.h.b(bundleFile, BlasteriGame.fiLocale);
        } else {
            a.a.a.r.a_2 bundleFile = a.a.a.g.e.b("MyBundle");
            bundle = com.badlogic.gdx.utils.h.b(bundleFile, BlasteriGame.enLocale);
        }
        gameOverText = bundle.d("gameover");
        scoreText = bundle.d("score");
        batch.v();
        batch.j(background, 0.0f, 0.0f, 10.0f, 20.0f);
        // Text is placed in HUD units (990 is near the top), images in world units.
        batch.z(hudCamera.f);
        font.e(batch, gameOverText, 50f, 990f);
        font.e(batch, scoreText + score, 40f, 850f);
        batch.z(camera.f);
        batch.j(backButton, backBounds.e(), backBounds.f(), 3f, 3f);
        batch.j(restartButton, restartBounds.e(), restartBounds.f(), 3f, 3f);
        if(a.a.a.g.d.a()){
            // The touch goes through the world camera so it can be tested against world-unit
            // bounds.
            camera.a(touchPosition.j(a.a.a.g.d.g(), a.a.a.g.d.i(), 0));
            if(backBounds.a(touchPosition.a, touchPosition.b)){
                game.d(new MainMenuScreen((game)));
            } else if(restartBounds.a(touchPosition.a, touchPosition.b)){
                // A level name matching none of these makes restart do nothing.
                if(level == "level1"){
                    game.d(new Level1Screen(game));
                }else if(level == "level2"){
                    game.d(new Level2Screen(game));
                }else if(level == "level3"){
                    game.d(new Level3Screen(game));
                }else if(level == "level4"){
                    game.d(new Level4(game));
                }else if(level == "level5"){
                    game.d(new Level5Screen(game));
                }
            }
        }
        batch.h();
    }

    @Override
    public void f(int width, int height) {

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
