package unnamed;

import android.content.Intent;
import android.view.View;

import com.android.orderlier0.ui.OnlineSurveyHistoryInfoActivity;
import com.android.orderlier0.ui.OnlineSurveyStatisticActivity;

/**
 * Opens the user's own answer to the survey whose statistics are shown.
 */
public final class SurveyHistoryClickListener implements View.OnClickListener {
	final OnlineSurveyStatisticActivity activity;

	public SurveyHistoryClickListener(OnlineSurveyStatisticActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		Intent intent = new Intent(this.activity, OnlineSurveyHistoryInfoActivity.class);
		intent.putExtra("view_id", OnlineSurveyStatisticActivity.getViewId(this.activity));
		intent.putExtra("dataId", OnlineSurveyStatisticActivity.getDataId(this.activity));
		intent.putExtra("model_id", OnlineSurveyStatisticActivity.getModelId(this.activity));
		this.activity.startActivity(intent);
	}
}
