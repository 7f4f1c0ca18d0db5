/*
 * Shown after a level ends, with the score and the level's name passed in. Every frame it rebuilds
 * the localized strings from OptionsScreen.finnishOn, draws the background, then the heading and
 * score in GUI coordinates, then the buttons in world coordinates, and finally maps a fresh touch
 * to one of them. For level1 to level4 the play button opens the next level and share opens the
 * site. For level5 a trophy restarts at Level1Screen, share opens the site and the logo returns to
 * MainMenuScreen. The batch is borrowed from BlasteriGame, while the textures and font belong to
 * this screen.
 */
package fi.obrebex.KasiBlasteri;

import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Texture;

public class LevelCompleteScreen implements Screen { //Cutscene after completing the level
    BlasteriGame game;
    com.badlogic.gdx.graphics.OrthographicCamera camera;
    com.badlogic.gdx.graphics.OrthographicCamera guiCamera;
    com.badlogic.gdx.graphics.g2d.SpriteBatch batch; //Batch that handles all rendering
    com.badlogic.gdx.graphics.g2d.BitmapFont font; //Font used for displaying texts
    Texture backgroundTexture;
    Texture playTexture;
    Texture shareTexture;
    Texture logoTexture;
    Texture trophyTexture;
    com.badlogic.gdx.math.Rectangle playBounds;
    com.badlogic.gdx.math.Rectangle shareBounds;
    com.badlogic.gdx.math.Rectangle nextBounds;
    com.badlogic.gdx.math.Rectangle menuBounds;
    String levelCompleteText;
    String scoreText;
    String wonText;
    com.badlogic.gdx.utils.I18NBundle bundle;
    int score;
    String levelName;
    com.badlogic.gdx.math.Vector3 touchPoint;

    /**
     * Reads the batch and the font from game, so BlasteriGame.create() must already have run;
     * score and levelName are only stored here and read by render each frame.
     */
    public LevelCompleteScreen(BlasteriGame game, int score, String levelName) {
        this.game = game;
        backgroundTexture = new Texture("menus/menubackground.png");
        playTexture = new Texture("menus/play.png");
        shareTexture = new Texture("menus/share.png");
        logoTexture = new Texture("menus/logo.png");
        trophyTexture = new Texture("menus/trophy.png");
        batch = game.getBatch();
        font = game.createFont(50);

        camera = new com.badlogic.gdx.graphics.OrthographicCamera(); //Camera used for rendering
        // The camera spans 10 by 20 world units and guiCamera spans 500 by 1000, so one world unit
        // equals 50 GUI units; the heading at y 990 sits at world y 19.8, near the top edge.
        camera.setToOrtho(false, 10, 20); //Setting up the camera view
        guiCamera = new com.badlogic.gdx.graphics.OrthographicCamera(); //Camera used for rendering texts
        guiCamera.setToOrtho(false, 500, 1000);
        //Buttons
        playBounds = new com.badlogic.gdx.math.Rectangle(3.5f, 12.5f, 3, 3);
        shareBounds = new com.badlogic.gdx.math.Rectangle(3.5f, 7.5f, 3, 3);
        // Same rectangle as playBounds, x 3.5 to 6.5 and y 12.5 to 15.5, so on level5 the trophy
        // takes the place the play button has on the other levels.
        nextBounds = new com.badlogic.gdx.math.Rectangle(3.5f, 12.5f, 3, 3);
        menuBounds = new com.badlogic.gdx.math.Rectangle(3.5f, 2.5f, 3, 3);

        // temp object for storing touch coordinates
        touchPoint = new com.badlogic.gdx.math.Vector3();
        this.score = score;
        this.levelName = levelName;
    }

    @Override
    public void render(float delta) {
        //Clearing the screen
        com.badlogic.gdx.Gdx.gl.glClearColor(0.0f, 0.0f, 0.0f, 1);
        com.badlogic.gdx.Gdx.gl.glClear(com.badlogic.gdx.graphics.GL20.GL_COLOR_BUFFER_BIT);
        // Rebuilt on every frame, so the text follows the language flag without this screen being
        // recreated.
        if (OptionsScreen.finnishOn){
            bundle = com.badlogic.gdx.utils.I18NBundle.createBundle(com.badlogic.gdx.Gdx.files.internal("MyBundle"), BlasteriGame.fiLocale);
        } else {
            bundle = com.badlogic.gdx.utils.I18NBundle.createBundle(com.badlogic.gdx.Gdx.files.internal("MyBundle"), BlasteriGame.enLocale);
        }
        //Loading the strings
        levelCompleteText = bundle.get("levelcomplete");
        scoreText = bundle.get("score");
        wonText = bundle.get("youwon");

        batch.begin();
        //Drawing the background
        batch.draw(backgroundTexture, 0, 0, 10, 20);
        // Changing the matrix inside begin/end flushes what is already queued, so the background
        // keeps the matrix the batch held before this call.
        batch.setProjectionMatrix(guiCamera.combined);
        if (levelName != "level5"){ //Updating the text for the cutscenes
            font.draw(batch, levelCompleteText, 50, 990);
            font.draw(batch, scoreText + score, 40, 850);
        } else {
            font.draw(batch, wonText, 30, 990);
            font.draw(batch, scoreText + score, 40, 850);
        }

        batch.setProjectionMatrix(camera.combined);
        //Drawing the buttons
        //For the cutscenes before the last one
        if (levelName != "level5"){
            batch.draw(playTexture, playBounds.getX(), playBounds.getY(), 3, 3);
            batch.draw(shareTexture, shareBounds.getX(), shareBounds.getY(), 3, 3);
        } else {
            //For last cutscene
            batch.draw(trophyTexture, nextBounds.getX(), nextBounds.getY(), 3, 3);
            batch.draw(shareTexture, shareBounds.getX(), shareBounds.getY(), 3, 3);
            batch.draw(logoTexture, menuBounds.getX(), menuBounds.getY(), 3, 3);
        }
        // check if a button was hit
        if (com.badlogic.gdx.Gdx.input.justTouched()) {
            // Screen pixels, with y counted downward, become world units; on a 1000 by 2000 pixel
            // viewport a tap at (500, 700) becomes (5, 13), which falls inside playBounds.
            camera.unproject(touchPoint.set(com.badlogic.gdx.Gdx.input.getX(), com.badlogic.gdx.Gdx.input.getY(), 0));
            if (levelName != "level5"){ //Cutscene specific buttons
                if (playBounds.contains(touchPoint.x, touchPoint.y)) {
                    // Only level1 to level4 lead on; any other name leaves the play button with no
                    // effect.
                    if (levelName == "level1"){ //Next levels
                        game.setScreen(new Level2Screen(game));
                    } else if (levelName == "level2"){
                        game.setScreen(new Level3Screen(game));
                    } else if (levelName == "level3"){
                        game.setScreen(new Level4(game));
                    } else if (levelName == "level4"){
                        game.setScreen(new Level5Screen(game));
                    }
                } else if (shareBounds.contains(touchPoint.x, touchPoint.y)){
                    com.badlogic.gdx.Gdx.net.openURI("https://game-site.example/"); //Sharing
                }
            } else {
                // The three rectangles are stacked 5 units apart and do not overlap, so at most
                // one branch can match a touch.
                if (nextBounds.contains(touchPoint.x, touchPoint.y)) {
                    game.setScreen(new Level1Screen(game));
                } else if (shareBounds.contains(touchPoint.x, touchPoint.y)){
                    com.badlogic.gdx.Gdx.net.openURI("https://game-site.example/");
                } else if (menuBounds.contains(touchPoint.x, touchPoint.y)) {
                    game.setScreen(new MainMenuScreen(game));
                }
            }
        }
        // Still reached after setScreen in this frame, because the textures are freed only by the
        // dispose that hide() posts.
        batch.end();
    }

    @Override
    public void resize(int width, int height) {

    }

    @Override
    public void pause() {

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

    /**
     * Frees only what the constructor created; the batch stays with BlasteriGame.
     */
    @Override
    public void dispose() {
        backgroundTexture.dispose();
        playTexture.dispose();
        shareTexture.dispose();
        logoTexture.dispose();
        trophyTexture.dispose();
        font.dispose();
    }
}
