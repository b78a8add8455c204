/*
 * Closes the survey statistics screen by finishing its activity; nothing is saved or sent.
 */
package unnamed;

import android.view.View;

import com.android.orderlier0.ui.OnlineSurveyStatisticActivity;

public final class SurveyCloseListener implements View.OnClickListener {
	final OnlineSurveyStatisticActivity activity;
	
	public SurveyCloseListener(OnlineSurveyStatisticActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View v) {
		this.activity.finish();
	}
}
