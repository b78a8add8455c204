/*
 * Click listener that sets the activity's mode to 3 and calls getAttrValueList, whose return value
 * is not used here. It then opens the type search dialog.
 */
package unnamed;

import android.view.View;

import com.android.orderlier0.ui.ReportRecordDetailActivity;

/**
 * 切换模式并刷新列表
 */
public final class ModeSwitchClickListener  implements
		View.OnClickListener {
	
	final ReportRecordDetailActivity activity;

	public ModeSwitchClickListener(ReportRecordDetailActivity report) {
		this.activity = report;
	}

	@Override
	public void onClick(View v) {
		ReportRecordDetailActivity.setMode(activity, 3);
		ReportRecordDetailActivity.getAttrValueList(activity);
		ReportRecordDetailActivity.showTypeSearchDialog(activity);
	}

	}
