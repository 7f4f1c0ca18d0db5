/*
 * Shows the game-over view after a death. It draws a background, localized title and score text,
 * and two buttons: one returns to the main menu and one restarts the level that was being played.
 * The constructor loads textures and a font and sets up two cameras over the same screen: a 10x20
 * world for images and touch tests, and a 500x1000 one for text. Each render draws the frame, then
 * checks for a touch and switches screens through the game object. Hide schedules disposal of the
 * loaded resources.
 */
package fi.obrebex.KasiBlasteri;

import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Texture;

/**
 * Screen for game over
 */
public class GameOverScreen implements Screen {

    BlasteriGame game;
    com.badlogic.gdx.utils.I18NBundle bundle;
    Texture background;
    Texture restartButton;
    Texture backButton;
    com.badlogic.gdx.graphics.g2d.SpriteBatch batch;
    com.badlogic.gdx.graphics.g2d.BitmapFont font;
    com.badlogic.gdx.graphics.OrthographicCamera camera;
    com.badlogic.gdx.graphics.OrthographicCamera hudCamera;
    String gameOverText;
    String scoreText;
    com.badlogic.gdx.math.Rectangle restartBounds;
    com.badlogic.gdx.math.Rectangle backBounds;
    com.badlogic.gdx.math.Vector3 touchPosition;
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
        background = new Texture("menus/menubackground.png");
        restartButton = new Texture("menus/restart.png");
        backButton = new Texture("menus/back.png");
        // The batch belongs to the game and is shared, so dispose leaves it alone; the font is
        // created here and is disposed with the textures.
        batch = game.getBatch();
        font = game.createFont(50);
        camera = new com.badlogic.gdx.graphics.OrthographicCamera();
        // World units are 10 wide by 20 high, the space used by the background, buttons and touch
        // checks; the HUD camera below is 50 times finer so text can be placed in pixel-like
        // coordinates.
        camera.setToOrtho(false, 10.0f, 20.0f);
        hudCamera = new com.badlogic.gdx.graphics.OrthographicCamera();
        hudCamera.setToOrtho(false, 500.0f, 1000.0f);
        // Both 3x3 buttons are centered horizontally (3.5 + 1.5 = 5, half the width); restart
        // covers y 12.5 to 15.5 and back covers 7.5 to 10.5.
        restartBounds = new com.badlogic.gdx.math.Rectangle(3.5f, 12.5f, 3f, 3f);
        backBounds = new com.badlogic.gdx.math.Rectangle(3.5f, 7.5f, 3f, 3f);
        touchPosition = new com.badlogic.gdx.math.Vector3();
        this.score = score;
        this.level = level;
    }

    @Override
    public void pause() {

    }

    @Override
    public void render(float deltaTime) {
        com.badlogic.gdx.Gdx.gl.glClearColor(0.0f, 0.0f, 0.0f, 1.0f);
        // clear the color buffer
        com.badlogic.gdx.Gdx.gl.glClear(com.badlogic.gdx.graphics.GL20.GL_COLOR_BUFFER_BIT);
        batch.setProjectionMatrix(camera.combined);
        // The bundle is rebuilt every frame, so a language toggled in OptionsScreen shows on the
        // next render.
        if(OptionsScreen.finnishOn){
            bundle = com.badlogic.gdx.utils.I18NBundle.createBundle(com.badlogic.gdx.Gdx.files.internal("MyBundle"), BlasteriGame.fiLocale);
        } else {
            bundle = com.badlogic.gdx.utils.I18NBundle.createBundle(com.badlogic.gdx.Gdx.files.internal("MyBundle"), BlasteriGame.enLocale);
        }
        gameOverText = bundle.get("gameover");
        scoreText = bundle.get("score");
        batch.begin();
        batch.draw(background, 0.0f, 0.0f, 10.0f, 20.0f);
        // Changing the projection inside begin/end flushes what has been drawn so far, so the
        // background keeps the world matrix; the matrix is switched back before the buttons are
        // drawn.
        batch.setProjectionMatrix(hudCamera.combined);
        font.draw(batch, gameOverText, 50f, 990f);
        font.draw(batch, scoreText + score, 40f, 850f);
        batch.setProjectionMatrix(camera.combined);
        batch.draw(backButton, backBounds.getX(), backBounds.getY(), 3f, 3f);
        batch.draw(restartButton, restartBounds.getX(), restartBounds.getY(), 3f, 3f);
        if(com.badlogic.gdx.Gdx.input.isTouched()){
            // Converts the touch from screen pixels, with y pointing down, into world units: on a
            // 500x1000 display a touch at (250, 300) maps to (5, 14), which is inside
            // restartBounds.
            camera.unproject(touchPosition.set(com.badlogic.gdx.Gdx.input.getX(), com.badlogic.gdx.Gdx.input.getY(), 0));
            if(backBounds.contains(touchPosition.x, touchPosition.y)){
                game.setScreen(new MainMenuScreen(game));
            } else if(restartBounds.contains(touchPosition.x, touchPosition.y)){
                // A level value that matches none of these branches leaves the screen unchanged.
                if(level == "level1"){
                    game.setScreen(new Level1Screen(game));
                }else if(level == "level2"){
                    game.setScreen(new Level2Screen(game));
                }else if(level == "level3"){
                    game.setScreen(new Level3Screen(game));
                }else if(level == "level4"){
                    game.setScreen(new Level4(game));
                }else if(level == "level5"){
                    game.setScreen(new Level5Screen(game));
                }
            }
        }
        batch.end();
    }

    @Override
    public void resize(int width, int height) {

    }

    @Override
    public void resume() {

    }

    @Override
    public void hide() {
        // Released after this frame, whose batch still draws this screen's images
        com.badlogic.gdx.Gdx.app.postRunnable(this::dispose);
    }

    @Override
    public void show() {

    }

    @Override
    public void dispose() {
        background.dispose();
        restartButton.dispose();
        backButton.dispose();
        font.dispose();
    }
}
