package unnamed;

import android.view.View;

import com.android.orderlier0.ui.ReportDraftActivity;

public final class SecondFieldFocusListener implements View.OnFocusChangeListener {

    final ReportDraftActivity a;

    public SecondFieldFocusListener(ReportDraftActivity activity) {
        a = activity;
    }

    @Override
    public final void onFocusChange(View view, boolean flag) {
        // Records "2" on gaining focus. Losing focus leaves the last value unchanged.
        if (view.hasFocus()) {
            ReportDraftActivity.setFocusField(a, "2");
        }
    }
}
