/*
 * Click listener that starts recording into the activity's voice button, sets the record state to
 * 1, starts file sync, and rebuilds the layout from the view given at construction rather than the
 * clicked one.
 */
package unnamed;

import android.view.View;

import com.android.orderlier0.ui.OnMeetingSurveyStatisticActivity;

public final class ViewRefreshListener implements View.OnClickListener {
	final OnMeetingSurveyStatisticActivity activity;
	private final View view; 
	
	public ViewRefreshListener(OnMeetingSurveyStatisticActivity activity, View view){
		this.activity = activity;
		this.view = view;
	}

	public final void onClick(View clickedView) {
      OnMeetingSurveyStatisticActivity.getRecorder(this.activity).startRecording(OnMeetingSurveyStatisticActivity.getVoiceButton(this.activity));
      // State 1 is the value TimerThread loops on, so its per-second ticks continue from here.
      OnMeetingSurveyStatisticActivity.setRecordState(this.activity,1);
      this.activity.startFileSync();
      this.activity.initLayout(this.view);
	}

}
