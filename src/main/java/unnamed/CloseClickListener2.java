/*
 * Click listener that closes the survey statistic screen by calling finish on the activity it was
 * built with, whatever view was clicked.
 */
package unnamed;

import android.view.View;

import com.android.orderlier0.ui.OnMeetingSurveyStatisticActivity;

public final class CloseClickListener2 implements View.OnClickListener {
	final OnMeetingSurveyStatisticActivity activity;
	
	public CloseClickListener2(OnMeetingSurveyStatisticActivity activity) {
		this.activity = activity;
	}
	public final void onClick(View view) {
      this.activity.finish();
	}

}
