package com.android.orderlier.service;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.android.orderlier0.ui.SetingListActivity;
import com.android.orderlier0.ui.WelcomeActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import unnamed.AppTest;

/** Job 3: the 签到提醒 switch arms the day's reminders, an alarm shows one, they are armed again after boot and the switch cancels them. */
@RunWith(RobolectricTestRunner.class)
public class SignRemindTest extends AppTest {
	private final Context app = RuntimeEnvironment.getApplication();
	private final TimeZone zone = TimeZone.getDefault();

	@After
	public void tearDown() {
		TimeZone.setDefault(zone);
	}

	@Test
	public void remindersAreArmedShownAndArmedAgainAfterBoot() throws Exception {
		login("50", "考勤测试", "0");
		// the phone's clock in a zone where it is ten in the morning, whatever the hour the test runs at:
		// the reminders of test_attend.sql's shifts (23:50, 23:51 and 23:59) are all still to come today
		android.icu.util.TimeZone.getDefault(); // the platform's own zone stays (it is kept once read)
		long day = 24 * 3600000L, offset = Math.floorMod(10 * 3600000L - System.currentTimeMillis() % day, day);
		TimeZone.setDefault(new SimpleTimeZone((int) (offset < day / 2 ? offset : offset - day), "phone"));
		final ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));

		Robolectric.buildActivity(WelcomeActivity.class).setup();
		waitFor(() -> app.getSharedPreferences("signoption", 0).contains("updatetime"));
		// kept, not armed, until the user switches reminders on in the settings
		assertTrue(alarms.getScheduledAlarms().isEmpty());
		flip("签到提醒");
		assertEquals(3, alarms.getScheduledAlarms().size());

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
		waitFor(() -> alarms.getScheduledAlarms().size() == 3);

		// a new settings screen shows the switch on: switching it off cancels them
		flip("签到提醒");
		assertTrue(alarms.getScheduledAlarms().isEmpty());
	}

	private void flip(String label) {
		SetingListActivity settings = Robolectric.buildActivity(SetingListActivity.class,
				new Intent().setClass(app, SetingListActivity.class)).setup().get();
		menuRow(settings.getWindow().getDecorView(), label).findViewById(com.android.orderlier0.ui.R.id.slipbtn).performClick();
	}
}
