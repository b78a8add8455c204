package com.android.orderlier0.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static unnamed.AppTest.tap;
import static unnamed.AppTest.waitFor;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.view.View;

import com.android.orderlier.service.MusicPlayService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.State;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.ArrayList;
import java.util.List;

/**
 * Job 4: the start tune, started by its action as the start screen sends it, plays once and stops after five seconds.
 * The sign reminder's window, shown on the reminder broadcast, closes by either button and stops the service.
 */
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

	@Test
	public void signReminderClosesByEitherButton() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		ShadowWindowManagerImpl wm = Shadow.extract(app.getSystemService(Context.WINDOW_SERVICE));
		for (int button : new int[] {R.id.delete, R.id.certain}) {
			app.sendBroadcast(new Intent("com.android.orderlier.signremind"));
			waitFor(() -> shadowOf(app).peekNextStartedService() != null);
			ServiceController<MusicPlayService> service = Robolectric.buildService(MusicPlayService.class, shadowOf(app).getNextStartedService()).create().startCommand(0, 1);
			View window = wm.getViews().get(0);

			tap(window.findViewById(button));
			assertTrue(wm.getViews().isEmpty());
			assertEquals("com.android.orderlier.ui.MusicStopService", shadowOf(app).getNextStoppedService().getAction());
			service.destroy();
		}
		// 去签到 opens the app at its start screen
		assertEquals(IndexActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
	}
}
