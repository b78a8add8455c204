/*
 * Close button listener for video playback. It clears the activity's surface holder and video
 * view, each only when present, and then finishes the activity.
 */
package unnamed;

import android.view.View;

import com.android.orderlier0.ui.VideoPlayActivity;

public final class VideoPlayCloseListener implements View.OnClickListener {
	final VideoPlayActivity activity;

	public VideoPlayCloseListener(VideoPlayActivity videoPlayActivity) {
		this.activity = videoPlayActivity;
	}

	public final void onClick(View v) {
		if (VideoPlayActivity.getSurfaceHolder(activity) != null)
		{
			VideoPlayActivity.clearSurfaceHolder(activity);
		}
		if (VideoPlayActivity.getVideoView(activity) != null)
		{
			VideoPlayActivity.clearVideoView(activity);
		}
		activity.finish();
	}
}
