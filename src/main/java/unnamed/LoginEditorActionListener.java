package unnamed;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;
import android.widget.Toast;

import com.android.orderlier.view.CustomProgressDialog;
import com.android.orderlier0.ui.LoginActivity_New;

/**
 * Action Listener for Editor Actions on the Login Buttons.
 */
public final class LoginEditorActionListener implements TextView.OnEditorActionListener {
    final LoginActivity_New activity;

    public LoginEditorActionListener(LoginActivity_New activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only the key-up of an IME_NULL action, such as the Enter key, logs in, so one press does
        // not log in twice. The event is read only after actionId matches; a soft keyboard may
        // send it once with a null event.
        if (actionId == EditorInfo.IME_NULL
                && (event == null || event.getAction() == KeyEvent.ACTION_UP)) {
            LoginActivity_New.setTelnum(activity, LoginActivity_New.getUsernameEdit(activity)
                    .getText().toString());
            LoginActivity_New.setPassword(activity, LoginActivity_New.getPasswordEdit(activity)
                    .getText().toString());
            // Same validation and login steps as LoginClickListener.
            if ("".equals(LoginActivity_New.getTelnum(activity))) {
                Toast.makeText(activity, "用户名不能为空！",
                        Toast.LENGTH_LONG).show();
            } else if ("".equals(LoginActivity_New.getPassword(activity))) {
                Toast.makeText(activity, "密码不能为空！",
                        Toast.LENGTH_LONG).show();
            } else {
                LoginActivity_New.setProgressDialog(activity,
                        CustomProgressDialog.createDialog(activity));
                LoginActivity_New.getProgressDialog(activity).show();
                LoginActivity_New.triggerLogin(activity);
            }
        }
        // Returns true for every action, so the editor action is always consumed here.
        return true;
    }
}
