package unnamed;

import android.view.View;

import com.android.orderlier0.ui.ReportRecordDetailActivity;

/**
 * 单击录音按钮时开始录音、计时并弹出录音框
 */
public final class ReplyFocusClickListener  implements View.OnClickListener {
	
	final ReportRecordDetailActivity activity;
	private final View view;
	
	public ReplyFocusClickListener(ReportRecordDetailActivity report,
			View view) {
		this.activity = report;
		this.view = view;
	}

	@Override
	public void onClick(View v) {
		// Focus moves to the action layout, in touch mode too, before recording starts, the record
		// state becomes 1 (the state the timer thread ticks on) and the record popup opens.
		ReportRecordDetailActivity.getActionLayout(activity).requestFocus();
		ReportRecordDetailActivity.getActionLayout(activity).requestFocusFromTouch();
	
		ReportRecordDetailActivity.getRecorder(activity).startRecording(ReportRecordDetailActivity.getVoiceButton(activity));
		ReportRecordDetailActivity.setReplyMode(activity, 1);
		activity.startRecordTimer();
		// Lays out the view given at construction, not the clicked one.
		activity.initLayout(view);
	}

		}
