package unnamed;

import android.view.View;

import com.android.orderlier0.ui.ReportDraftActivity;

public final class FirstFieldFocusListener implements View.OnFocusChangeListener {

    final ReportDraftActivity a;

    public FirstFieldFocusListener(ReportDraftActivity activity) {
        a = activity;
    }

    @Override
    public final void onFocusChange(View view, boolean flag) {
        // Records "1" on gaining focus. Losing focus leaves the last value unchanged.
        if (view.hasFocus()) {
            ReportDraftActivity.setFocusField(a, "1");
        }
    }
}
