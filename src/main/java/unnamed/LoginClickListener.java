/*
 * Validates the login form and starts login when the button is clicked; the typed user name and
 * password are first copied into the activity so triggerLogin can read them there.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

import com.android.orderlier.view.CustomProgressDialog;
import com.android.orderlier0.ui.LoginActivity_New;

/**
 * On Click Listener for Login Button.
 */
public final class LoginClickListener implements View.OnClickListener {
    final LoginActivity_New activity;

    public LoginClickListener(LoginActivity_New activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        LoginActivity_New.setTelnum(activity, LoginActivity_New.getUsernameEdit(activity)
                .getText().toString());
        LoginActivity_New.setPassword(activity, LoginActivity_New.getPasswordEdit(activity)
                .getText().toString());
        // Only the first empty field is reported, user name before password; text of only spaces
        // is not empty and passes.
        if ("".equals(LoginActivity_New.getTelnum(activity))) {
            Toast.makeText(activity, "用户名不能为空！",
                    Toast.LENGTH_LONG).show();
        } else if ("".equals(LoginActivity_New.getPassword(activity))) {
            Toast.makeText(activity, "密码不能为空！",
                    Toast.LENGTH_LONG).show();
        } else {
            // A new progress dialog is stored on the activity and shown before login starts, so it
            // is visible while triggerLogin runs.
            LoginActivity_New.setProgressDialog(activity,
                    CustomProgressDialog.createDialog(activity));
            LoginActivity_New.getProgressDialog(activity).show();
            LoginActivity_New.triggerLogin(activity);
        }
    }
}
