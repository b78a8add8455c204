/*
 * Whenever the watched view gains focus, sets the fragment's input target to "2". Losing focus
 * leaves the target as it was.
 */
package unnamed;

import android.view.View;

import com.android.orderlier0.ui.ReportInfoFragment;

public final class ContentFocusChangeListener implements View.OnFocusChangeListener {

    final ReportInfoFragment fragment;

    public ContentFocusChangeListener(ReportInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        if (v.hasFocus()) {
            ReportInfoFragment.setInputTarget(fragment, "2");
        }
    }

}
