/*
 * Click listener that stops the activity's audio recorder and then, if the record popup exists and
 * is showing, dismisses it and clears the activity's reference to it.
 */
package unnamed;

import android.view.View;

import com.android.orderlier0.ui.OnMeetingSurveyStatisticActivity;

public final class HidePopupListener implements View.OnClickListener {
	final OnMeetingSurveyStatisticActivity activity;

	public HidePopupListener(OnMeetingSurveyStatisticActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View view) {
      AudioRecorder recorder = OnMeetingSurveyStatisticActivity.getRecorder(this.activity);
      OnMeetingSurveyStatisticActivity.getVoiceButton(this.activity);
      recorder.stopRecording();
      // The popup reference can be absent, so it is checked before isShowing. Dismissal and
      // clearing happen only for a popup that is on screen.
      if ((OnMeetingSurveyStatisticActivity.getRecordPopup(this.activity) != null) && (OnMeetingSurveyStatisticActivity.getRecordPopup(this.activity).isShowing()))
      {
    	  OnMeetingSurveyStatisticActivity.getRecordPopup(this.activity).dismiss();
    	  OnMeetingSurveyStatisticActivity.clearRecordPopup(this.activity);
      }
	}

}
