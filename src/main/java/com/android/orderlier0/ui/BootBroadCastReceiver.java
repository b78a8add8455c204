/*
 * On boot completion, refreshes sign-in reminders through AppUtils.updateSignReminds(2, null); on
 * shutdown, saves the current time string as "lasttime" in the "breaknetwork" preferences.
 */
package com.android.orderlier0.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import unnamed.AppUtils;

public class BootBroadCastReceiver extends BroadcastReceiver {
	@Override
    public void onReceive(Context context, Intent intent) {
        if(intent.getAction().equals(Intent.ACTION_BOOT_COMPLETED)){//启动自动考勤提醒
        	AppUtils.updateSignReminds(2, null);
        } else if(intent.getAction().equals(Intent.ACTION_SHUTDOWN)){
        	SharedPreferences.Editor editor = context.getSharedPreferences("breaknetwork", Context.MODE_PRIVATE).edit();
            editor.putString("lasttime", AppUtils.getCurrentTimeString());
            // commit writes synchronously, so the value is on disk before onReceive returns during
            // shutdown.
            editor.commit();
        }
    }
}
