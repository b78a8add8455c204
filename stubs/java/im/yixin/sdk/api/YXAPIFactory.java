// Stand-in for the Yixin SDK's YXAPIFactory: no network; a share request is handed on as an
// ACTION_SEND intent to the Yixin app (package im.yixin) carrying title, description, page, scene,
// transaction and thumbnail, and sendRequest says whether it could be started.
package im.yixin.sdk.api;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

public class YXAPIFactory {
	static final String YX_PACKAGE = "im.yixin";

	public static IYXAPI createYXAPI(final Context context, final String appId) {
		return new IYXAPI() {
			private boolean registered;

			public boolean isYXAppInstalled() {
				try {
					context.getPackageManager().getPackageInfo(YX_PACKAGE, 0);
					return true;
				} catch (PackageManager.NameNotFoundException e) {
					return false;
				}
			}

			public boolean registerApp() {
				registered = appId != null;
				return registered;
			}

			public boolean sendRequest(SendMessageToYX.Req req) {
				if (!registered || req.message == null) return false;
				YXMessage msg = req.message;
				Intent intent = new Intent(Intent.ACTION_SEND).setPackage(YX_PACKAGE).setType("text/plain")
						.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
						.putExtra(Intent.EXTRA_SUBJECT, msg.title)
						.putExtra(Intent.EXTRA_TEXT, msg.description + "\n" + msg.messageData.webPageUrl)
						.putExtra("appId", appId).putExtra("transaction", req.transaction)
						.putExtra("scene", req.scene).putExtra("thumbData", msg.thumbData);
				try {
					context.startActivity(intent);
					return true;
				} catch (ActivityNotFoundException e) {
					return false;
				}
			}

			public void unRegisterApp() {
				registered = false;
			}
		};
	}
}
