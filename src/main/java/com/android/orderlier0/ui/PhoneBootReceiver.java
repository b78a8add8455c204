/*
 * Starts call-state monitoring when a broadcast arrives while the phone is ringing and the
 * "callreminder" flag in the private "option" preferences is true. It registers a new
 * CallStateReceiver with TelephonyManager for call-state changes; otherwise it returns without
 * doing anything.
 */
package com.android.orderlier0.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import unnamed.CallStateReceiver;

/**
 * 通话提醒功能 在onReceive()中动态注册Phone状态监听器，实现对通话状态的实时监控
 */

public class PhoneBootReceiver extends BroadcastReceiver {
	/**
	 * Call reminders are off unless "callreminder" was saved as true.
	 */
	@Override
	public void onReceive(Context context, Intent intent) {
		SharedPreferences sp = context.getSharedPreferences("option", Context.MODE_PRIVATE);
		boolean callReminder = sp.getBoolean("callreminder", false);

		if (callReminder == false) // 通话提醒不开启
		{
			return;
		} else {
			// 获取相关服务
			TelephonyManager telephonyManager = (TelephonyManager) context
					.getSystemService(Context.TELEPHONY_SERVICE);
			// Checked when the broadcast is handled; if the phone is idle or off-hook at that
			// moment, no listener is registered.
			if (telephonyManager.getCallState() == TelephonyManager.CALL_STATE_RINGING) // 来电响铃状态
			{
				// 开启listener
				System.out.println("callreminder=" + callReminder);
				CallStateReceiver listener = new CallStateReceiver(context);
				// A new listener is registered on every matching broadcast.
				telephonyManager.listen(listener, PhoneStateListener.LISTEN_CALL_STATE);
			}
		}
	}
}
