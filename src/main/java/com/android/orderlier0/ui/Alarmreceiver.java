/*
 * Handles alarm broadcasts and chooses the action by the intent's action string. A clock alarm
 * starts the play service with type "diabolo", but only on weekdays listed in the "week"
 * preference. The stop action stops the music service. Birthday and plan reminders post a
 * status-bar notification with the intent's "content" text. The attendance reminder starts the
 * play service with type "sign".
 */
package com.android.orderlier0.ui;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;

import java.util.Calendar;

public class Alarmreceiver extends BroadcastReceiver {

	@Override
	/**
	 * 使用闹钟
	 */
	public void onReceive(Context context, Intent intent) {
		if ("com.android.jxtii.nctelecom.clock".equals(intent.getAction())) {// 收到闹钟广播
			SharedPreferences option = context.getSharedPreferences(
					"clockoption", Context.MODE_PRIVATE);
			String week = option.getString("week", "");
			Calendar c = Calendar.getInstance();
			int intweek = c.get(Calendar.DAY_OF_WEEK);
			// DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, and the stored string is
			// searched for that digit. Example: "246" on a Monday (2) plays. With the default
			// empty string, no day ever matches.
			if (week.indexOf(String.valueOf(intweek)) >= 0) {
				Intent i = new Intent(
						"com.android.orderlier.ui.MusicPlayService");
				// Setting the package limits the service intent to this app.
				i.setPackage(context.getPackageName());
				i.putExtra("type", "diabolo");
				context.startService(i);
			}

		} else if ("com.androd.jxtii.nctelecom.stopmusic".equals(
				intent.getAction())) {// 收到停止闹钟广播
			Intent i = new Intent("com.android.orderlier.ui.MusicStopService");
			i.setPackage(context.getPackageName());
			context.stopService(i);

		} else if ("com.androd.jxtii.birthday.clock".equals(
				intent.getAction())) {// 收到用户生日广播
			showNotification(intent.getStringExtra("content"), "生日提醒", context);
		} else if ("com.androd.jxtii.plan.clock"
				.equals(intent.getAction())) {// 收到计划提醒广播
			showNotification(intent.getStringExtra("content"), "计划提醒", context);

		} else if ("com.android.orderlier.signremind".equals(
				intent.getAction())) {// 收到考勤提醒广播
			Intent i = new Intent("com.android.orderlier.ui.MusicPlayService");
			i.setPackage(context.getPackageName());
			i.putExtra("type", "sign");
			context.startService(i);
		} // else if end
	} // onReceive

	/**
	 * Every call uses notification id 0, so a new reminder replaces the one before it. Tapping it
	 * starts IndexActivity in a new task, the way the launcher would.
	 */
	private static void showNotification(String tip, String title,
			Context context) {
		NotificationManager mn = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);

		Notification notify = new Notification(R.drawable.qicon, tip,
				System.currentTimeMillis());

		notify.flags |= Notification.FLAG_ONGOING_EVENT;
		notify.flags |= Notification.FLAG_SHOW_LIGHTS;
		notify.flags |= Notification.FLAG_AUTO_CANCEL;
		notify.defaults = Notification.DEFAULT_LIGHTS;
		notify.ledARGB = Color.BLUE;
		notify.ledOnMS = 5000;
		// The sound is a resource URI built from this package's name and a numeric resource id.
		notify.sound = Uri.parse("android.resource://"
				+ context.getPackageName() + "/2131099650");

		Intent intent = new Intent(Intent.ACTION_MAIN);
		intent.addCategory(Intent.CATEGORY_LAUNCHER);
		ComponentName cn = new ComponentName("com.android.orderlier0.ui",
				"com.android.orderlier0.ui.IndexActivity");
		intent.setComponent(cn);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
				| Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);

		// Request code 0 and no flags, so every reminder shares one PendingIntent for the same
		// launch intent.
		PendingIntent pend = PendingIntent.getActivity(context, 0, intent, 0);

		notify.setLatestEventInfo(context, title, tip, pend);
		mn.notify(0, notify);
	} // showNotification

} // Alarmreceiver
