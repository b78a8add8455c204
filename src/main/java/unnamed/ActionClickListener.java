/*
 * Click listener that passes the activity it was built with to the static
 * ReportRecordDetailActivity.showPhotoChooser each time the view is clicked.
 */
package unnamed;

import android.view.View;

import com.android.orderlier0.ui.ReportRecordDetailActivity;

/**
 * 单击附件图标
 * 展示附件类型菜单
 */
public final class ActionClickListener   implements View.OnClickListener {
	
	final ReportRecordDetailActivity activity;
	
	public ActionClickListener(ReportRecordDetailActivity report) {
		this.activity = report;
	}

	@Override
	public void onClick(View v) {
		ReportRecordDetailActivity.showPhotoChooser(activity);
	}

}
