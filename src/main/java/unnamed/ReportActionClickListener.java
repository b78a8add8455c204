/*
 * On a click that is not a rapid repeat, hands off to the fragment's static startVideoCapture call
 * for this listener's fragment.
 */
package unnamed;

import android.view.View;

import com.android.orderlier0.ui.ReportInfoFragment;

public final class ReportActionClickListener implements View.OnClickListener {

    final ReportInfoFragment fragment;

    public ReportActionClickListener(ReportInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {

        // 快速点击过滤处理
        if (AppUtils.isFastClick()) {
            return;
        }

        ReportInfoFragment.startVideoCapture(fragment);
    }

}
