/*
 * Click listener that closes the GuaGuaLeActivity it was created with by calling finish, without
 * setting a result.
 */
package unnamed;

import android.view.View;

import com.android.orderlier0.ui.GuaGuaLeActivity;

public final class GuaGuaLeCloseListener implements View.OnClickListener {
    final GuaGuaLeActivity activity;

    public GuaGuaLeCloseListener(GuaGuaLeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.finish();
    }
}
