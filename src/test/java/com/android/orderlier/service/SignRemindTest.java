package com.android.orderlier.service;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.android.orderlier0.ui.WelcomeActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowLooper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import stubserver.StubServer;
import unnamed.AttendTestSupport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static unnamed.AttendTestSupport.tap;
import static unnamed.AttendTestSupport.waitFor;

/** Job 3: the sign-in page arms the day's reminders, an alarm shows one, and they are armed again after boot. */
@RunWith(RobolectricTestRunner.class)
public class SignRemindTest {
	private final Context app = RuntimeEnvironment.getApplication();

	@After
	public void tearDown() {
		StubServer.stop();
	}

	@Test
	public void remindersAreArmedShownAndArmedAgainAfterBoot() throws Exception {
		AttendTestSupport.login("50", "考勤测试", "10000000050");
		app.getSharedPreferences("signoption", 0).edit().putBoolean("remindstate", true).commit();
		// reminders of test_attend.sql's shifts still to come today: 23:50, 23:51 and 23:59
		String now = new SimpleDateFormat("HH:mm").format(new Date());
		int coming = 0;
		for (String time : new String[] { "23:50", "23:51", "23:59" })
			if (time.compareTo(now) > 0)
				coming++;
		final ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));

		Robolectric.buildActivity(WelcomeActivity.class).setup();
		waitFor(() -> app.getSharedPreferences("signoption", 0).contains("updatetime"));
		assertEquals(coming, alarms.getScheduledAlarms().size());
		if (coming == 0)
			return;

		ShadowAlarmManager.ScheduledAlarm first = alarms.peekNextScheduledAlarm();
		alarms.fireAlarm(first);
		ShadowLooper.idleMainLooper();
		Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
		assertEquals("sign", started.getStringExtra("type"));
		MusicPlayService player = Robolectric.buildService(MusicPlayService.class, started).create().startCommand(0, 1).get();
		assertNotNull(player.view);
		tap(player.view.findViewById(com.android.orderlier0.ui.R.id.certain));
		assertEquals(new ComponentName("com.android.orderlier0.ui", "com.android.orderlier0.ui.IndexActivity"),
				shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent());

		List<PendingIntent> armed = new ArrayList<PendingIntent>();
		for (ShadowAlarmManager.ScheduledAlarm alarm : alarms.getScheduledAlarms())
			armed.add(alarm.operation);
		for (PendingIntent operation : armed)
			((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).cancel(operation);
		assertTrue(alarms.getScheduledAlarms().isEmpty());
		app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
		final int stored = coming;
		waitFor(() -> alarms.getScheduledAlarms().size() == stored);
	}
}
