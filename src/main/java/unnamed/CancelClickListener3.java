/*
 * Closes the search dialog when its cancel area is tapped, ignoring taps that
 * AppUtils.isFastClick() flags.
 */
package unnamed;

import android.view.View;

/**
 * 取消操作<br>
 * 1.关闭搜索面板<br>
 *
 */
final class CancelClickListener3 implements View.OnClickListener {
    private final ExplainCheckFragment fragment;

    CancelClickListener3(ExplainCheckFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if(!AppUtils.isFastClick()){
            // OpenSearchClickListener creates searchDialog before it attaches this listener.
            fragment.searchDialog.cancel();
        }
    }
}
