/*
 * Opens a screen for the tapped survey, chosen by its survey state. State 1 opens the report
 * screen for a result, state 2 opens the statistics screen, and any other state does nothing. The
 * fragment's onActivityResult handles the report screen's result under request code 1.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.android.orderlier.entity.ModelInfo;
import com.android.orderlier0.ui.OnlineSurveyReportActivity;
import com.android.orderlier0.ui.OnlineSurveyStatisticActivity;

final class SurveyItemClickListener
  implements AdapterView.OnItemClickListener
{
  final SurveyListFragment fragment;

  SurveyItemClickListener(SurveyListFragment paramSurveyListFragment)
  {
    this.fragment = paramSurveyListFragment;
  }

  public final void onItemClick(AdapterView<?> parent, View view, int position, long id)
  {
    // One is subtracted from the list position, so list position 1 reads models index 0.
    ModelInfo localModelInfo = this.fragment.models.get(position - 1);
    Intent localIntent = new Intent();
    if ("1".equals(localModelInfo.getSurveystate()))
    {
      localIntent.setClass(this.fragment.getActivity(), OnlineSurveyReportActivity.class);
      localIntent.putExtra("model_id", localModelInfo.getModel_id());
      localIntent.putExtra("view_id", localModelInfo.getView_id());
      localIntent.putExtra("modelname", localModelInfo.getModelName());
      localIntent.putExtra("is_photo", localModelInfo.getIs_photo());
      localIntent.putExtra("is_aduio", localModelInfo.getIs_aduio());
      localIntent.putExtra("is_video", localModelInfo.getIs_video());
      localIntent.putExtra("is_two_code", localModelInfo.getIs_two_code());
      localIntent.putExtra("surveystate", localModelInfo.getSurveystate());
      localIntent.putExtra("survey_type", localModelInfo.getSurvey_type());
      localIntent.putExtra("survey_remark", localModelInfo.getContent());
      this.fragment.startActivityForResult(localIntent, 1);
    }
    // This while acts as an if: any state other than 2 returns here. A state-1 item therefore
    // launches only the report screen and never reaches the statistics launch below.
    while (!"2".equals(localModelInfo.getSurveystate()))
      return;
    localIntent.setClass(this.fragment.getActivity(), OnlineSurveyStatisticActivity.class);
    localIntent.putExtra("model_id", localModelInfo.getModel_id());
    localIntent.putExtra("view_id", localModelInfo.getView_id());
    localIntent.putExtra("data_id", localModelInfo.getId());
    this.fragment.startActivity(localIntent);
  }
}
