/*
 * Handles the welcome button on the login screen: unless clicks come too fast, it may open
 * WelcomeActivity with the login result, then closes the login activity and removes its overlay
 * dialog view. Every value it reads comes through LoginActivity_New's static accessors.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.android.orderlier0.ui.LoginActivity_New;
import com.android.orderlier0.ui.WelcomeActivity;

/**
 * On Click Listener for the Login Welcome Button.
 */
public final class LoginWelcomeClickListener implements View.OnClickListener {

    final LoginActivity_New activity;

    public LoginWelcomeClickListener(LoginActivity_New activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // A click that AppUtils.isFastClick flags does nothing at all.
        if (!AppUtils.isFastClick()) {
            // Only an update flag of "0" opens the welcome screen; since equals is called on the
            // literal, a null flag just skips it.
            if ("0".equals(LoginActivity_New.getUpdateFlag(activity))) {
                Intent intent = new Intent(activity, WelcomeActivity.class);
                // The extras carry source, id, name and score from the login info, plus the login
                // type.
                intent.putExtra("src", LoginActivity_New.getLoginInfo(activity)
                        .getQsrc());
                intent.putExtra("id", LoginActivity_New.getLoginInfo(activity)
                        .getFlag1());
                intent.putExtra("name", LoginActivity_New
                        .getLoginInfo(activity).getFlag2());
                intent.putExtra("score", LoginActivity_New
                        .getLoginInfo(activity).getFlag3());
                intent.putExtra("type", LoginActivity_New.getLoginType(activity));
                System.out.println("src>>>>>>>>"
                        + LoginActivity_New.getLoginInfo(activity).getQsrc());
                System.out.println("id>>>>>>>>"
                        + LoginActivity_New.getLoginInfo(activity).getFlag1());
                System.out.println("name>>>>>>>>"
                        + LoginActivity_New.getLoginInfo(activity).getFlag2());
                System.out.println("score>>>>>>>>"
                        + LoginActivity_New.getLoginInfo(activity).getFlag3());
                activity.startActivity(intent);
            }
            // Runs on every accepted click, whether or not the welcome screen was opened.
            activity.finish();
            // The overlay view is removed only when both it and the window manager are non-null.
            if (LoginActivity_New.getDialogView(activity) != null
                    && LoginActivity_New.getWindowManager(activity) != null) {
                LoginActivity_New.getWindowManager(activity).removeView(
                        LoginActivity_New.getDialogView(activity));
            }
        }
    }
}
