// Stand-in for the WeChat SDK's WXAPIFactory: no network; a share request is handed on as an
// ACTION_SEND intent to the WeChat app (package com.tencent.mm) carrying title, description, page,
// scene, transaction and thumbnail, and sendReq says whether it could be started.
package com.tencent.mm.sdk.openapi;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;

public class WXAPIFactory {
	static final String WX_PACKAGE = "com.tencent.mm";

	public static IWXAPI createWXAPI(final Context context, final String appId, boolean checkSignature) {
		return new IWXAPI() {
			private String registered;

			public boolean isWXAppInstalled() {
				try {
					context.getPackageManager().getPackageInfo(WX_PACKAGE, 0);
					return true;
				} catch (PackageManager.NameNotFoundException e) {
					return false;
				}
			}

			public boolean registerApp(String id) {
				registered = id;
				return id != null;
			}

			public boolean sendReq(SendMessageToWX.Req req) {
				if (registered == null || req.message == null) return false;
				WXMediaMessage msg = req.message;
				Intent intent = new Intent(Intent.ACTION_SEND).setPackage(WX_PACKAGE).setType("text/plain")
						.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
						.putExtra(Intent.EXTRA_SUBJECT, msg.title)
						.putExtra(Intent.EXTRA_TEXT, msg.description + "\n" + msg.mediaObject.webpageUrl)
						.putExtra("appId", registered).putExtra("transaction", req.transaction)
						.putExtra("scene", req.scene).putExtra("thumbData", msg.thumbData);
				try {
					context.startActivity(intent);
					return true;
				} catch (ActivityNotFoundException e) {
					return false;
				}
			}

			public void unregisterApp() {
				registered = null;
			}
		};
	}
}
