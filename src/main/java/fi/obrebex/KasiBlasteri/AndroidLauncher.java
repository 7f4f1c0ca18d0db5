/*
 * Starts the game on Android: when the activity is created, the libGDX backend is initialized with
 * a new BlasteriGame and a default configuration.
 */
package fi.obrebex.KasiBlasteri;

import android.os.Bundle;

/** Launches the Android application. */
public class AndroidLauncher extends com.badlogic.gdx.backends.android.AndroidApplication {
	@Override
	protected void onCreate (Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		com.badlogic.gdx.backends.android.AndroidApplicationConfiguration config = new com.badlogic.gdx.backends.android.AndroidApplicationConfiguration();

		initialize(new BlasteriGame(), config);
	}
}
