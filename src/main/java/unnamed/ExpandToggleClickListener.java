/*
 * Toggles the approver list between shown and hidden on each click. The page's pic count acts as
 * the state flag: 0 means collapsed and 1 means expanded.
 */
package unnamed;

import android.view.View;

import com.android.orderlier0.ui.R;
import com.android.orderlier0.ui.SignHistoryInfoActivity;

/**
 * 切换审批人员列表的展开与收起
 */
final class ExpandToggleClickListener implements View.OnClickListener {

    final InfoMessageHandler handler;

    ExpandToggleClickListener(InfoMessageHandler infoMessageHandler) {
        handler = infoMessageHandler;
    }

    public final void onClick(View view) {
        // A value of 0 shows the list, switches to the up arrow and stores 1. Any other value
        // hides the list, shows the down arrow and stores 0, so the next click undoes the change.
        if (SignHistoryInfoActivity.getPicCount(handler.activity) == 0) {
            SignHistoryInfoActivity.getUserListView(handler.activity).setVisibility(View.VISIBLE);
            SignHistoryInfoActivity.getCheckDownIcon(handler.activity).setImageResource(R.drawable.btn_up);
            SignHistoryInfoActivity.setPicCount(handler.activity, 1);
        } else {
            SignHistoryInfoActivity.getUserListView(handler.activity).setVisibility(View.GONE);
            SignHistoryInfoActivity.getCheckDownIcon(handler.activity).setImageResource(R.drawable.btn_down);
            SignHistoryInfoActivity.setPicCount(handler.activity, 0);
        }
    }
}
