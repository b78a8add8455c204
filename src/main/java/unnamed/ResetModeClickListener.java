/*
 * Closes any showing confirm dialog and clears its field, switches the activity to mode 2, then
 * stops the audio recording.
 */
package unnamed;

import android.view.View;

import com.android.orderlier0.ui.ReportRecordDetailActivity;

/**
 * 模式重置
 */
public final class ResetModeClickListener implements View.OnClickListener 
{
	final ReportRecordDetailActivity activity;
	
	
	public ResetModeClickListener(ReportRecordDetailActivity activity) 
	{
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v)
	{
		if(ReportRecordDetailActivity.getConfirmDialog(activity) != null && ReportRecordDetailActivity.getConfirmDialog(activity).isShowing())
		{
			ReportRecordDetailActivity.getConfirmDialog(activity).dismiss();
			ReportRecordDetailActivity.clearConfirmDialog(activity);
		}
		
		// The mode is set before recording stops; stopRecording runs even when no dialog was
		// showing.
		ReportRecordDetailActivity.setMode(activity, 2);
		
		AudioRecorder recorder = ReportRecordDetailActivity.getRecorder(activity);
		ReportRecordDetailActivity.getVoiceButton(activity);
		recorder.stopRecording();
	}
}
