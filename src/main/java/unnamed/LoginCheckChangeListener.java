/*
 * Stores the user's sign-type choice when a login check box is toggled: checked writes "0" through
 * the activity's user info loader and to its updateChoice field, and unchecked writes "1" to both.
 */
package unnamed;

import android.widget.CompoundButton;

import com.android.orderlier0.ui.LoginActivity_New;

/**
 * On Change Listener for the Choice of Update.
 */
public final class LoginCheckChangeListener implements
        CompoundButton.OnCheckedChangeListener {

    final LoginActivity_New activity;

    public LoginCheckChangeListener(LoginActivity_New activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        System.out.println(isChecked);
        if (isChecked) {
            LoginActivity_New.getUserInfoLoader(activity)
                    .updateSignType("0");
            activity.updateChoice = "0";
        } else {
            // Only this branch keeps the loader's return value, printing it after the checked
            // state.
            int result = LoginActivity_New.getUserInfoLoader(activity)
                    .updateSignType("1");
            activity.updateChoice = "1";
            System.out.println(String.valueOf(isChecked) + result);
        }
    }
}
