/*
 * Records "1" as the focused field on the activity whenever the view gains focus; losing focus
 * leaves the last value in place.
 */
package unnamed;

import android.view.View;

import com.android.orderlier0.ui.ReportDraftActivity;

public final class FirstFieldFocusListener implements View.OnFocusChangeListener {

    final ReportDraftActivity activity;

    public FirstFieldFocusListener(ReportDraftActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        if (view.hasFocus()) {
            ReportDraftActivity.setFocusField(activity, "1");
        }
    }
}
