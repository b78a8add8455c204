/*
 * Finishes the sign history page it was built with whenever the view it is attached to is clicked,
 * which closes that page.
 */
package unnamed;

import android.view.View;

import com.android.orderlier0.ui.SignHistoryActivity;

/**
 * 点击后关闭当前页面
 */
public final class CloseClickListener4 implements View.OnClickListener {
    final SignHistoryActivity activity;

    public CloseClickListener4(SignHistoryActivity signHistoryActivity) {
        activity = signHistoryActivity;
    }

    public final void onClick(View view) {
        activity.finish();
    }
}
