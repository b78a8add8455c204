/*
 * Runs when the media player is prepared. It reads the screen size, sizes the activity's surface
 * holder to the full screen, keeps the screen on, starts the video view and then marks the
 * activity as playing. The surface holder and video view must already be set on the activity when
 * this runs.
 */
package unnamed;

import android.media.MediaPlayer;
import android.util.DisplayMetrics;

import com.android.orderlier0.ui.VideoPlayActivity;

public final class VideoPreparedListener implements MediaPlayer.OnPreparedListener {
	final VideoPlayActivity activity;

	public VideoPreparedListener(VideoPlayActivity videoPlayActivity) {
		this.activity = videoPlayActivity;
	}

	public final void onPrepared(MediaPlayer mp) {
		DisplayMetrics dm = new DisplayMetrics();
		// 取得窗口属性
		activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
		String str = "手机屏幕分辨率为:" + dm.widthPixels + " X " + dm.heightPixels;
		System.out.println(str);

		// 自动播放...
		VideoPlayActivity.getSurfaceHolder(activity).setFixedSize(dm.widthPixels, dm.heightPixels);
		VideoPlayActivity.getSurfaceHolder(activity).setKeepScreenOn(true);
		VideoPlayActivity.getVideoView(activity).start();

		VideoPlayActivity.markPlaying(activity);
	}
}
