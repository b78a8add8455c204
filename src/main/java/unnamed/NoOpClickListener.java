/*
 * Click listener whose onClick does nothing, so a click on a view it is set on has no effect here.
 */
package unnamed;

import android.view.View;

import com.android.orderlier0.ui.ReportRecordDetailActivity;

/**
 * 空监听按钮
 */
public final class NoOpClickListener  implements View.OnClickListener {

	final ReportRecordDetailActivity activity;
	
	public NoOpClickListener(ReportRecordDetailActivity report) {
		this.activity = report;
	}

	@Override
	public void onClick(View v) {
		
	}
	
}
