/*
 * On a click that is not a rapid repeat, opens the draft list screen for a result.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.android.orderlier0.ui.DraftListActivity;
import com.android.orderlier0.ui.ReportInfoFragment;

public final class DraftListClickListener implements View.OnClickListener {

    final ReportInfoFragment fragment;

    public DraftListClickListener(ReportInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {

        // 快速点击过滤处理
        if (AppUtils.isFastClick()) {
            return;
        }

        Intent newin = new Intent(fragment.getActivity(), DraftListActivity.class);
        // Request code 8 identifies the draft list's result when it reaches the fragment's
        // onActivityResult.
        fragment.startActivityForResult(newin, 8);

    }

}
