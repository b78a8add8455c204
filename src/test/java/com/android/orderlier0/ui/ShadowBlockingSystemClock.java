package com.android.orderlier0.ui;

import android.os.SystemClock;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowPausedSystemClock;

/**
 * The phone's SystemClock.sleep blocks the calling thread. Robolectric's paused clock only moves the
 * tests' time on, so a thread that polls with it (the scratch card's progress thread) spins, takes a
 * core and runs the clock of the tests after it away. Here it blocks and leaves the clock alone;
 * the rest of the clock is Robolectric's.
 */
@Implements(value = SystemClock.class, isInAndroidSdk = false)
public class ShadowBlockingSystemClock extends ShadowPausedSystemClock {
	@Implementation
	protected static void sleep(long millis) {
		try {
			Thread.sleep(millis);
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
	}
}
