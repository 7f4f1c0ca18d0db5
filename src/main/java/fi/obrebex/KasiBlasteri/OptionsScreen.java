/*
 * Settings screen around three static flags that other screens read: musicOn, accelerometerOn and
 * finnishOn. Each fresh tap on a button flips one flag and writes it at once to the
 * "MyPreferences" store, under a key named after the flag. Every frame render rebuilds the bundle
 * and the flag image from finnishOn and draws the on/off, tilt/touch and FI/EN labels beside the
 * buttons, so each change shows on the very next frame. The back button returns to a new
 * MainMenuScreen. The flags start as true, false and true, and this code writes the stored values
 * but never reads them back.
 */
package fi.obrebex.KasiBlasteri;

import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Texture;

public class OptionsScreen implements Screen { //Screen for the various options
    BlasteriGame game;
    com.badlogic.gdx.graphics.OrthographicCamera camera;
    com.badlogic.gdx.graphics.OrthographicCamera guiCamera;
    com.badlogic.gdx.graphics.g2d.SpriteBatch batch; //Batch that handles all rendering
    com.badlogic.gdx.graphics.g2d.BitmapFont font; //Font used for displaying texts
    Texture backgroundTexture;
    Texture musicTexture;
    Texture backTexture;
    Texture logoTexture;
    com.badlogic.gdx.math.Rectangle musicBounds;
    com.badlogic.gdx.math.Rectangle backBounds;
    com.badlogic.gdx.math.Rectangle accelerometerBounds;
    com.badlogic.gdx.math.Rectangle languageBounds;
    com.badlogic.gdx.math.Vector3 touchPoint;
    /**
     * Static, so TutorialScreen and LevelCompleteScreen can read these without holding this
     * screen, and the values last for as long as the process runs.
     */
    static boolean musicOn = true;
    static boolean accelerometerOn = false;
    static boolean finnishOn = true;
    com.badlogic.gdx.utils.I18NBundle bundle;
    /**
     * Stays null until the first render; dispose() releases it, so it expects at least one frame
     * to have been drawn.
     */
    Texture flagTexture;

    public OptionsScreen(BlasteriGame game) {
        this.game = game;
        //Loading the assets
        backgroundTexture = new Texture("menus/menubackground.png");
        musicTexture = new Texture("menus/music.png");
        backTexture = new Texture("menus/back.png");
        logoTexture = new Texture("menus/logo.png");
        batch = game.getBatch();
        // The font belongs to this screen and is created on each visit, because dispose() releases
        // it.
        font = game.createFont(50);

        camera = new com.badlogic.gdx.graphics.OrthographicCamera(); //Camera used for rendering
        camera.setToOrtho(false, 10, 20); //Setting up the camera view
        guiCamera = new com.badlogic.gdx.graphics.OrthographicCamera(); //Camera used for rendering
        // With 50 GUI units per world unit, a label at x 250 sits at world x 5, just right of the
        // buttons that end at 4.5, and y 700 is world 14, level with the music button.
        guiCamera.setToOrtho(false, 500, 1000);
        //Buttons
        musicBounds = new com.badlogic.gdx.math.Rectangle(1.5f, 12.5f, 3, 3);
        // A 2 by 2 button in the top-left corner, x 0.5 to 2.5 and y 18 to 20, drawn at the same
        // size below.
        backBounds = new com.badlogic.gdx.math.Rectangle(.5f, 18f, 2, 2);
        accelerometerBounds = new com.badlogic.gdx.math.Rectangle(1.5f, 7.5f, 3, 3);
        languageBounds = new com.badlogic.gdx.math.Rectangle(1.5f, 2.5f, 3, 3);
        // temp object for storing touch coordinates
        touchPoint = new com.badlogic.gdx.math.Vector3();
    }

    @Override
    public void render(float delta) {
        //Clearing the screen
        com.badlogic.gdx.Gdx.gl.glClearColor(0.0f, 0.0f, 0.0f, 1);
        com.badlogic.gdx.Gdx.gl.glClear(com.badlogic.gdx.graphics.GL20.GL_COLOR_BUFFER_BIT);

        // This runs every frame, so the flag texture and strings follow finnishOn right after
        // toggleLanguage. The flag of the frame before is released first.
        if (flagTexture != null) flagTexture.dispose();
        if (finnishOn){
            bundle = com.badlogic.gdx.utils.I18NBundle.createBundle(com.badlogic.gdx.Gdx.files.internal("MyBundle"), BlasteriGame.fiLocale);
            flagTexture = new Texture("menus/fin.png");
        } else {
            bundle = com.badlogic.gdx.utils.I18NBundle.createBundle(com.badlogic.gdx.Gdx.files.internal("MyBundle"), BlasteriGame.enLocale);
            flagTexture = new Texture("menus/eng.png");
        }
        String onText = bundle.get("on");
        String offText = bundle.get("off");
        String tiltText = bundle.get("tilt");
        String touchText = bundle.get("touch");

            batch.begin();
        //Drawing the background
        batch.draw(backgroundTexture, 0, 0, 10, 20);
        batch.setProjectionMatrix(guiCamera.combined);
        if (musicOn){ //Updating the text for music
            font.draw(batch, onText, 250, 700);
        } else {
            font.draw(batch, offText, 250, 700);
        }
        if (accelerometerOn){ //Changing the text between touch and accelerometer
            font.draw(batch, tiltText, 250, 450);
        } else {
            font.draw(batch, touchText, 250, 450);
        }
        if (finnishOn){ //Changing the text between fi and en
            font.draw(batch, "FI", 250, 200);
        } else {
            font.draw(batch, "EN", 250, 200);
        }
        batch.setProjectionMatrix(camera.combined);
        //Drawing the buttons
        batch.draw(musicTexture, musicBounds.getX(), musicBounds.getY(), 3, 3);
        batch.draw(backTexture, backBounds.getX(), backBounds.getY(), 2, 2);
        // The accelerometer button uses the logo image.
        batch.draw(logoTexture, accelerometerBounds.getX(), accelerometerBounds.getY(), 3, 3);
        batch.draw(flagTexture, languageBounds.getX(), languageBounds.getY(), 3, 3);
        // check if a button was hit
        if (com.badlogic.gdx.Gdx.input.justTouched()) {
            camera.unproject(touchPoint.set(com.badlogic.gdx.Gdx.input.getX(), com.badlogic.gdx.Gdx.input.getY(), 0));
                // justTouched holds only on the frame a touch starts, so a held finger flips a
                // setting once and not on every frame.
                if (musicBounds.contains(touchPoint.x, touchPoint.y)) {
                    toggleMusic();
                } else if (backBounds.contains(touchPoint.x, touchPoint.y)) {
                    game.setScreen(new MainMenuScreen(game));
                } else if (accelerometerBounds.contains(touchPoint.x, touchPoint.y)) { //Changing the setting
                    toggleAccelerometer();
                } else if (languageBounds.contains(touchPoint.x, touchPoint.y)) {
                    toggleLanguage();
                }
        }
        batch.end();
    }

    /**
     * Flips the flag and flushes at once, so the stored value matches the on-screen label from the
     * next frame on.
     */
    public void toggleAccelerometer(){
        com.badlogic.gdx.Preferences preferences = com.badlogic.gdx.Gdx.app.getPreferences("MyPreferences");
        accelerometerOn = !accelerometerOn;
        preferences.putBoolean("accelerometerOn", accelerometerOn);
        preferences.flush();
    }

    /**
     * The bundle set here is replaced at the next render from finnishOn, so only the flag and its
     * stored value carry the change.
     */
    public void toggleLanguage(){
        com.badlogic.gdx.Preferences preferences = com.badlogic.gdx.Gdx.app.getPreferences("MyPreferences");
        if (finnishOn){
            finnishOn = false;
            bundle = com.badlogic.gdx.utils.I18NBundle.createBundle(com.badlogic.gdx.Gdx.files.internal("MyBundle"), BlasteriGame.enLocale);
        } else {
            bundle = com.badlogic.gdx.utils.I18NBundle.createBundle(com.badlogic.gdx.Gdx.files.internal("MyBundle"), BlasteriGame.fiLocale);
            finnishOn = true;
        }
        preferences.putBoolean("finnishOn", finnishOn);
        preferences.flush();
    }

    /**
     * Flips musicOn and stores it under "musicOn"; the on/off label switches on the next frame.
     */
    public void toggleMusic(){
        com.badlogic.gdx.Preferences preferences = com.badlogic.gdx.Gdx.app.getPreferences("MyPreferences");
        musicOn = !musicOn;
        preferences.putBoolean("musicOn", musicOn);
        preferences.flush();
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
        // The flag image is freed here as well, and render frees the previous one every frame, so
        // only one flag texture is held at a time.
        backgroundTexture.dispose();
        musicTexture.dispose();
        backTexture.dispose();
        logoTexture.dispose();
        flagTexture.dispose();
        font.dispose();
    }
}
