/*
 * Handles the results that the loading threads post back to the receiver's handler, keyed by what.
 * For what 0, it stores the day's shift, field-work, signed and vacation lists on the receiver. It
 * then sets one wake-up alarm for each shift still ahead today and marks the day as queried in
 * preferences. For what 1, it rebuilds the receiver's list of Wi-Fi content and BSSID pairs and
 * asks the receiver to match it. Failures are only logged.
 */
package unnamed;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.android.orderlier.entity.PubData;
import com.android.orderlier.entity.PubDataList;
import com.android.orderlier0.ui.AutoTaskReceiver;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class AutoTaskHandler extends Handler {
	final AutoTaskReceiver receiver;
	
	public AutoTaskHandler(AutoTaskReceiver receiver) {
		this.receiver = receiver;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			PubData pubData_task = (PubData) msg.obj;
			if (null != pubData_task && pubData_task.getCode().equals("00")) {
				receiver.typeCode = (String) pubData_task.getData().get("flag");
				receiver.statusFlag = (String) pubData_task.getData().get("Qis_free");
				// Flag "002" or "003" with Qis_free "0" stops here. No lists are stored and no
				// alarms are set for that day.
				if ("002".equals(receiver.typeCode) && "0".equals(receiver.statusFlag)) {
					Log.w(receiver.tag, "本日已请假，无需打考勤！");
					return;
				} else if ("003".equals(receiver.typeCode) && "0".equals(receiver.statusFlag)) {
					Log.w(receiver.tag, "本日未配置考勤信息！");
					return;
				}
				
				// 班次
				receiver.pendingTasks = (List<Map<String, Object>>) pubData_task.getData().get("SHIFTLIST");
				// 外勤
				receiver.runningTasks = (List<Map<String, Object>>) pubData_task.getData().get("PURPOSELIST");
				// 已签到
				receiver.finishedTasks = (List<Map<String, Object>>) pubData_task.getData().get("SIGNLIST");
				receiver.failedTasks = (List<Map<String, Object>>) pubData_task.getData().get("VACATION_PERS");
				
				if (null != receiver.pendingTasks && receiver.pendingTasks.size() > 0) {
					int listInner = 0;
					int listLength = receiver.pendingTasks.size();
					if (null != receiver.pendingTasks && listLength > 0) {
						// Each shift map must hold non-null SCHDULETIMME, DATERECORD, ID and the
						// four VALID* entries, because toString() is called on each. listInner
						// counts from 1 and is the PendingIntent request code, so each shift
						// position gets its own alarm. FLAG_UPDATE_CURRENT replaces the extras of
						// an alarm already set at that position.
						for (Map<String, Object> map : receiver.pendingTasks) {
							listInner++;
							String schdultime = map.get("SCHDULETIMME").toString();
							map.get("DATERECORD").toString();
							String id = map.get("ID").toString();
							map.get("VALIDBEFOREBEGIN").toString();
							String validafterbegin = map.get("VALIDAFTERBEGIN").toString();
							map.get("VALIDBEFOREEND").toString();
							map.get("VALIDAFTEREND").toString();
							
							// Takes the five characters before the last '-' and drops the colon,
							// so "08:30-17:30" gives "0830".
							String signTime = schdultime.substring(schdultime.lastIndexOf("-") - 5, schdultime.lastIndexOf("-")).replace(":", "");
							// yyyyMMddHHmmss
							String TIME = validafterbegin.substring(0, 8) + signTime + "00";
							
							// Only the hour and minute of TIME are used below. The calendar keeps
							// the current date, so the eight leading characters taken from
							// VALIDAFTERBEGIN only count toward the length check.
							if (null != TIME && TIME.length() == 14) {
								AlarmManager am = (AlarmManager) receiver.context.getSystemService(Context.ALARM_SERVICE);
					            Intent intent = new Intent("com.jxtii.msoft.util.AUTO_TASK_START");
					            intent.putExtra("SCHDULE_ID", id);
					            PendingIntent sender = PendingIntent.getBroadcast(receiver.context, listInner, intent, PendingIntent.FLAG_UPDATE_CURRENT);

					            Calendar whenToSign = Calendar.getInstance();
								whenToSign.set(Calendar.HOUR_OF_DAY, Integer.parseInt(TIME.substring(8, 10)));
								whenToSign.set(Calendar.MINUTE, Integer.parseInt(TIME.substring(10, 12)));
								whenToSign.set(Calendar.SECOND, 0);
								
								// The shift time is compared before the 10-minute offset is
								// applied. An 08:30 shift seen at 08:00 gets an alarm at 08:20;
								// one seen after 08:30 gets no alarm.
								if (whenToSign.getTimeInMillis() >= System.currentTimeMillis()) {
									whenToSign.add(Calendar.MINUTE, -10);
									Log.w(receiver.tag, "TimeInMillis >= current");
									am.set(AlarmManager.RTC_WAKEUP, whenToSign.getTimeInMillis(), sender);// 设置闹铃
									
									Date date = new Date(whenToSign.getTimeInMillis());
									SimpleDateFormat simDataFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
									String data = simDataFormat.format(date);
									receiver.reportEvent("AmTime = " + data);
								} else {
									Log.w(receiver.tag, "TimeInMillis < current");
								}
							}
						}
						
						// 查询成功，修改查询标识
						SharedPreferences pref_autoTaskReceiver = receiver.context.getApplicationContext().getSharedPreferences(
								"AUTO_TASK", Context.MODE_PRIVATE);
						// This day marker is written only when the shift list is non-empty. Its
						// value is today's compact date followed by "T".
						String currentDate = DateUtils.getTodayCompact();
						pref_autoTaskReceiver.edit().putString("AUTO_TASK_RECEIVER", currentDate + "T").commit();
					}
				}
			} else {
				Log.w(receiver.tag, "网络异常，未取到考勤配置项！");
			}
			break;
		case 1:
			PubDataList pubData_wifi = (PubDataList) msg.obj;
			if (null != pubData_wifi && pubData_wifi.getCode().equals("00")) {
				List<Map<String, Object>> dataList = pubData_wifi.getData();
				if (null != dataList && dataList.size() > 0) {
					// The list is replaced only when data arrives. An empty or failed result keeps
					// the previous list and skips matchWifiTasks.
					receiver.bssidList = new ArrayList<Map<String,String>>();
					// 获取wifi自动考勤配置信息
					for (Map<String, Object> map : dataList) {
						String wifiContent = map.get("CONTENT").toString();
						String wifiBssid = map.get("BSSID").toString();
						
						Map<String, String> wifiMap = new HashMap<String, String>();
						wifiMap.put("wifiContent", wifiContent);
						wifiMap.put("wifiBssid", wifiBssid);
						receiver.bssidList.add(wifiMap);
					}
					// 数据准备完毕
					receiver.matchWifiTasks();
				} else {
					Log.w(receiver.tag, "WIFI自动考勤信息为空！");
				}
			} else {
				String messageContent = "网络异常，未获取到WIFI自动考勤信息！";
				Log.w(receiver.tag, messageContent);
			}
			break;

		default:
			break;
		}
	}
}
