/*
 * Plays each level from the screen that leads to it and checks its setup and rules. These are a
 * shot enemy, a caught item, an enemy reaching the ground or the hand, a pause and resume, and
 * time running out at exactly the level's bar, which ends the game. A further test turns tilt
 * control on and checks that the hand in every level follows the accelerometer.
 */
package fi.obrebex.KasiBlasteri;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.physics.box2d.Body;
import java.util.List;
import org.junit.Test;

/** Each level, played from the screen that leads to it. */
public class LevelsTest extends LevelRun {
    void play(int n, Class<? extends Screen> type, int bar) throws Exception {
        Screen level = enter(n, type);
        String enemy = "level" + n + "/level" + n + "enemy";
        assertEquals(3, found(level, "wall").size);
        assertEquals(1, found(level, "ground").size);
        assertEquals("level" + n + "/level" + n + "background.png", textureOf(level, "level" + n + "/level" + n + "background"));
        // The level's music has so far received exactly these calls, in this order.
        assertEquals(List.of("setVolume", "setLooping", "play"), music);

        Body hand = found(level, "hand").first();
        Body target = found(level, enemy).first();
        // Picks the first body under the level's folder that is not the enemy, that is, an item.
        Body item = onGame(() -> { for (Body b : bodies(level, "level" + n + "/")) if (!path(b.getUserData()).startsWith(enemy)) return b; return null; });
        place(item, 9, 12);
        // The item is moved high at the right, and the enemy straight above the hand where a shot
        // will reach it.
        place(target, onGame(() -> hand.getPosition().x), 8);
        int score = score(level);
        // A tap fires from the hand; the hit enemy disappears and adds 25 points.
        tap(5, 10);
        waitFor(() -> bodies(level, enemy).size == 0, "the shot enemy is gone");
        assertEquals(score + 25, score(level));

        score = score(level);
        place(item, onGame(() -> hand.getPosition().x), 1.5f);
        waitFor(() -> bodies(level, "level" + n + "/").size == 0, "the item is caught");
        assertTrue(score(level) > score);

        score = score(level);
        // A new enemy placed at x 1.5 just above the ground lands on it and costs 100 points.
        place(spawnEnemy(level, enemy), 1.5f, 0.5f);
        waitFor(() -> bodies(level, enemy).size == 0, "the enemy reaches the ground");
        assertEquals(score - 100, score(level));

        assertEquals("hearts3.png", textureOf(level, "hearts"));
        int textures = onGame(Texture::getNumManagedTextures);
        // An enemy dropped onto the hand costs a heart and another 100 points, leaving score - 200
        // overall.
        place(spawnEnemy(level, enemy), onGame(() -> hand.getPosition().x), 1.5f);
        waitFor(() -> "hearts2.png".equals(textureOf(level, "hearts")), "two hearts");
        assertEquals(score - 200, score(level));
        frames(3);
        // An equal texture count before and after the hearts change shows the old image was
        // released when the new one loaded.
        assertEquals("hearts3.png gives way to hearts2.png once", textures, (int) onGame(Texture::getNumManagedTextures));
        assertEquals("an enemy slot for each enemy", found(level, enemy).size, (int) onGame(() -> get(level, "enemyCount")));

        controller.pause();
        frames(2);
        controller.resume();
        frames(2);
        // Entries 3 and 4 follow the three calls made when the level started.
        assertEquals(List.of("pause", "play"), music.subList(3, 5));

        onGame(() -> { set(level, "score", bar); return null; });
        timeUp(level);
        // A score equal to the bar is not enough, so time running out leads to game over, and that
        // score is stored as the high score.
        assertEquals(bar, screen(GameOverScreen.class).score);
        assertEquals(bar, preferences().getInteger("highscore"));
        assertTrue(released(level));
    }

    @Test
    public void levelOne() throws Exception {
        play(1, Level1Screen.class, 3000);
    }

    @Test
    public void levelTwo() throws Exception {
        play(2, Level2Screen.class, 3500);
    }

    @Test
    public void levelThree() throws Exception {
        play(3, Level3Screen.class, 3500);
    }

    @Test
    public void levelFour() throws Exception {
        play(4, Level4.class, 3500);
    }

    @Test
    public void levelFive() throws Exception {
        play(5, Level5Screen.class, 3500);
    }

    /** Tilts right, then left, then holds the phone level. */
    void followsTheTilt(Screen level) throws Exception {
        Body hand = found(level, "hand").first();
        float start = onGame(() -> hand.getPosition().x);
        tilt(-5);
        frames(10);
        float right = onGame(() -> hand.getPosition().x);
        // A tilt of x -5 moves the hand right by more than 0.3 units within ten frames.
        assertTrue(right > start + 0.3f);
        tilt(5);
        frames(10);
        assertTrue(onGame(() -> hand.getPosition().x) < right - 0.3f);
        tilt(0);
        frames(2);
        // Two frames let the hand settle before its position is taken as still.
        float still = onGame(() -> hand.getPosition().x);
        frames(10);
        assertEquals("a level phone holds the hand still", still, onGame(() -> hand.getPosition().x), 0.01f);
    }

    @Test
    public void everyLevelFollowsTheTilt() throws Exception {
        Screen level = enter(3, Level3Screen.class);
        // The level is entered with touch control, and tilt control is switched on only
        // afterwards.
        OptionsScreen.accelerometerOn = true;
        followsTheTilt(level);
        waitFor(() -> bodies(level, "bullet").size == 0, "no shot yet");
        tap(5, 10);
        waitFor(() -> bodies(level, "bullet").size == 1, "a tap fires");
        // Index 2, level three, was just checked; the other levels are shown directly with start.
        for (int i : new int[] {0, 1, 3, 4}) followsTheTilt(start(LEVELS.get(i)));
        OptionsScreen.accelerometerOn = false;
    }
}
