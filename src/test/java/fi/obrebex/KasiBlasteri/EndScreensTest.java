/*
 * Drives the game-over and level-complete screens by tapping the launched activity's view. It
 * checks the text each screen draws, where each button leads and that a screen it leaves has
 * released its textures. Screens are built and shown on the game's thread through onGame.
 * OptionsScreen.finnishOn is static and outlives a test, so each test sets it before launch to
 * choose English or Finnish text.
 */
package fi.obrebex.KasiBlasteri;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Screen;
import java.util.List;
import org.junit.Test;

/** The game-over and level-complete screens. */
public class EndScreensTest extends GameRun {
    /**
     * Switches screens on the game's thread, so the change happens between frames and not during
     * one.
     */
    void show(Screen screen) throws Exception {
        onGame(() -> { game.setScreen(screen); return null; });
    }

    @Test
    public void gameOverRestartsTheLevelOrGoesBack() throws Exception {
        OptionsScreen.finnishOn = false;
        launch();
        GameOverScreen over = onGame(() -> new GameOverScreen(game, 120, "level3"));
        show(over);
        assertEquals(List.of("Game over", "Score: 120"), texts(over).subList(0, 2));
        // The upper button at y 14 replays the level whose name the screen was given, here level3.
        tap(5, 14);
        screen(Level3Screen.class);
        assertTrue(released(over));
        show(onGame(() -> new GameOverScreen(game, 0, "level4")));
        tap(5, 14);
        screen(Level4.class);
        show(onGame(() -> new GameOverScreen(game, 0, "level1")));
        // The lower button at y 9 leads back to the main menu.
        tap(5, 9);
        screen(MainMenuScreen.class);
    }

    @Test
    public void levelCompleteLeadsToTheNextLevelAndShares() throws Exception {
        OptionsScreen.finnishOn = true;
        launch();
        String[] names = {"level1", "level2", "level3", "level4"};
        List<Class<? extends Screen>> next = List.of(Level2Screen.class, Level3Screen.class, Level4.class, Level5Screen.class);
        for (int i = 0; i < names.length; i++) {
            String name = names[i];
            LevelCompleteScreen complete = onGame(() -> new LevelCompleteScreen(game, 3600, name));
            show(complete);
            assertEquals(List.of("Taso läpäisty", "Pisteet: 3600"), texts(complete).subList(0, 2));
            // The share button is held for ten frames, yet the link must open only once, as the
            // next check shows.
            touch(5, 9, 10);
            assertEquals("https://game-site.example/", openedLink());
            assertEquals("a held share opens the link once", null, openedLink());
            tap(5, 14);
            screen(next.get(i));
            assertTrue(released(complete));
        }
    }

    @Test
    public void afterTheLastLevelTrophyStartsAgainAndLogoGoesBack() throws Exception {
        OptionsScreen.finnishOn = false;
        launch();
        LevelCompleteScreen won = onGame(() -> new LevelCompleteScreen(game, 3900, "level5"));
        show(won);
        assertEquals(List.of("You won!", "Score: 3900"), texts(won).subList(0, 2));
        tap(5, 9);
        assertEquals("https://game-site.example/", openedLink());
        tap(5, 14);
        screen(Level1Screen.class);
        show(onGame(() -> new LevelCompleteScreen(game, 3900, "level5")));
        // After the last level, y 14 restarts from level one, while a tap at y 4 returns to the
        // main menu.
        tap(5, 4);
        screen(MainMenuScreen.class);
    }
}
