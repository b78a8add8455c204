/*
 * Click listener tied to one HIKVideoDetailActivity that makes these two calls in order on every
 * click and does nothing else.
 */
package unnamed;

import android.view.View;

import com.android.orderlier0.ui.HIKVideoDetailActivity;

/**
 * Stops the video layout before startDelayedSwitch runs.
 */
public final class StopViewListener implements View.OnClickListener {
    final HIKVideoDetailActivity activity;

    public StopViewListener(HIKVideoDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        HIKVideoDetailActivity.getVideoLayout(this.activity).stopView();
        this.activity.startDelayedSwitch();
    }
}
