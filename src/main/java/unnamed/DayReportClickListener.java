/*
 * On a click that is not a rapid repeat, opens the day-report screen for a result.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.android.orderlier0.ui.ReportInfoFragment;
import com.android.orderlier0.ui.ReportInfoTday;

public final class DayReportClickListener implements View.OnClickListener {

    final ReportInfoFragment fragment;

    public DayReportClickListener(ReportInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {

        // 快速点击过滤处理
        if (AppUtils.isFastClick()) {
            return;
        }

        Intent intent = new Intent(fragment.getActivity(), ReportInfoTday.class);
        // Request code 7 lets the fragment's onActivityResult tell this screen's result apart from
        // the others it launches.
        fragment.startActivityForResult(intent, 7);

    }

}
