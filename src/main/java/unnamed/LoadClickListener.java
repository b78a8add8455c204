/*
 * Click listener that hands off to the activity's static startVideoCapture helper with the
 * activity; which view was clicked does not matter.
 */
package unnamed;

import android.view.View;

import com.android.orderlier0.ui.OnMeetingSurveyStatisticActivity;

public final class LoadClickListener implements View.OnClickListener {
	final OnMeetingSurveyStatisticActivity activity;

	public LoadClickListener(OnMeetingSurveyStatisticActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View view) {
		OnMeetingSurveyStatisticActivity.startVideoCapture(this.activity);
	}

}
