/*
 * Turns push broadcasts that carry a message extra into tray notifications. onReceive drops
 * location and plugin messages and respects the push_set preference, splits the text on '#' and
 * has JsonTool build a map with message_type, content and id. It then draws a custom RemoteViews
 * notification whose id is the numeric message_type. buildPendingIntent reads the context field
 * that onReceive stores first, and chooses which screen a tap opens by looking at the running
 * tasks. After notifying, a PushStateUpdateThread is started with the push id.
 */
package com.android.orderlier0.ui;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningTaskInfo;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.util.Log;
import android.widget.RemoteViews;

import com.android.orderlier.util.JsonTool;

import java.util.List;
import java.util.Map;

import unnamed.AppInfoUtil;
import unnamed.PushStateUpdateThread;

public class PushBroadCastReceiver extends BroadcastReceiver{
	
	@Override
	public void onReceive(Context context, Intent intent) {
		/* 监听Intent */
		String action = intent.getAction();
		if ("com.jxtii.msoft.util.PUSH_MESSAGE".equals(action)) {
			// Stored before anything else because buildPendingIntent reads this field instead of
			// taking the context as a parameter.
			this.context = context;
			String message = intent.getStringExtra("message");
			if (message == null) {
				return;
			}
			System.out.println("jjjjjjjjjjjjjjjjjjjjjj+++++");
			Log.e("通知11111111111111》》》》》》》》》》》》》》》》》", message);

			SharedPreferences sharedPrefernces = context.getSharedPreferences("option", Context.MODE_PRIVATE);
			// push_set defaults to true, so notifications show until the option is turned off.
			// With the marker check below, a message is also dropped if it contains any of the
			// three location or plugin markers.
			boolean tag = sharedPrefernces.getBoolean("push_set", true);
			/**
			 * 过滤定位及插件信息类消息
			 */
			if (message.indexOf("JXXC_GPS_LOCATION") < 0 && message.indexOf("COLLECT_PLUG_INFO") < 0&&message.indexOf("JXXC_AUTO_LOCATION") < 0 && tag) {
				String[] m = message.split("#");
				if ((m != null)) {
					Map<String, Object> map = JsonTool.Stringtomap(m);
					if ((map != null) ) {
						String message_type = (String) map.get("message_type");
						String content = (String) map.get("content");
						String push_id = (String) map.get("id");
						
						// Type "200" never produces a notification.
						if (!"200".equals(message_type) && tag) {
							int notifyId;
							try {
								// message_type doubles as the notification id, so a newer push of
								// the same type replaces the older one. For example, two pushes of
								// type "3" leave a single notification with id 3. A non-numeric
								// type drops the message without any notice.
								notifyId = Integer.parseInt(message_type);
							} catch (NumberFormatException e) {
								return;
							}
							NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
							
							RemoteViews remoteViews = new RemoteViews("com.android.orderlier0.ui", R.layout.custom_notification);
							remoteViews.setImageViewResource(R.id.imageNo, R.drawable.qicon);
							remoteViews.setTextViewText(R.id.titleNo, AppInfoUtil.getAppName(context));
							remoteViews.setTextViewText(R.id.textNo, content);
							
							
							NotificationCompat.Builder builder = new NotificationCompat.Builder(context);

							builder.setContentTitle(AppInfoUtil.getAppName(context))
									.setContent(remoteViews)
									.setContentIntent(
									buildPendingIntent(message_type))
									.setVibrate(new long[] { 0, 300, 500, 700})
									.setWhen(System.currentTimeMillis())
									.setAutoCancel(true)
									.setOngoing(false)
									.setDefaults(Notification.DEFAULT_VIBRATE)
									.setPriority(NotificationCompat.PRIORITY_DEFAULT)
									.setSmallIcon(R.drawable.qicon);
							Notification notification = builder.build();
							//兼容 API 10 及以下版本
							if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.GINGERBREAD_MR1 ) {
								// On these older platforms the custom layout is only taken through
								// contentView, so the RemoteViews is assigned to it directly.
								notification.contentView = remoteViews;
							} 
							// The expanded form reuses the same layout.
							notification.bigContentView = remoteViews;
							notificationManager.notify(
									notifyId,
									notification);
							
							new PushStateUpdateThread(this, push_id).start();
						}
					}
				}
			}
		}
	}
	
	private Context context;

	/**
	 * Scans up to 1000 running tasks. A task whose base or top activity is WelcomeActivity marks
	 * the app as running, and a task whose top is LoginActivity_New marks login as showing.
	 * WelcomeActivity wins whenever it is found. Otherwise IndexActivity opens, unless login is
	 * showing, in which case LoginActivity_New opens. Each intent carries message_type as the
	 * "type" extra.
	 */
	private PendingIntent buildPendingIntent(String message_type) {
		ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		List<RunningTaskInfo> taskList = activityManager.getRunningTasks(1000);
		boolean isAppRunning = false;
		boolean isLoginRunning = false;
		for (RunningTaskInfo task : taskList) {

			if (task.baseActivity.getClassName().equals("com.android.orderlier0.ui.WelcomeActivity")
					|| task.topActivity.getClassName().equals("com.android.orderlier0.ui.WelcomeActivity")) 
			{
				isAppRunning = true;
			}
			else if(task.topActivity.getClassName().equals("com.android.orderlier0.ui.LoginActivity_New"))
			{
				isLoginRunning = true;
			}
			
		}
		
		System.out.println("isLoginRunning=="+isLoginRunning+"  isAppRunning=="+isAppRunning);

		PendingIntent pendingIntent = null;

		

		if (isAppRunning) {
			 Intent intent = new Intent(context, WelcomeActivity.class)
						.putExtra("type", message_type)
						.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
			
			// The parsed type is used as the request code, so different types keep separate
			// pending intents. parseInt cannot throw here because onReceive has already parsed the
			// same value.
			pendingIntent = PendingIntent.getActivity(context, Integer.parseInt(message_type), intent, 16);
		} 
		else if(!isLoginRunning)
		{
			 Intent intent = new Intent(context, IndexActivity.class)
			 			.putExtra("type", message_type)
						.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);;

			pendingIntent = PendingIntent.getActivity(context, Integer.parseInt(message_type), intent, 16);
		}
		else 
		{
			 Intent intent = new Intent(context, LoginActivity_New.class)
			 			.putExtra("type", message_type)
						.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);;

			pendingIntent = PendingIntent.getActivity(context, Integer.parseInt(message_type), intent, 16);
			
			System.out.println("uuuuuuuuuuuuuuuuuuuuuuuuuuuuuuuuuuuuuuuuuuuuuuuuuuuuuuuuu");
		}
		return pendingIntent;
	}

}
