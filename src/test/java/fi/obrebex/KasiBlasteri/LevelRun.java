package fi.obrebex.KasiBlasteri;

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
import java.util.function.Function;

/** Plays the levels: enters them as the game does and handles their bodies between frames. */
public abstract class LevelRun extends GameRun {
    /** The screens compare level names by identity, as the literals that the levels pass. */
    static final String[] NAMES = {"level1", "level2", "level3", "level4", "level5"};
    static final List<Function<BlasteriGame, Screen>> LEVELS = List.of(Level1Screen::new, Level2Screen::new, Level3Screen::new, Level4::new, Level5Screen::new);
    final List<String> music = new CopyOnWriteArrayList<>();

    /** Starts level n the way the game does: the tutorial's logo, or play after the level before. */
    Screen enter(int n, Class<? extends Screen> type) throws Exception {
        OptionsScreen.musicOn = true;
        OptionsScreen.accelerometerOn = false;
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
        waitFor(() -> bodies(level, "bullet").size == 0, "the first shot is gone");
        bringForward(() -> (int) get(level, level instanceof Level4 ? "playerFireCooldown" : "shootCooldown") == 0);
        return level;
    }

    /** Shows a new level at once, with the Timer held. */
    Screen start(Function<BlasteriGame, Screen> level) throws Exception {
        Screen screen = onGame(() -> { Screen made = level.apply(game); game.setScreen(made); return made; });
        Timer.instance().stop();
        frames(2);
        return screen;
    }

    /** The bodies whose texture or tag starts with path; on the game's thread. */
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

    Array<Body> found(Screen level, String path) throws Exception {
        return onGame(() -> bodies(level, path));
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
        assertTrue(what, onGame(condition));
    }

    /** Brings libGDX's Timer forward, a second at a time, until the condition holds. */
    void bringForward(java.util.concurrent.Callable<Boolean> until) throws Exception {
        for (int i = 0; i < 500 && !onGame(until); i++) {
            Timer.instance().start();
            Timer.instance().delay(-1000);
            Timer.instance().stop();
            Timer.instance().start(); // wakes the timer's thread
            Thread.sleep(2);
            Timer.instance().stop();
        }
        assertTrue("reached in time", onGame(until));
    }

    void timeUp(Screen level) throws Exception {
        bringForward(() -> game.getScreen() != level);
    }

    Body spawnEnemy(Screen level, String enemy) throws Exception {
        onGame(() -> { level.getClass().getMethod("spawnEnemy").invoke(level); return null; });
        return found(level, enemy).peek();
    }
}
