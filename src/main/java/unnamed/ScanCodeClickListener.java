/*
 * On a click that is not a rapid repeat, opens the capture screen for a result.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.android.orderlier0.ui.ReportInfoFragment;
import com.zijunlin.Zxing.Demo.CaptureActivity;

public final class ScanCodeClickListener implements View.OnClickListener {

    final ReportInfoFragment fragment;

    public ScanCodeClickListener(ReportInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {

        // 快速点击过滤处理
        if (AppUtils.isFastClick()) {
            return;
        }

        Intent scanInt = new Intent(fragment.getActivity(), CaptureActivity.class);
        // Request code 10 marks the scan result for the fragment's onActivityResult.
        fragment.startActivityForResult(scanInt, 10);
    }

}
