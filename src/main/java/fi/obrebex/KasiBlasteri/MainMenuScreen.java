package fi.obrebex.KasiBlasteri;

import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Texture;

public class MainMenuScreen implements Screen {
    BlasteriGame game;
    com.badlogic.gdx.graphics.OrthographicCamera camera;
    com.badlogic.gdx.graphics.OrthographicCamera guiCamera;
    com.badlogic.gdx.graphics.g2d.SpriteBatch batch; //Batch that handles all rendering
    com.badlogic.gdx.graphics.g2d.BitmapFont font; //Font used for displaying texts
    Texture backgroundTexture;
    Texture playTexture;
    Texture optionsTexture;
    Texture shareTexture;
    com.badlogic.gdx.math.Rectangle playBounds;
    com.badlogic.gdx.math.Rectangle optionsBounds;
    com.badlogic.gdx.math.Rectangle shareBounds;
    com.badlogic.gdx.math.Vector3 touchPoint;

    /**
     * This is the first screen set in BlasteriGame.create(), and it leads to the tutorial, the options
     * or the share link.
     */
    public MainMenuScreen(BlasteriGame game) {   //Main menu of the game
        this.game = game;
        backgroundTexture = new Texture("menus/menubackground.png");
        playTexture = new Texture("menus/play.png");
        optionsTexture = new Texture("menus/options.png");
        shareTexture = new Texture("menus/share.png");
        batch = game.getBatch();
        font = game.createFont(64);

        camera = new com.badlogic.gdx.graphics.OrthographicCamera(); //Camera used for rendering
        camera.setToOrtho(false, 10, 20); //Setting up the camera view
        guiCamera = new com.badlogic.gdx.graphics.OrthographicCamera(); //Camera used for rendering texts
        guiCamera.setToOrtho(false, 500, 1000);
        //Buttons
        playBounds = new com.badlogic.gdx.math.Rectangle(3.5f, 12.5f, 3, 3);
        optionsBounds = new com.badlogic.gdx.math.Rectangle(3.5f, 7.5f, 3, 3);
        // Buttons sit 5 units apart with height 3 (2.5, 7.5, 12.5), so no two overlap and the
        // else-if order never has to choose between them.
        shareBounds = new com.badlogic.gdx.math.Rectangle(3.5f, 2.5f, 3, 3);
        // temp object for storing touch coordinates
        touchPoint = new com.badlogic.gdx.math.Vector3();
    }
    @Override
    public void render(float delta) {
        //Clearing the screen
        com.badlogic.gdx.Gdx.gl.glClearColor(0.0f, 0.0f, 0.0f, 1);
        com.badlogic.gdx.Gdx.gl.glClear(com.badlogic.gdx.graphics.GL20.GL_COLOR_BUFFER_BIT);
        batch.begin();
        //Drawing the background
        batch.draw(backgroundTexture, 0, 0, 10, 20);
        batch.setProjectionMatrix(guiCamera.combined);
        // The title is placed in GUI units, and y 990 is 10 below the top of the 1000-high view.
        font.draw(batch, "KäsiBlästeri", 50, 990); //fin
        batch.setProjectionMatrix(camera.combined);
        //Drawing the buttons
        batch.draw(playTexture, playBounds.getX(), playBounds.getY(), 3, 3);
        batch.draw(optionsTexture, optionsBounds.getX(), optionsBounds.getY(), 3, 3);
        batch.draw(shareTexture, shareBounds.getX(), shareBounds.getY(), 3, 3);
        // check if a button was hit
        if (com.badlogic.gdx.Gdx.input.justTouched()) {
            // touchPoint is reused for every touch instead of being allocated per frame.
            camera.unproject(touchPoint.set(com.badlogic.gdx.Gdx.input.getX(), com.badlogic.gdx.Gdx.input.getY(), 0));

            if (playBounds.contains(touchPoint.x, touchPoint.y)) {
                // prepareTransition has an empty body. It runs before all three actions, so
                // anything added there applies to play, options and share alike.
                prepareTransition();
                game.setScreen(new TutorialScreen(game));
            } else if (optionsBounds.contains(touchPoint.x, touchPoint.y)) { prepareTransition(); //Go to the options
                game.setScreen(new OptionsScreen(game));

            } else if (shareBounds.contains(touchPoint.x, touchPoint.y)) { prepareTransition(); //Sharing
                com.badlogic.gdx.Gdx.net.openURI("https://game-site.example/");
            }
        }

        batch.end();
    }

    public void prepareTransition() { // Preparing the transition to another screen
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

    @Override
    public void dispose() {
        backgroundTexture.dispose();
        playTexture.dispose();
        optionsTexture.dispose();
        shareTexture.dispose();
        font.dispose();
    }
}
