/*
 * Stops the activity's audio recording and then closes the confirm dialog if it is on screen.
 */
package unnamed;

import android.view.View;

import com.android.orderlier0.ui.ReportRecordDetailActivity;

public final class ConfirmDismissClickListener implements View.OnClickListener 
{
	final ReportRecordDetailActivity activity;
	
	
	public ConfirmDismissClickListener(ReportRecordDetailActivity activity) 
	{
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) 
	{
		AudioRecorder recorder = ReportRecordDetailActivity.getRecorder(activity);
		ReportRecordDetailActivity.getVoiceButton(activity);
		recorder.stopRecording();
		// The dialog may be absent or already hidden; its field is cleared after dismissing so
		// later checks see no dialog.
		if(ReportRecordDetailActivity.getConfirmDialog(activity) != null && ReportRecordDetailActivity.getConfirmDialog(activity).isShowing()) 
		{
			ReportRecordDetailActivity.getConfirmDialog(activity).dismiss();
			ReportRecordDetailActivity.clearConfirmDialog(activity);
		}
	}
}
