package unnamed;

import android.view.View;

import com.android.orderlier0.ui.ArchiveModelActivity;

/**
 * 摄像按钮事件监听
 */
public final class VideoButtonClickListener implements View.OnClickListener {
	final ArchiveModelActivity act;
	public VideoButtonClickListener(ArchiveModelActivity activity){
		act = activity;
	}
	@Override
	public final void onClick(View v) {
		ArchiveModelActivity.startVideoCapture(act);
	}

}
