package unnamed;

import android.view.View;

import com.android.orderlier0.ui.ArchiveModelActivity;

/**
 * 照片按钮事件监听：选择相册或拍照
 */
public final class PicButtonClickListener implements View.OnClickListener {
	final ArchiveModelActivity act;
	public PicButtonClickListener(ArchiveModelActivity activity){
		act = activity;
	}
	@Override
	public final void onClick(View v) {
		ArchiveModelActivity.showPickDialog(act);
	}

}
