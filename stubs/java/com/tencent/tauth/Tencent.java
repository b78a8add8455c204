// Stand-in for the Tencent QQ SDK's Tencent: no network; shareToQQ hands the share on as an
// ACTION_SEND intent to the QQ app (package com.tencent.mobileqq), started for result, and the
// activity's onActivityResult passes the answer on to the listener (RESULT_OK: onComplete with the
// answer's extras; otherwise onCancel). Without a QQ app the listener gets onError.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import org.json.JSONException;
import org.json.JSONObject;

public class Tencent {
	static final String QQ_PACKAGE = "com.tencent.mobileqq";
	static final int REQUEST_SHARE = 5101;
	private final String appId;
	private IUiListener pending;

	private Tencent(String appId) {
		this.appId = appId;
	}

	public static Tencent createInstance(String appId, Context context) {
		return new Tencent(appId);
	}

	public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
		Intent intent = new Intent(Intent.ACTION_SEND).setPackage(QQ_PACKAGE).setType("text/plain");
		intent.putExtras(params);
		intent.putExtra("appId", appId);
		intent.putExtra(Intent.EXTRA_SUBJECT, params.getString("title"));
		intent.putExtra(Intent.EXTRA_TEXT, params.getString("summary") + "\n" + params.getString("targetUrl"));
		if (activity.getPackageManager().resolveActivity(intent, 0) == null) {
			listener.onError(new UiError(-1, "未安装QQ"));
			return;
		}
		pending = listener;
		activity.startActivityForResult(intent, REQUEST_SHARE);
	}

	public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode != REQUEST_SHARE || pending == null) return false;
		IUiListener listener = pending;
		pending = null;
		if (resultCode != Activity.RESULT_OK) {
			listener.onCancel();
			return true;
		}
		JSONObject response = new JSONObject();
		Bundle extras = data == null ? null : data.getExtras();
		try {
			if (extras != null) for (String key : extras.keySet()) response.put(key, String.valueOf(extras.get(key)));
		} catch (JSONException e) {
			listener.onError(new UiError(-1, e.getMessage()));
			return true;
		}
		listener.onComplete(response);
		return true;
	}
}
