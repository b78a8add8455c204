/*
 * stopView runs before finish so playback ends while the activity is still alive. setResult must
 * come before finish for the caller to receive RESULT_OK.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

import com.android.orderlier0.ui.HIKVideoDetailActivity;

/**
 * Stops the video before finishing and returns RESULT_OK to the caller.
 */
public final class StopAndFinishListener implements View.OnClickListener {
    final HIKVideoDetailActivity activity;

    public StopAndFinishListener(HIKVideoDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        HIKVideoDetailActivity.getVideoLayout(this.activity).stopView();
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }
}
