/*
 * Checks rules that every level rests on, using levels shown directly with start rather than
 * reached through the menus. These are the scoring of caught items, the score bar when time runs
 * out, game over when lives run out, one bullet hitting two enemies, enemies turning at the walls
 * and firing, and level four's enemy draw. State is changed on the game's thread through private
 * fields and reflective calls to spawnFood and spawnEnemy.
 */
package fi.obrebex.KasiBlasteri;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Screen;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Timer;
import org.junit.Test;

/** The rules that the levels rest on. */
public class RulesTest extends LevelRun {
    /** Drops an item of the given texture onto the hand and returns what it scored. */
    int catchItem(Screen level, String texture) throws Exception {
        Body hand = found(level, "hand").first();
        int before = score(level);
        Body item = onGame(() -> {
            level.getClass().getMethod("spawnFood").invoke(level);
            Body found = null;
            // Stops every non-enemy body under level1/ and keeps the last one found as the item.
            for (Body b : bodies(level, "level1/")) {
                if (path(b.getUserData()).startsWith("level1/level1enemy")) continue;
                b.setLinearVelocity(0, 0);
                found = b;
            }
            return found;
        });
        // The item's user data becomes the screen's own texture object from the named field, so it
        // is caught as that kind of food.
        onGame(() -> { item.setUserData(get(level, texture)); return null; });
        place(item, onGame(() -> hand.getPosition().x), 1.5f);
        waitFor(() -> (int) get(level, "score") != before, "the item is caught");
        return score(level) - before;
    }

    @Test
    public void addScoreRewardsADifferentItemAndTakesFromARepeat() throws Exception {
        launch();
        Screen level = start(Level1Screen::new);
        // Apple gives 135 and pizza after it 120; a second pizza in a row gives only 15, and
        // carrot after that 135 again.
        assertEquals(135, catchItem(level, "appleImage"));
        assertEquals(120, catchItem(level, "pizzaImage"));
        assertEquals(15, catchItem(level, "pizzaImage"));
        assertEquals(135, catchItem(level, "carrotImage"));
    }

    @Test
    public void timeUpCompletesALevelOnlyAboveItsBar() throws Exception {
        launch();
        int[] bars = {3000, 3500, 3500, 3500, 3500};
        for (int i = 0; i < LEVELS.size(); i++) {
            Screen level = start(LEVELS.get(i));
            // One point above each level's bar completes the level when time runs out.
            int score = bars[i] + 1;
            onGame(() -> { set(level, "score", score); return null; });
            timeUp(level);
            LevelCompleteScreen complete = screen(LevelCompleteScreen.class);
            assertEquals(score, complete.score);
            assertEquals(NAMES[i], complete.levelName);
        }
    }

    @Test
    public void noLivesLeftEndsEveryLevelEvenWhenTwoHitsOrTimeUpComeAtOnce() throws Exception {
        launch();
        for (int i = 0; i < LEVELS.size(); i++) {
            Screen level = start(LEVELS.get(i));
            String enemy = NAMES[i] + "/" + NAMES[i] + "enemy";
            // Each level starts with an enemy, and spawnEnemy adds another; with one life left,
            // all enemies are moved onto the hand in one step, so their hits arrive together.
            spawnEnemy(level, enemy);
            Body hand = found(level, "hand").first();
            onGame(() -> {
                set(level, "lives", 1);
                for (Body body : bodies(level, enemy)) body.setTransform(hand.getPosition().x, 1.5f, 0);
                return null;
            });
            // Both hits count, 100 points each from 0, before the game-over screen takes the
            // score.
            assertEquals(-200, screen(GameOverScreen.class).score);
            Screen timeUp = start(LEVELS.get(i));
            // With no lives and no time left at once, the game ends in game over even though 5000
            // is above every bar.
            onGame(() -> { set(timeUp, "lives", 0); set(timeUp, "timeLeft", 0); set(timeUp, "score", 5000); return null; });
            assertEquals(5000, screen(GameOverScreen.class).score);
        }
    }

    @Test
    public void aBulletThatHitsTwoEnemiesAtOnceDestroysEachOnce() throws Exception {
        launch();
        Screen level = start(Level4::new);
        String enemy = "level4/level4enemy";
        spawnEnemy(level, enemy);
        Body hand = found(level, "hand").first();
        onGame(() -> {
            // The starting enemy and the spawned one are stacked straight above the hand, so one
            // bullet reaches both.
            for (Body body : bodies(level, enemy)) { body.setTransform(hand.getPosition().x, 8, 0); body.setLinearVelocity(0, 0); }
            return null;
        });
        tap(5, 10);
        waitFor(() -> bodies(level, enemy).size == 0, "both enemies are shot");
        // Each enemy is destroyed and scored once: 2 x 25 = 50.
        assertEquals(50, score(level));
        spawnEnemy(level, enemy);
        spawnEnemy(level, enemy);
        frames(10);
        Array<Body> enemies = found(level, enemy);
        assertEquals(2, enemies.size);
        // Later spawns each get their own body.
        assertTrue(enemies.first() != enemies.peek());
        World world = get(level, "world");
        // An empty prefix matches every body, so this compares the bodies the world lists with its
        // body count.
        assertEquals((int) onGame(world::getBodyCount), found(level, "").size);
    }

    @Test
    public void enemiesTurnAtTheWallsAndFire() throws Exception {
        launch();
        Screen level = start(Level1Screen::new);
        Body enemy = found(level, "level1/level1enemy").first();
        // Sent right at speed 5 near the right wall, the enemy must turn back while still falling
        // at 1 unit per second.
        onGame(() -> { enemy.setTransform(8.9f, 12, 0); enemy.setLinearVelocity(5, 0); return null; });
        waitFor(() -> enemy.getLinearVelocity().x < 0, "the enemy turns at the right wall");
        assertEquals(-1, enemy.getLinearVelocity().y, 0.01);
        // Enemy fire waits on libGDX's Timer, so the timer is moved forward until an enemy bullet
        // appears.
        bringForward(() -> bodies(level, "enemybullet").size > 0);
    }

    @Test
    public void levelFourFallsWithOneOfItsFiveTypesFromTheFirstDraw() throws Exception {
        launch();
        // with this seed, a first draw from 1 to 6 gives 6, which names no type
        Object type = onGame(() -> { MathUtils.random.setSeed(1); return new Level4(game).randomEnemyTexture(); });
        // Whatever the draw gives, the texture returned must come from the level4 folder.
        assertTrue(path(type).startsWith("level4/"));
    }
}
