/*
 * Records "2" as the focused field whenever the view gains focus; it pairs with
 * FirstFieldFocusListener, which records "1", and loss of focus changes nothing.
 */
package unnamed;

import android.view.View;

import com.android.orderlier0.ui.ReportDraftActivity;

public final class SecondFieldFocusListener implements View.OnFocusChangeListener {

    final ReportDraftActivity activity;

    public SecondFieldFocusListener(ReportDraftActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        if (view.hasFocus()) {
            ReportDraftActivity.setFocusField(activity, "2");
        }
    }
}
