package fi.obrebex.KasiBlasteri;

import android.os.Bundle;

/** Launches the Android application. */
public class AndroidLauncher extends a.a.a.q.a.a_2 {
	@Override
	protected void onCreate (Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		a.a.a.q.a.c config = new a.a.a.q.a.c();

		// The configuration is passed on without changing any of its settings.
		C(new BlasteriGame(), config);
	}
}
