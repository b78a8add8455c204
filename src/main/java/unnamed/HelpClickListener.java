/*
 * Opens the in-app web help screen from the login activity, passing it a help page address and a
 * page title as intent extras.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.android.orderlier.util.CrashApplication;
import com.android.orderlier0.ui.HelpForWebActivity;
import com.android.orderlier0.ui.LoginActivity_New;

/**
 * On Click Listener for Help.
 */
public final class HelpClickListener implements View.OnClickListener {
    final LoginActivity_New activity;

    public HelpClickListener(LoginActivity_New activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        Intent i = new Intent(activity, HelpForWebActivity.class);
        // The address is the app's base URL from CrashApplication with a fixed help page path
        // appended, so it follows whatever that base URL returns.
        i.putExtra("url", CrashApplication.getUrl() + "SYSNOTICE/2090.html");
        i.putExtra("title", "在线帮助");
        activity.startActivity(i);
    }
}
