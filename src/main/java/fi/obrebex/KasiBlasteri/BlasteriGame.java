package fi.obrebex.KasiBlasteri;

import java.util.Locale;

public class BlasteriGame extends com.badlogic.gdx.Game {
    private com.badlogic.gdx.graphics.g2d.SpriteBatch batch; //Batch that handles all rendering
    /**
     * These stay null until create() runs, and screens read them every frame, so create() must run before
     * any screen is shown.
     */
    public static Locale fiLocale;
    public static Locale enLocale;
    @Override
    public void dispose() {
        batch.dispose();
    }
    @Override
    public void render() {
        super.render();
    }
    @Override
    public void resize(int width, int height) {
    }
    @Override
    public void create() {
        //Initialising locales and batch
        Locale.getDefault();
        fiLocale = new Locale("fi", "FI");
        enLocale = new Locale("en", "UK");
        // The menu screens draw with this batch through getBatch(); each level makes its own.
        batch = new com.badlogic.gdx.graphics.g2d.SpriteBatch();
        setScreen(new MainMenuScreen(this)); //Setting MainMenuScreen as the first screen
    }

    public com.badlogic.gdx.graphics.g2d.BitmapFont createFont(int size) {

        // A new generator is built on each call, and each screen calls this once from its
        // constructor. It is released once the font is made.
        com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator generator = new com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator(com.badlogic.gdx.Gdx.files.internal("sans.ttf")); // Declaring the font file
        com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator.FreeTypeFontParameter parameter = new com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator.FreeTypeFontParameter(); // Creating a new instance
        parameter.size = size; // Setting the size

        parameter.color = com.badlogic.gdx.graphics.Color.WHITE; // Setting the color

        parameter.borderWidth = 5.0f; // Setting the border

        com.badlogic.gdx.graphics.g2d.BitmapFont font = generator.generateFont(parameter);
        generator.dispose();
        return font; // Return the font
    }

    public com.badlogic.gdx.graphics.g2d.SpriteBatch getBatch() {
        return batch;
    }
    public void saveHighScore(int score){ //Saving the high score to a preference file
        com.badlogic.gdx.Preferences preferences = com.badlogic.gdx.Gdx.app.getPreferences("MyPreferences");
        // The stored value is replaced by score without any comparison to the earlier value.
        preferences.putInteger("highscore", score);
        preferences.flush();
    }
}
