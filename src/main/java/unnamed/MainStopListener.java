/*
 * Click listener on HIKVideoDetailMainActivity that stops the video layout first and only then
 * calls startCutTask, so playback is halted before that task begins.
 */
package unnamed;

import android.view.View;

import com.android.orderlier0.ui.HIKVideoDetailMainActivity;

public final class MainStopListener implements View.OnClickListener {
    final HIKVideoDetailMainActivity activity;

    public MainStopListener(HIKVideoDetailMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        HIKVideoDetailMainActivity.getVideoLayout(this.activity).stopView();
        this.activity.startCutTask();
    }
}
