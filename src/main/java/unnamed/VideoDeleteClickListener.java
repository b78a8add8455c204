/*
 * Click listener that builds a themed confirmation dialog asking whether to delete the video, with
 * confirm and cancel buttons. It registers the play activity as the dialog's callback before
 * showing it.
 */
package unnamed;

import android.view.View;

import com.android.orderlier.view.MyDialog;
import com.android.orderlier0.ui.R;
import com.android.orderlier0.ui.VideoPlayActivity;

public final class VideoDeleteClickListener implements View.OnClickListener {
	final VideoPlayActivity activity;

	public VideoDeleteClickListener(VideoPlayActivity videoPlayActivity) {
		this.activity = videoPlayActivity;
	}

	public final void onClick(View v) {
		MyDialog myDiglog = new MyDialog(activity, R.style.Theme_dialog,
				"删除提示",
				"您确定要删除该视频?", "确定", "取消", null);
		myDiglog.setCallfuc(activity);
		myDiglog.show();
	}
}
