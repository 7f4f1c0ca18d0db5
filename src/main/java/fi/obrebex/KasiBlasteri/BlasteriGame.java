package fi.obrebex.KasiBlasteri;

import java.util.Locale;

public class BlasteriGame extends a.a.a.f {
    private com.badlogic.gdx.graphics.g2d.f batch; //Batch that handles all rendering
    /**
     * These stay null until g() runs, and screens read them every frame, so g() must run before
     * any screen is shown.
     */
    public static Locale fiLocale;
    public static Locale enLocale;
    @Override
    public void a() {
        batch.a();
    }
    @Override
    public void e() {
        super.e();
    }
    @Override
    public void f(int width, int height) {
    }
    @Override
    public void g() {
        //Initialising locales and batch
        Locale.getDefault();
        fiLocale = new Locale("fi", "FI");
        enLocale = new Locale("en", "UK");
        // Every screen draws with this single batch through getBatch() and never creates its own.
        batch = new com.badlogic.gdx.graphics.g2d.f();
        d(new MainMenuScreen(this)); //Setting MainMenuScreen as the first screen
    }

    public com.badlogic.gdx.graphics.g2d.b createFont(int size) {

        // A new generator is built on each call, and each screen calls this once from its
        // constructor.
        com.badlogic.gdx.graphics.g2d.freetype.a_2 generator = new com.badlogic.gdx.graphics.g2d.freetype.a_2(a.a.a.g.e.b("sans.ttf")); // Declaring the font file
        com.badlogic.gdx.graphics.g2d.freetype.a_2.c size1 = new com.badlogic.gdx.graphics.g2d.freetype.a_2.c(); // Creating a new instance
        size1.a_4 = size; // Setting the size

        size1.h = a.a.a.s.b.I; // Setting the color

        size1.g = 5.0f; // Setting the border

        return generator.B(size1); // Return the font
    }

    public com.badlogic.gdx.graphics.g2d.f getBatch() {
        return batch;
    }
    public void saveHighScore(int score){ //Saving the high score to a preference file
        a.a.a.m preferences = a.a.a.g.a.j("MyPreferences");
        // The stored value is replaced by score without any comparison to the earlier value.
        preferences.a("highscore", score);
        preferences.flush();
    }
}
