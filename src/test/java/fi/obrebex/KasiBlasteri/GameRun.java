/*
 * Base for the game's Robolectric tests: it launches AndroidLauncher and takes the BlasteriGame
 * that became the libGDX listener. It lets tests wait for a screen, run code on the game's thread,
 * touch or tilt the device and read private fields by reflection. Code that touches game state
 * goes through onGame, which posts it with Gdx.app.postRunnable and blocks until the game thread
 * has run it. launch must come first, since activity and game stay null until then.
 */
package fi.obrebex.KasiBlasteri;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.glutils.FileTextureData;
import com.badlogic.gdx.utils.Timer;
import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;
import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

/** Launches the game from AndroidLauncher and plays it through the activity's view. */
@RunWith(RobolectricTestRunner.class)
public abstract class GameRun {
    ActivityController<AndroidLauncher> controller;
    AndroidLauncher activity;
    BlasteriGame game;

    /**
     * setup takes the activity through create, start and resume, and the method returns only once
     * the main menu is showing.
     */
    BlasteriGame launch() throws InterruptedException {
        controller = Robolectric.buildActivity(AndroidLauncher.class).setup();
        activity = controller.get();
        game = (BlasteriGame) Gdx.app.getApplicationListener();
        screen(MainMenuScreen.class);
        return game;
    }

    @After
    public void close() {
        if (controller != null) controller.pause().stop().destroy();
        // Timer.instance() is one static timer, so tasks scheduled in one test would otherwise
        // still fire in the next.
        Timer.instance().clear();
    }

    /** Waits for the game to show a screen of this class. */
    @SuppressWarnings("unchecked")
    <T extends Screen> T screen(Class<T> type) throws InterruptedException {
        // Polls every 10 ms for up to 20 seconds, because screens change on the game's thread.
        long end = System.currentTimeMillis() + 20000;
        while (System.currentTimeMillis() < end) {
            Screen screen = game == null ? null : game.getScreen();
            if (type.isInstance(screen)) return (T) screen;
            Thread.sleep(10);
        }
        fail("no " + type.getSimpleName() + ", but " + game.getScreen());
        return null;
    }

    /** Runs code on the game's thread between two frames. */
    <T> T onGame(Callable<T> code) throws Exception {
        CompletableFuture<T> result = new CompletableFuture<>();
        Gdx.app.postRunnable(() -> {
            try {
                result.complete(code.call());
            } catch (Throwable e) {
                result.completeExceptionally(e);
            }
        });
        // An exception thrown by code completes the future exceptionally, so get rethrows it
        // wrapped in an ExecutionException; a task that never runs fails after 20 seconds.
        return result.get(20, TimeUnit.SECONDS);
    }

    void frames(int count) throws Exception {
        // Each empty task waits for the game thread's next turn at posted runnables, so count
        // tasks let at least count loop turns pass.
        for (int i = 0; i < count; i++) onGame(() -> null);
    }

    /** Touches the view at a place in world units (10 x 20, y up) for a few frames. */
    void touch(float x, float y, int frames) throws Exception {
        View view = activity.getWindow().getDecorView().findViewById(android.R.id.content);
        view = ((android.view.ViewGroup) view).getChildAt(0);
        // World units map to view pixels with y flipped: on a 100 x 200 view, x 5 and y 14 give px
        // 50 and py 60.
        float px = x / 10 * view.getWidth(), py = (1 - y / 20) * view.getHeight();
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, px, py, 0));
        frames(frames);
        // Down and up share one event time; the frames between them keep the press visible to the
        // game for that long.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, px, py, 0));
        // Two more frames let the screen act on the release before the caller checks.
        frames(2);
    }

    void tap(float x, float y) throws Exception {
        touch(x, y, 5);
    }

    void tilt(float x) {
        SensorManager manager = (SensorManager) activity.getSystemService(android.content.Context.SENSOR_SERVICE);
        ShadowSensorManager shadow = Shadows.shadowOf(manager);
        // Sends one accelerometer reading, with x as given and gravity on z, to the listeners
        // registered with the sensor manager.
        shadow.sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                .setSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER)).setValues(new float[] {x, 0, 9.8f}).build());
    }

    /** The texts that a screen draws from now on. */
    List<String> texts(Screen screen) throws Exception {
        // Thread-safe because the game thread adds to it while the test thread reads it.
        List<String> texts = new CopyOnWriteArrayList<>();
        onGame(() -> {
            set(screen, "font", new BitmapFont() {
                @Override
                public GlyphLayout draw(Batch batch, CharSequence text, float x, float y) {
                    texts.add(text.toString());
                    return super.draw(batch, text, x, y);
                }
            });
            return null;
        });
        // Two frames make sure at least one full frame's texts are in the list; it keeps growing
        // after it is returned.
        frames(2);
        return texts;
    }

    /** Whether a screen has released every image that it holds and its font. */
    boolean released(Screen screen) throws Exception {
        return onGame(() -> {
            // Looks only at fields declared by the screen's own class, not at those of its
            // superclasses.
            for (Field field : screen.getClass().getDeclaredFields()) {
                field.setAccessible(true);
                Object value = field.get(screen);
                if (value instanceof BitmapFont) value = ((BitmapFont) value).getRegion().getTexture();
                // Disposing a libGDX texture sets its handle to 0, so a nonzero handle means the
                // screen still holds it.
                if (value instanceof Texture && ((Texture) value).getTextureObjectHandle() != 0) return false;
            }
            return true;
        });
    }

    /** The link that the game opened last, if any. */
    String openedLink() {
        ShadowLooper.idleMainLooper();
        // idleMainLooper first runs pending runOnUiThread work. getNextStartedActivity removes the
        // intent it returns, so after one opened link a second call yields null.
        Intent intent = Shadows.shadowOf(activity).getNextStartedActivity();
        assertTrue("a VIEW intent", intent == null || Intent.ACTION_VIEW.equals(intent.getAction()));
        return intent == null ? null : intent.getDataString();
    }

    static Preferences preferences() {
        return Gdx.app.getPreferences("MyPreferences");
    }

    /** The file a texture was loaded from, or the tag itself. */
    static String path(Object data) {
        // Only textures loaded from files carry FileTextureData; any other user data, null
        // included, becomes its string form.
        return data instanceof Texture ? ((FileTextureData) ((Texture) data).getTextureData()).getFileHandle().path() : String.valueOf(data);
    }

    @SuppressWarnings("unchecked")
    static <T> T get(Object owner, String name) throws Exception {
        // getDeclaredField searches the runtime class alone, so an inherited field throws
        // NoSuchFieldException.
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return (T) field.get(owner);
    }

    static void set(Object owner, String name, Object value) throws Exception {
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        field.set(owner, value);
    }
}
