package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.android.orderlier.util.CrashApplication;

public final class UrlHandler extends Handler {
	final CrashApplication app;

	public UrlHandler(final CrashApplication parent) {
		this.app = parent;

	}

	@Override
	public final void handleMessage(final Message msg) {
		switch (msg.arg1) {
		case 0:
			String host = (String) msg.obj;
			String serverUrl = "http://" + host + "/";
			CrashApplication.context
					.getSharedPreferences("url_basic", Context.MODE_PRIVATE)
					.edit()
					.putString("url", serverUrl)
					.commit();
			break;
		default:
			break;
		}
	}
}
