package com.android.orderlier0.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;
import static unnamed.AppTest.waitFor;

import android.app.Application;
import android.content.Intent;
import android.media.MediaPlayer;

import com.android.orderlier.service.MusicPlayService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.State;

import java.util.ArrayList;
import java.util.List;

/** Job 4: the start tune, started by its action as the start screen sends it, plays once and stops after five seconds. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowImplicitServiceContext.class)
public class MusicPlayServiceTest {
	@Test
	public void startTunePlaysOnceAndStops() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		// the phone's decoder: every clip lasts three seconds
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3000, 0));
		final List<MediaPlayer> players = new ArrayList<MediaPlayer>();
		ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));

		app.startService(new Intent("com.android.orderlier.ui.MusicPlayService").putExtra("type", "start"));
		Intent started = shadowOf(app).getNextStartedService();
		ServiceController<MusicPlayService> service = Robolectric.buildService(MusicPlayService.class, started).create().startCommand(0, 1);
		assertEquals(State.STARTED, shadowOf(players.get(0)).getState());
		assertFalse(players.get(0).isLooping());

		// five seconds on, the stop broadcast reaches Alarmreceiver, which stops the service
		final Intent[] stopped = new Intent[1];
		waitFor(() -> (stopped[0] = shadowOf(app).getNextStoppedService()) != null);
		assertEquals("com.android.orderlier.ui.MusicStopService", stopped[0].getAction());
		service.destroy();
		assertEquals(State.END, shadowOf(players.get(0)).getState());
	}
}
