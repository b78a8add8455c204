/*
 * Opens the registration terms page by starting DisplayWebActivity. It passes a URL built from the
 * application's base URL plus the protocol page path, and a title extra.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.android.orderlier.util.CrashApplication;
import com.android.orderlier0.ui.DisplayWebActivity;
import com.android.orderlier0.ui.UserRegActivity;

public final class RegProtocolListener implements View.OnClickListener {
	final UserRegActivity activity;
	@Override
	public final void onClick(View v) {
		// 用户注册条款
		Intent intent = new Intent();
		intent.setClass(activity, DisplayWebActivity.class);
		intent.putExtra("url", CrashApplication.getUrl() + "login_new_code/regis/experience_protocol.html");
		intent.putExtra("title", "用户注册条款");
		activity.startActivity(intent);
	}
	public RegProtocolListener(UserRegActivity orgRegActivity) {
		super();
		this.activity = orgRegActivity;
	}
}
