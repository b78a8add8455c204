/*
 * Opens the phone number verification screen from the login activity and waits for its result.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.android.orderlier0.ui.LoginActivity_New;
import com.android.orderlier0.ui.TelNumVerificationActivity;

/**
 * Listener for the Verification by Tel Number Button.
 */
public final class TelVerifyClickListener implements View.OnClickListener {

    final LoginActivity_New activity;

    public TelVerifyClickListener(LoginActivity_New activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent();
        intent.setClass(activity, TelNumVerificationActivity.class);
        // Request code 1 marks this screen's result, distinct from the 2 used by registration.
        activity.startActivityForResult(intent, 1);
    }
}
