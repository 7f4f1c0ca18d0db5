/*
 * Walks the main menu, the options and the tutorial by tapping world positions: the menu's buttons
 * at y 14, 9 and 4, the options' back button at the top left and its toggles at x 3. The option
 * flags are static fields of OptionsScreen, so tests set them before launch. The checks cover
 * drawn text, the flag and tutorial images, stored preferences and released textures.
 */
package fi.obrebex.KasiBlasteri;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.graphics.Texture;
import java.util.List;
import org.junit.Test;

/** The main menu, the options and the tutorial. */
public class MenusTest extends GameRun {
    @Test
    public void mainMenuLeadsToOptionsTutorialAndTheLink() throws Exception {
        launch();
        MainMenuScreen menu = screen(MainMenuScreen.class);
        tap(5, 9);
        OptionsScreen options = screen(OptionsScreen.class);
        assertTrue(released(menu));
        tap(1.5f, 19);
        screen(MainMenuScreen.class);
        assertTrue(released(options));
        // No link is opened until the menu's button at y 4 is tapped.
        assertEquals(null, openedLink());
        tap(5, 4);
        assertEquals("https://game-site.example/", openedLink());
        tap(5, 14);
        screen(TutorialScreen.class);
    }

    @Test
    public void optionsToggleWhatTheyShowAndStore() throws Exception {
        OptionsScreen.musicOn = true;
        OptionsScreen.accelerometerOn = false;
        OptionsScreen.finnishOn = false;
        launch();
        tap(5, 9);
        OptionsScreen options = screen(OptionsScreen.class);
        List<String> texts = texts(options);
        assertEquals(List.of("On", "Touch", "EN"), texts.subList(0, 3));
        assertEquals("menus/eng.png", path(options.flagTexture));

        // The toggles at y 14, 9 and 4 switch music, control and language, in the order of the
        // three texts.
        tap(3, 14);
        tap(3, 9);
        tap(3, 4);
        // Clearing and drawing two more frames leaves only the texts drawn after the toggles.
        texts.clear();
        frames(2);
        assertEquals(List.of("Pois", "Kallistus", "FI"), texts.subList(0, 3));
        assertEquals("menus/fin.png", path(options.flagTexture));
        // An unchanged texture count over five more frames shows that only one flag texture is
        // kept.
        int textures = onGame(Texture::getNumManagedTextures);
        frames(5);
        assertEquals("one flag at a time", textures, (int) onGame(Texture::getNumManagedTextures));
        assertFalse(preferences().getBoolean("musicOn"));
        assertTrue(preferences().getBoolean("accelerometerOn"));
        assertTrue(preferences().getBoolean("finnishOn"));

        // Tapping the music toggle again turns music back on and stores that at once.
        tap(3, 14);
        assertTrue(OptionsScreen.musicOn);
        assertTrue(preferences().getBoolean("musicOn"));
    }

    @Test
    public void tutorialFollowsTheControlAndStartsLevelOne() throws Exception {
        OptionsScreen.accelerometerOn = true;
        OptionsScreen.finnishOn = false;
        launch();
        tap(5, 14);
        TutorialScreen tutorial = screen(TutorialScreen.class);
        assertEquals("menus/tutorial2.png", path(tutorial.tutorialTexture));
        assertEquals("Press the logo to start", texts(tutorial).get(0));
        OptionsScreen.accelerometerOn = false;
        OptionsScreen.finnishOn = true;
        // A tutorial built after the options change shows the other image and the Finnish text.
        tutorial = onGame(() -> new TutorialScreen(game));
        assertEquals("menus/tutorial1.png", path(tutorial.tutorialTexture));
        TutorialScreen shown = tutorial;
        onGame(() -> { game.setScreen(shown); return null; });
        assertEquals("Paina logoa aloittaaksesi", texts(tutorial).get(0));
        // Tapping the logo at 3.5, 3.5 starts level one.
        tap(3.5f, 3.5f);
        screen(Level1Screen.class);
        assertTrue(released(shown));
    }
}
