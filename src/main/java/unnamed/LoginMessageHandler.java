/*
 * Handles the messages that drive the login screen, choosing the action by msg.arg1. A login
 * result (arg1 0) is checked by its QCode: success saves the account, may start a download, or
 * opens the welcome screen, and other codes show a toast. Other arg1 values build the login
 * request, report download progress and merging, show a user count, and pick a full or incremental
 * update. Most state is read and written through static accessors on LoginActivity_New, so this
 * handler and the activity share one Logininfo, one stored account and one update type.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import com.android.orderlier.entity.Logininfo;
import com.android.orderlier.entity.PubDataList;
import com.android.orderlier.util.CrashApplication;
import com.android.orderlier.util.JsonTool;
import com.android.orderlier.view.MyDialog;
import com.android.orderlier0.ui.LoginActivity_New;
import com.android.orderlier0.ui.R;
import com.android.orderlier0.ui.WelcomeActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Runs on the looper it is created on, so the Toast, view and dialog calls below expect the main
 * thread.
 */
public final class LoginMessageHandler extends Handler {

	/**
	 * The screen whose state each branch reads and changes; it is held for the handler's lifetime.
	 */
	final LoginActivity_New activity;

	public LoginMessageHandler(LoginActivity_New activity) {
		this.activity = activity;
	}

	/**
	 * Picks the action by msg.arg1, not msg.what; arg1 values with no case (2, 4 and others) are
	 * ignored.
	 */
	@Override
	public final void handleMessage(Message msg) {
		switch (msg.arg1) {
		case 0:
			// Closes the login progress dialog before any outcome is shown, whatever the result
			// code is.
			if (LoginActivity_New.getProgressDialog(activity) != null) {
				LoginActivity_New.getProgressDialog(activity).dismiss();
			}
			// Stores the result on the activity first, because every later step reads it back
			// through getLoginInfo.
			LoginActivity_New.setLoginInfo(activity, (Logininfo) msg.obj);
			if ("00".equals(LoginActivity_New.getLoginInfo(activity).getQCode())) {
				// commit() writes the phone number synchronously before the screen may be finished
				// below.
				activity.getSharedPreferences("lbs_wq", Context.MODE_PRIVATE).edit()
						.putString("phone_str", LoginActivity_New.getTelnum(activity)).commit();
				LoginActivity_New.setCachedText(activity, LoginActivity_New.getLoginInfo(activity).getQempId());
				String qcompId = LoginActivity_New.getLoginInfo(activity).getQcompId();
				String qroleType = LoginActivity_New.getLoginInfo(activity).getQroleType();
				String qlocType = LoginActivity_New.getLoginInfo(activity).getQlocType();
				String qwidth = LoginActivity_New.getLoginInfo(activity).getQwidth();
				String qheight = LoginActivity_New.getLoginInfo(activity).getQheight();
				LoginActivity_New.setLastValue(activity, LoginActivity_New.getLoginInfo(activity).getQsrc());
				// A zero in either dimension replaces both, e.g. width "0" and height "800" become
				// 320 and 480.
				if (qwidth.equals("0") || qheight.equals("0")) {
					qwidth = "320";
					qheight = "480";
				}
				String qname = LoginActivity_New.getLoginInfo(activity).getQname();
				String qziplevel = LoginActivity_New.getLoginInfo(activity).getQziplevel();
				LoginActivity_New.getCachedText(activity);
				// Clears the stored login before saving the new one, so only this account stays
				// stored.
				LoginActivity_New.getUserInfoLoader(activity).clearUserLogin();
				LoginActivity_New.getUserInfoLoader(activity).saveUserLogin(LoginActivity_New.getCachedText(activity),
						qcompId, qname, LoginActivity_New.getTelnum(activity), LoginActivity_New.getPassword(activity),
						qroleType, qwidth, qheight, qziplevel, qlocType, LoginActivity_New.getLoginFlag(activity));
				if (!"2".equals(activity.updateChoice)) {
					LoginActivity_New.getUserInfoLoader(activity).updateSignType(activity.updateChoice);
				}
				// Any location type other than "2" needs GPS, so the environment is prepared when
				// GPS is off.
				if (!"2".equals(qlocType)) {
					if (!AppUtils.isGpsEnabled(activity)) {
						LoginActivity_New.prepareEnvironment(activity);
					}

				}
				// A Qupdate of 1 starts the download of the given version instead of leaving the
				// screen; the update flow continues through arg1 3, 6, 7 and 9.
				if (LoginActivity_New.getLoginInfo(activity).getQupdate() == 1) {
					LoginActivity_New.startDownloadTask(activity, LoginActivity_New.getLoginInfo(activity)
							.getQverson_code());
				} else {
					Intent intent = new Intent();
					intent.setClass(activity, WelcomeActivity.class);
					intent.putExtra("src", LoginActivity_New.getLoginInfo(activity).getQsrc());
					intent.putExtra("id", LoginActivity_New.getLoginInfo(activity).getFlag1());
					intent.putExtra("name", LoginActivity_New.getLoginInfo(activity).getFlag2());
					intent.putExtra("score", LoginActivity_New.getLoginInfo(activity).getFlag3());
					intent.putExtra("type", LoginActivity_New.getLoginType(activity));

					System.out.println("src>>>>>>>>" + LoginActivity_New.getLoginInfo(activity).getQsrc());
					System.out.println("id>>>>>>>>" + LoginActivity_New.getLoginInfo(activity).getFlag1());
					System.out.println("name>>>>>>>>" + LoginActivity_New.getLoginInfo(activity).getFlag2());
					System.out.println("score>>>>>>>>" + LoginActivity_New.getLoginInfo(activity).getFlag3());

					activity.startActivity(intent);
					// Finishing the login screen keeps Back from returning to it after the welcome
					// screen opens.
					activity.finish();
				}

			} else if ("01".equals(LoginActivity_New.getLoginInfo(activity).getQCode())) {
				Toast.makeText(activity, "您输入的手机号码在外勤平台不存在！", Toast.LENGTH_LONG).show();
			} else if ("02".equals(LoginActivity_New.getLoginInfo(activity).getQCode())) {
				Toast.makeText(activity, "您输入的密码错误！", Toast.LENGTH_LONG).show();
				// Only when the login flag is "0" is the login view rebuilt after a wrong
				// password.
				if ("0".equals(LoginActivity_New.getLoginFlag(activity))) {
					activity.setupLoginView();
				}
			} else if ("03".equals(LoginActivity_New.getLoginInfo(activity).getQCode())) {
				Toast.makeText(activity, "手机号码与卡号不匹配！", Toast.LENGTH_LONG).show();
			} else if ("04".equals(LoginActivity_New.getLoginInfo(activity).getQCode())) {
				Toast.makeText(activity, "您还未开通该项业务,请与管理员联系！", Toast.LENGTH_LONG).show();
			} else if ("05".equals(LoginActivity_New.getLoginInfo(activity).getQCode())) {
				Toast.makeText(activity, "您的该项业务已关闭,请与管理员联系！", Toast.LENGTH_LONG).show();
			} else if ("06".equals(LoginActivity_New.getLoginInfo(activity).getQCode())) {

				Toast.makeText(activity, "您未录入手机卡唯一识别号,为保证所有功能的使用正常,请联系客服人员完善资料！", Toast.LENGTH_LONG).show();
				// Rewrites the code to "11" when Qvalid is "11", otherwise to "00", so resending
				// goes down the expired-password or the success path.
				if ("11".equals(LoginActivity_New.getLoginInfo(activity).getQvalid())) {
					LoginActivity_New.getLoginInfo(activity).setQCode(
							LoginActivity_New.getLoginInfo(activity).getQvalid());
				} else {
					LoginActivity_New.getLoginInfo(activity).setQCode("00");
				}
				// Posts the rewritten Logininfo as an arg1 0 message on the activity's handler, so
				// the arg1 0 handling runs again after this toast.
				Message message = activity.handler.obtainMessage();
				message.obj = LoginActivity_New.getLoginInfo(activity);
				message.arg1 = 0;
				activity.handler.sendMessage(message);
			} else if ("07".equals(LoginActivity_New.getLoginInfo(activity).getQCode())) {
				// Rewrites the code as for "06", but here the result waits for the user's choice
				// in the dialog.
				if ("11".equals(LoginActivity_New.getLoginInfo(activity).getQvalid())) {
					LoginActivity_New.getLoginInfo(activity).setQCode(
							LoginActivity_New.getLoginInfo(activity).getQvalid());
				} else {
					LoginActivity_New.getLoginInfo(activity).setQCode("00");
				}
				// The dialog carries the Logininfo under the "logininfo" key and calls back into
				// the activity, which holds the choice.
				Map<String, Object> map = new HashMap<String, Object>();
				map.put("logininfo", LoginActivity_New.getLoginInfo(activity));
				// Showing a dialog on a finishing activity can fail with a bad window token, so it
				// is skipped then.
				if (!activity.isFinishing()) {
					MyDialog dialog = new MyDialog(activity, R.style.Theme_dialog, "提示信息",
							"您当前使用的手机卡与登记的卡信息不同，是否确认修改?", "确定", "取消", map);
					dialog.setCallfuc(activity);
					dialog.show();
				}
			} else if ("08".equals(LoginActivity_New.getLoginInfo(activity).getQCode())) {
				Toast.makeText(activity, "当前无网络信号,请检查网络！", Toast.LENGTH_LONG).show();
			} else if ("09".equals(LoginActivity_New.getLoginInfo(activity).getQCode())) {
				Toast.makeText(activity, "网络通讯异常,请与管理员联系！", Toast.LENGTH_LONG).show();
			} else if ("11".equals(LoginActivity_New.getLoginInfo(activity).getQCode())) {
				// The expired-password path saves the same account record as success but opens no
				// screen, stores no phone number and sets no sign type.
				Toast.makeText(activity, "密码有效期已过,请修改登录密码！", Toast.LENGTH_LONG).show();
				LoginActivity_New.setCachedText(activity, LoginActivity_New.getLoginInfo(activity).getQempId());
				String qcompId = LoginActivity_New.getLoginInfo(activity).getQcompId();
				String qroleType = LoginActivity_New.getLoginInfo(activity).getQroleType();
				String qlocType = LoginActivity_New.getLoginInfo(activity).getQlocType();
				String qwidth = LoginActivity_New.getLoginInfo(activity).getQwidth();
				String qheight = LoginActivity_New.getLoginInfo(activity).getQheight();
				if (qwidth.equals("0") || qheight.equals("0")) {
					qwidth = "320";
					qheight = "480";
				}
				String qname = LoginActivity_New.getLoginInfo(activity).getQname();
				String qziplevel = LoginActivity_New.getLoginInfo(activity).getQziplevel();
				LoginActivity_New.getCachedText(activity);
				LoginActivity_New.getUserInfoLoader(activity).clearUserLogin();
				LoginActivity_New.getUserInfoLoader(activity).saveUserLogin(LoginActivity_New.getCachedText(activity),
						qcompId, qname, LoginActivity_New.getTelnum(activity), LoginActivity_New.getPassword(activity),
						qroleType, qwidth, qheight, qziplevel, qlocType, LoginActivity_New.getLoginFlag(activity));
			} else if ("12".equals(LoginActivity_New.getLoginInfo(activity).getQCode())) {
				Toast.makeText(activity, "手机号未录入IMSI号！", Toast.LENGTH_LONG).show();
			} else {
				Toast.makeText(activity, "不明使用异常,请与管理员联系！", Toast.LENGTH_LONG).show();
			}

			break;

		case 1:
			String result = (String) msg.obj;
			Toast toast = null;
			// Only the result "00" counts as a successful write-back of the upgrade log; any other
			// value, null included, shows the failure toast.
			if ("00".equals(result)) {
				toast = Toast.makeText(activity, "升级日志回写成功", Toast.LENGTH_SHORT);
			} else {
				toast = Toast.makeText(activity, "升级日志回写失败", Toast.LENGTH_SHORT);
			}
			toast.setGravity(Gravity.CENTER, 0, 0);
			toast.show();
			break;

		case 3:
			// Only the "downend" marker ends the app; it finishes the screen and then stops the
			// process.
			if ("downend".equals((String) msg.obj)) {
				activity.finish();
				System.exit(0);
			}
			break;

		case 5:
			// The IMSI handed in by the sender; when null it is replaced from the local store
			// below.
			String msgs = (String) msg.obj;
			String osVersion = AppInfoUtil.getOsVersion();
			String devicetype = AppInfoUtil.getDeviceModel();
			// fixed IMSI for certain terminal numbers
			if ("10000000001".equals(LoginActivity_New.getTelnum(activity))) {
				msgs = "460000000000001";
			} else if ("10000000002".equals(LoginActivity_New.getTelnum(activity))) {
				msgs = "460000000000002";
			} else if ("10000000003".equals(LoginActivity_New.getTelnum(activity))) {
				msgs = "460000000000003";
			} else if ("10000000004".equals(LoginActivity_New.getTelnum(activity))) {
				msgs = "460000000000004";
			} else if ("10000000005".equals(LoginActivity_New.getTelnum(activity))) {
				msgs = "460000000000005";
			}
			// With no IMSI the stored one is used, and "aa" is sent when none is stored either.
			if (msgs == null) {
				msgs = LoginActivity_New.getUserInfoLoader(activity).getImsi();
				if (msgs == null) {
					msgs = "aa";
				}
			} else {
				// A known IMSI is synced with the store: updated when it differs, saved when none
				// is stored, left alone when equal.
				String location_imsi = LoginActivity_New.getUserInfoLoader(activity).getImsi();
				System.out.println("location_imsi=" + location_imsi);
				if (location_imsi != null) {
					if (!msgs.equals(location_imsi)) {
						LoginActivity_New.getUserInfoLoader(activity).updateImsi(msgs);
					}
				} else {
					LoginActivity_New.getUserInfoLoader(activity).saveImsi(msgs);
				}
			}
			Map<String, Object> map = new HashMap<String, Object>();
			map.put("terinalCode", LoginActivity_New.getTelnum(activity));
			map.put("Qpassword", LoginActivity_New.getPassword(activity));
			map.put("imsis", msgs);
			map.put("deviceType", devicetype);
			// The OS version and CrashApplication.getUrl() are sent in one field joined by '#'.
			map.put("osVersion", osVersion + "#" + CrashApplication.getUrl());
			map.put("versionName", AppInfoUtil.getVersionName(activity));
			map.put("versionKey", AppInfoUtil.getMetaData(activity.getApplicationContext(), "KEY"));
			map.put("locversioncode", AppInfoUtil.getMetaData(activity.getApplicationContext(), "VERSION"));
			map.put("versionStyle", "1");
			map.put("versionType", "apk");
			map.put("sqlType", "proc");
			map.put("sqlKey", "proc_login_client_android_wq3.0");
			// The map is turned into JSON first, so clearing it afterwards does not change the
			// request text.
			String json = JsonTool.maptojson(map);
			map.clear();
			LoginActivity_New.runBackgroundTask(activity, json);
			break;

		case 6:
			// Scales messageCode against lastActionTime to a whole percent, e.g. 250 and 1000 give
			// 25.
			int percent = (int) (activity.messageCode * 100 / activity.lastActionTime);
			LoginActivity_New.getMessageView(activity).setText("已下载" + percent + "%");
			break;

		case 7:
			// Update type 1 is the incremental path (set under arg1 9): the download still has to
			// be merged, so a background check starts.
			if (LoginActivity_New.getUpdateType(activity) == 1) {
				LoginActivity_New.getMessageView(activity).setText("下载完成,正在合成中,请稍后");
				LoginActivity_New.startBackgroundCheck(activity);
			} else {
				// Any other type needs no merge, so the loading dialog closes and the post-update
				// task runs at once.
				LoginActivity_New.getLoadingDialog(activity).dismiss();
				LoginActivity_New.getMessageView(activity).setText("下载完成");
				activity.postUpdateTask();
			}
			break;

		case 8:
			int counts = 0;
			PubDataList pubDataList = (PubDataList) msg.obj;
			// A null list leaves the user-count view unchanged.
			if (pubDataList != null) {
				List<Map<String, Object>> data = new ArrayList<Map<String, Object>>();
				data = pubDataList.getData();
				// Only the first row is read; a missing COUNTS is treated as zero.
				Object countsValue = data.get(0).get("COUNTS");
				Double double1 = null;
				if (countsValue == null) {
					counts = 0;
				} else {
					// The value is cast to Double and truncated, e.g. 12.0 shows as 12 users.
					double1 = (Double) data.get(0).get("COUNTS");
					counts = double1.intValue();
				}
				// A count of zero hides the view rather than showing zero users.
				if (counts == 0) {
					LoginActivity_New.getUsersCountView(activity).setVisibility(View.GONE);
				} else {
					LoginActivity_New.getUsersCountView(activity).setText("用户发展量：" + counts + "户");
				}
			}
			break;

		case 9:
			LoginActivity_New.setIncrementalSize(activity, ((Long) msg.obj).longValue());
			// A zero incremental size selects type 2, the full update; any other size selects type
			// 1, the incremental one.
			if (LoginActivity_New.getIncrementalSize(activity) == 0) {
				LoginActivity_New.setUpdateType(activity, 2);
			} else {
				LoginActivity_New.setUpdateType(activity, 1);
			}

			// The login result is handled again only after the update type is set, so that
			// handling sees the chosen type.
			activity.handleLoginInfo(LoginActivity_New.getLoginInfo(activity));
			break;

		default:
			break;
		}
	}

}
