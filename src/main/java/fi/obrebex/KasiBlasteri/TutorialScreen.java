/*
 * Shows one of two tutorial images, chosen once when the screen is built from
 * OptionsScreen.accelerometerOn, with a localized prompt drawn over it. Every frame it rebuilds
 * the bundle from finnishOn, draws the full-screen image, the prompt and a logo button, and starts
 * Level1Screen when a touch lands on that button. The batch comes from BlasteriGame, while the
 * textures and font belong to this screen and are released after hide().
 */
package fi.obrebex.KasiBlasteri;

import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Texture;

public class TutorialScreen implements Screen {
    BlasteriGame game;
    com.badlogic.gdx.graphics.OrthographicCamera camera;
    com.badlogic.gdx.graphics.OrthographicCamera guiCamera;
    com.badlogic.gdx.graphics.g2d.SpriteBatch batch; //Batch that handles all rendering
    com.badlogic.gdx.graphics.g2d.BitmapFont font; //Font used for displaying texts
    Texture backgroundTexture;
    Texture logoTexture;
    Texture tutorialTexture;
    com.badlogic.gdx.math.Rectangle backBounds;
    com.badlogic.gdx.math.Vector3 touchPoint;
    String pressText;
    com.badlogic.gdx.utils.I18NBundle bundle;

    public TutorialScreen(BlasteriGame game) {
        this.game = game;
        backgroundTexture = new Texture("menus/menubackground.png");
        logoTexture = new Texture("menus/logo.png");
        //Loading the tutorial image
        if (OptionsScreen.accelerometerOn){
            tutorialTexture = new Texture("menus/tutorial2.png");
        } else {
            tutorialTexture = new Texture("menus/tutorial1.png");
        }
        batch = game.getBatch();
        font = game.createFont(50);

        camera = new com.badlogic.gdx.graphics.OrthographicCamera(); //Camera used for rendering
        camera.setToOrtho(false, 10, 20); //Setting up the camera view
        guiCamera = new com.badlogic.gdx.graphics.OrthographicCamera(); //Camera used for rendering
        guiCamera.setToOrtho(false, 500, 1000);

        //Buttons
        backBounds = new com.badlogic.gdx.math.Rectangle(2, 2, 3, 3);

        // temp object for storing touch coordinates
        touchPoint = new com.badlogic.gdx.math.Vector3();
    }

    @Override
    public void render(float delta) {
        //Clearing the screen
        com.badlogic.gdx.Gdx.gl.glClearColor(0.0f, 0.0f, 0.0f, 1);
        com.badlogic.gdx.Gdx.gl.glClear(com.badlogic.gdx.graphics.GL20.GL_COLOR_BUFFER_BIT);
        // Rebuilt on every frame, like the other menus, so the prompt follows finnishOn.
        if (OptionsScreen.finnishOn){
            bundle = com.badlogic.gdx.utils.I18NBundle.createBundle(com.badlogic.gdx.Gdx.files.internal("MyBundle"), BlasteriGame.fiLocale);
        } else {
            bundle = com.badlogic.gdx.utils.I18NBundle.createBundle(com.badlogic.gdx.Gdx.files.internal("MyBundle"), BlasteriGame.enLocale);
        }
        pressText = bundle.get("press");
        batch.begin();
        //Drawing the background
        batch.setProjectionMatrix(camera.combined);
        batch.draw(tutorialTexture, 0, 0, 10, 20);
        batch.setProjectionMatrix(guiCamera.combined);
        // GUI point (100, 100) is world (2, 2), the lower-left corner of backBounds, so the prompt
        // is drawn at the corner of the button.
        font.draw(batch, pressText, 100, 100);
        batch.setProjectionMatrix(camera.combined);
        //Drawing the buttons
        batch.draw(logoTexture, backBounds.getX(), backBounds.getY(), 3, 3);
        // check if back button was hit
        if (com.badlogic.gdx.Gdx.input.isTouched()) {
            // Unlike the other menus this uses isTouched, which holds on every frame a finger is
            // down, so a press held inside the button also starts the level.
            camera.unproject(touchPoint.set(com.badlogic.gdx.Gdx.input.getX(), com.badlogic.gdx.Gdx.input.getY(), 0));
            // The button spans x 2 to 5 and y 2 to 5 in world units.
            if (backBounds.contains(touchPoint.x, touchPoint.y)) {
                game.setScreen(new Level1Screen(game));
            }
        }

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

    @Override
    public void dispose() {
        // Frees the textures and font this screen created; the shared batch stays with
        // BlasteriGame.
        backgroundTexture.dispose();
        logoTexture.dispose();
        tutorialTexture.dispose();
        font.dispose();
    }
}
