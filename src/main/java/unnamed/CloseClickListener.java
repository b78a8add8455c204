/*
 * Closes the detail screen when tapped, without setting a result, so the list screen keeps the
 * row.
 */
package unnamed;

import android.view.View;

import com.android.orderlier0.ui.Explain_Check_Info_Activity;

/**
 * 点击关闭
 */
public final class CloseClickListener implements View.OnClickListener {
    private final Explain_Check_Info_Activity activity;

    public CloseClickListener(Explain_Check_Info_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
