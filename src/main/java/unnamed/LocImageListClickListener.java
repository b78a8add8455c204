/*
 * Closes the attachment dialog and opens LocImageListActivity for result with request code 2. That
 * code differs from the 0 used when launching the camera, so the two results can be told apart.
 */
package unnamed;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.android.orderlier0.ui.LocImageListActivity;
import com.android.orderlier0.ui.ReportRecordDetailActivity;

/**
 * 单击展示附件菜单项
 * 本地图库里面选取
 */
public final class LocImageListClickListener  implements
		View.OnClickListener {
	
	final ReportRecordDetailActivity activity;
	private final Dialog dialog;
	
	public LocImageListClickListener(ReportRecordDetailActivity report,
			Dialog dialog) {
		this.activity = report;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		// 关闭对话框
		dialog.cancel();
		Intent intent = new Intent();
		intent.setClass(activity, LocImageListActivity.class);
		activity.startActivityForResult(intent, 2);
	}

	
	
	}
