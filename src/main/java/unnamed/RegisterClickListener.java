/*
 * Opens the user registration screen from the login activity and waits for its result.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.android.orderlier0.ui.LoginActivity_New;
import com.android.orderlier0.ui.UserRegActivity;

/**
 * On Click Listener for Register Button.
 */
public final class RegisterClickListener implements View.OnClickListener {
    final LoginActivity_New activity;

    public RegisterClickListener(LoginActivity_New activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent();
        intent.setClass(activity, UserRegActivity.class);
        // Request code 2 comes back with this screen's result, distinct from the 1 used for phone
        // verification.
        activity.startActivityForResult(intent, 2);
    }
}
