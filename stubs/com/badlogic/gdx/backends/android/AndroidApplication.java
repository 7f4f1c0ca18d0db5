/*
 * Stand-in for libGDX's Android backend: the real one needs a device's GL surface and native
 * libraries. This activity runs the listener on libGDX's headless backend, with a GL that draws
 * nothing, the activity's view for size and touches, the accelerometer through SensorManager, and
 * links opened as Android VIEW intents.
 */
package com.badlogic.gdx.backends.android;

import android.app.Activity;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;
import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.Net;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import java.lang.reflect.Proxy;
import java.nio.IntBuffer;
import java.util.function.BiFunction;

public class AndroidApplication extends Activity {
	private static final Object PASS = new Object();
	private HeadlessApplication app;
	private View view;
	private SensorManager sensorManager;
	private volatile boolean touched;
	private volatile int touchX, touchY;
	private volatile long touchDownFrame = -1;
	private volatile float accelerometerX;
	private boolean resumedBefore;

	private final SensorEventListener sensorListener = new SensorEventListener() {
		@Override
		public void onSensorChanged (SensorEvent event) {
			accelerometerX = event.values[0];
		}

		@Override
		public void onAccuracyChanged (Sensor sensor, int accuracy) {
		}
	};

	public void initialize (ApplicationListener listener, AndroidApplicationConfiguration config) {
		view = new View(this);
		setContentView(view);
		view.setOnTouchListener((v, event) -> {
			boolean down = event.getActionMasked() == MotionEvent.ACTION_DOWN || event.getActionMasked() == MotionEvent.ACTION_MOVE;
			int x = (int)event.getX(), y = (int)event.getY();
			// handed to the game's thread, so that each frame sees the touches in order
			app.postRunnable(() -> {
				if (down && !touched) touchDownFrame = Gdx.graphics.getFrameId() + 1;
				touched = down;
				touchX = x;
				touchY = y;
			});
			return true;
		});
		sensorManager = (SensorManager)getSystemService(SENSOR_SERVICE);
		sensorManager.registerListener(sensorListener, sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
			SensorManager.SENSOR_DELAY_GAME);
		Gdx.gl = Gdx.gl20 = proxy(GL20.class, null, (name, args) -> {
			if ((name.equals("glGetShaderiv") || name.equals("glGetProgramiv"))
				&& ((int)args[1] == GL20.GL_COMPILE_STATUS || (int)args[1] == GL20.GL_LINK_STATUS)) ((IntBuffer)args[2]).put(0, 1);
			return PASS;
		});
		app = new HeadlessApplication(listener, config) {
			@Override
			protected void mainLoop () {
				Gdx.graphics = proxy(Graphics.class, graphics, (name, args) -> name.equals("getWidth") ? view.getWidth()
					: name.equals("getHeight") ? view.getHeight() : PASS);
				Gdx.input = proxy(Input.class, input, (name, args) -> {
					switch (name) {
					case "isTouched": return touched;
					case "justTouched": return touched && touchDownFrame == graphics.getFrameId();
					case "getX": return touchX;
					case "getY": return touchY;
					case "getAccelerometerX": return accelerometerX;
					default: return PASS;
					}
				});
				Gdx.net = proxy(Net.class, net, (name, args) -> {
					if (!name.equals("openURI")) return PASS;
					runOnUiThread(() -> startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse((String)args[0]))));
					return true;
				});
				super.mainLoop();
			}
		};
	}

	/** A proxy that answers through answer, and where that passes, through real or with a plain value. */
	@SuppressWarnings("unchecked")
	private static <T> T proxy (Class<T> type, T real, BiFunction<String, Object[], Object> answer) {
		return (T)Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, (p, method, args) -> {
			Object value = answer.apply(method.getName(), args);
			if (value != PASS) return value;
			if (real != null) return method.invoke(real, args);
			Class<?> returned = method.getReturnType();
			// every object made on the GL, such as a shader or a program, gets the handle 1
			if (returned == int.class) return Integer.valueOf(1);
			if (returned == boolean.class) return true;
			if (returned == float.class) return 0f;
			if (returned == long.class) return 0L;
			return returned == String.class ? "" : null;
		});
	}

	@Override
	protected void onPause () {
		super.onPause();
		app.postRunnable(() -> app.getApplicationListener().pause());
	}

	@Override
	protected void onResume () {
		super.onResume();
		// as on Android, the first resume is the start, not a return
		if (resumedBefore) app.postRunnable(() -> app.getApplicationListener().resume());
		resumedBefore = true;
	}

	@Override
	protected void onDestroy () {
		super.onDestroy();
		sensorManager.unregisterListener(sensorListener);
		app.exit();
	}
}
