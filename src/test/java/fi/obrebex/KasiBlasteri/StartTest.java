/*
 * Launches the game and checks that the main menu appears with its font and runs a few frames.
 */
package fi.obrebex.KasiBlasteri;

import static org.junit.Assert.assertNotNull;

import org.junit.Test;

public class StartTest extends GameRun {
    @Test
    public void launcherShowsTheMainMenu() throws Exception {
        launch();
        MainMenuScreen menu = screen(MainMenuScreen.class);
        assertNotNull(menu.font);
        frames(3);
    }
}
