/*
 * Closes the dialog it was built with when tapped, unless AppUtils.isFastClick reports a rapid
 * repeat tap; in that case the tap is ignored and the dialog stays open.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

import com.android.orderlier0.ui.Statistic_CustomerReportRecordDetailActivity;

/**
 * 取消对话框事件
 */
public final class DismissDialogListener implements View.OnClickListener {
    final Statistic_CustomerReportRecordDetailActivity activity;
	private final Dialog dialog;
	public DismissDialogListener(Statistic_CustomerReportRecordDetailActivity customerReportRecordDetailActivity, Dialog dialog1) {
		super();
		this.activity = customerReportRecordDetailActivity;
		dialog = dialog1;
	}

	/**
	 * 点击事件
	 */
	@Override
	public void onClick(View view) {
		boolean fastClick = AppUtils.isFastClick();	//判断是否是快速操作
		if (!fastClick) {	//不是快速操作
			dialog.cancel();	//取消对话框
		}
	}
}
