/*
 * Stand-in for libGDX's Android backend configuration: the real backend needs a device's GL surface
 * and native libraries, so the game runs on the headless backend and takes its settings.
 */
package com.badlogic.gdx.backends.android;

import com.badlogic.gdx.backends.headless.HeadlessApplicationConfiguration;

public class AndroidApplicationConfiguration extends HeadlessApplicationConfiguration {
}
