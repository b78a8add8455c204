/*
 * Click listener that dismisses a showing record popup, sets the activity's record state to 2, and
 * then stops the recorder.
 */
package unnamed;

import android.view.View;

import com.android.orderlier0.ui.OnMeetingSurveyStatisticActivity;

public final class ModeSwitchListener implements View.OnClickListener {
	final OnMeetingSurveyStatisticActivity activity;
	
	public ModeSwitchListener(OnMeetingSurveyStatisticActivity activity){
		this.activity = activity;
	}
	public final void onClick(View view) {
      if((OnMeetingSurveyStatisticActivity.getRecordPopup(this.activity) != null) && (OnMeetingSurveyStatisticActivity.getRecordPopup(this.activity).isShowing()) ){
          OnMeetingSurveyStatisticActivity.getRecordPopup(this.activity).dismiss();
          OnMeetingSurveyStatisticActivity.clearRecordPopup(this.activity);
      }
      // Any state other than 1 ends TimerThread's loop, which keeps sending ticks only while the
      // state is 1.
      OnMeetingSurveyStatisticActivity.setRecordState(this.activity, 2);
      AudioRecorder recorder = OnMeetingSurveyStatisticActivity.getRecorder(this.activity);
      OnMeetingSurveyStatisticActivity.getVoiceButton(this.activity);
      recorder.stopRecording();
	}

}
