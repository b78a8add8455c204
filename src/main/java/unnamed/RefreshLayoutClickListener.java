/*
 * On tap, moves focus to the bottom layout, starts voice recording tied to the voice button and
 * sets upload state 1. It then starts syncing and rebuilds the layout from the view given at
 * construction.
 */
package unnamed;

import android.view.View;

import com.android.orderlier0.ui.Statistic_CustomerReportRecordDetailActivity;

/**
 * 提交点击事件
 */
public final class RefreshLayoutClickListener implements View.OnClickListener {
    final Statistic_CustomerReportRecordDetailActivity activity;
	private final View view;
	public RefreshLayoutClickListener(Statistic_CustomerReportRecordDetailActivity customerReportRecordDetailActivity, View view1) {
		super();
		activity = customerReportRecordDetailActivity;
		view = view1;
	}

	/**
	 * 点击事件
	 */
	@Override
	public void onClick(View view1) {
		Statistic_CustomerReportRecordDetailActivity.getBottomLayout(activity).requestFocus();
		Statistic_CustomerReportRecordDetailActivity.getBottomLayout(activity).requestFocusFromTouch();
		Statistic_CustomerReportRecordDetailActivity.getRecorder(activity).startRecording(Statistic_CustomerReportRecordDetailActivity.getVoiceButton(activity));
		// State 1 is the value ProgressTickThread keeps ticking on.
		Statistic_CustomerReportRecordDetailActivity.setUploadState(activity, 1);
		activity.startSync();
		// Uses the view stored at construction, not the tapped view passed to onClick.
		activity.initLayout(view);
	}
}
