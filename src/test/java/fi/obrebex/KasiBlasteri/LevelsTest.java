package fi.obrebex.KasiBlasteri;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Audio;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Timer;
import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import org.junit.Test;

/** Each level, played from the screen that leads to it. */
public class LevelsTest extends GameRun {
    /** The screens compare level names by identity, as the literals that the levels pass. */
    static final String[] NAMES = {"level1", "level2", "level3", "level4", "level5"};
    final List<String> music = new CopyOnWriteArrayList<>();

    /** Starts level n the way the game does: the tutorial's logo, or play after the level before. */
    Screen enter(int n, Class<? extends Screen> type) throws Exception {
        OptionsScreen.musicOn = true;
        MathUtils.random.setSeed(n);
        launch();
        Audio audio = Gdx.audio;
        Gdx.audio = (Audio) Proxy.newProxyInstance(Audio.class.getClassLoader(), new Class<?>[] {Audio.class}, (p, method, args) ->
                method.getName().equals("newMusic") ? Proxy.newProxyInstance(Music.class.getClassLoader(), new Class<?>[] {Music.class},
                        (m, call, values) -> { music.add(call.getName()); return call.getReturnType() == float.class ? 0f : null; })
                        : method.invoke(audio, args));
        if (n == 1) {
            tap(5, 14);
            screen(TutorialScreen.class);
            tap(3.5f, 3.5f);
        } else {
            onGame(() -> { game.setScreen(new LevelCompleteScreen(game, 4000, NAMES[n - 2])); return null; });
            screen(LevelCompleteScreen.class);
            tap(5, 14);
        }
        Screen level = screen(type);
        Timer.instance().stop();
        frames(2);
        return level;
    }

    static Array<Body> bodies(Screen level, String path) throws Exception {
        Array<Body> all = new Array<>(), found = new Array<>();
        ((World) get(level, "world")).getBodies(all);
        for (Body body : all) if (path(body.getUserData()).startsWith(path)) found.add(body);
        return found;
    }

    static String textureOf(Screen level, String prefix) throws Exception {
        for (Field field : level.getClass().getDeclaredFields()) {
            field.setAccessible(true);
            if (path(field.get(level)).startsWith(prefix)) return path(field.get(level));
        }
        return null;
    }

    int score(Screen level) throws Exception {
        return onGame(() -> get(level, "score"));
    }

    /** Places a body at x, y and holds it there. */
    void place(Body body, float x, float y) throws Exception {
        onGame(() -> { body.setTransform(x, y, 0); body.setLinearVelocity(0, 0); return null; });
    }

    void waitFor(java.util.concurrent.Callable<Boolean> condition, String what) throws Exception {
        for (int i = 0; i < 300 && !onGame(condition); i++) frames(1);
        check(onGame(condition), what);
    }

    /** Brings the level's timer forward until its time is up. */
    void timeUp(Screen level) throws Exception {
        while (game.getScreen() == level) {
            Timer.instance().delay(-1000);
            Timer.instance().stop();
            Timer.instance().start();
            frames(1);
        }
    }

    Body spawnEnemy(Screen level, String enemy) throws Exception {
        onGame(() -> { level.getClass().getMethod("spawnEnemy").invoke(level); return null; });
        return bodies(level, enemy).peek();
    }

    void play(int n, Class<? extends Screen> type, int bar) throws Exception {
        Screen level = enter(n, type);
        String enemy = "level" + n + "/level" + n + "enemy";
        assertEquals(3, bodies(level, "wall").size);
        assertEquals(1, bodies(level, "ground").size);
        assertEquals("level" + n + "/level" + n + "background.png", textureOf(level, "level" + n + "/level" + n + "background"));
        assertEquals(List.of("setVolume", "setLooping", "play"), music);

        Body hand = bodies(level, "hand").first();
        Body target = bodies(level, enemy).first();
        Body item = onGame(() -> { for (Body b : bodies(level, "level" + n + "/")) if (!path(b.getUserData()).startsWith(enemy)) return b; return null; });
        place(item, 9, 12);
        place(target, hand.getPosition().x, 8);
        int score = score(level);
        tap(5, 10);
        waitFor(() -> bodies(level, enemy).size == 0, "the shot enemy is gone");
        assertEquals(score + 25, score(level));

        score = score(level);
        place(item, hand.getPosition().x, 1.5f);
        waitFor(() -> bodies(level, "level" + n + "/").size == 0, "the item is caught");
        assertTrue(score(level) > score);

        score = score(level);
        place(spawnEnemy(level, enemy), 1.5f, 0.5f);
        waitFor(() -> bodies(level, enemy).size == 0, "the enemy reaches the ground");
        assertEquals(score - 100, score(level));

        assertEquals("hearts3.png", textureOf(level, "hearts"));
        place(spawnEnemy(level, enemy), hand.getPosition().x, 1.5f);
        waitFor(() -> "hearts2.png".equals(textureOf(level, "hearts")), "two hearts");
        assertEquals(score - 200, score(level));

        controller.pause();
        frames(2);
        controller.resume();
        frames(2);
        assertEquals(List.of("pause", "play"), music.subList(3, 5));

        onGame(() -> { set(level, "score", bar); return null; });
        timeUp(level);
        assertEquals(bar, screen(GameOverScreen.class).score);
        assertEquals(bar, preferences().getInteger("highscore"));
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
}
