/*
 * Whenever the watched view gains focus, sets the fragment's input target to "1", the counterpart
 * of the content listener's "2". Losing focus changes nothing.
 */
package unnamed;

import android.view.View;

import com.android.orderlier0.ui.ReportInfoFragment;

public final class TitleFocusChangeListener implements View.OnFocusChangeListener {

    final ReportInfoFragment fragment;

    public TitleFocusChangeListener(ReportInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        if (v.hasFocus()) {
            ReportInfoFragment.setInputTarget(fragment, "1");
        }
    }

}
