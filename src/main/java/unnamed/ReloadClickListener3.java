/*
 * Opens the sign history page's filter panel, through the static showFilterPanel accessor, when
 * the attached view is clicked.
 */
package unnamed;

import android.view.View;

import com.android.orderlier0.ui.SignHistoryActivity;

public final class ReloadClickListener3 implements View.OnClickListener {
    final SignHistoryActivity activity;

    public ReloadClickListener3(SignHistoryActivity signHistoryActivity) {
        activity = signHistoryActivity;
    }

    public final void onClick(View view) {
        SignHistoryActivity.showFilterPanel(activity);
    }
}
