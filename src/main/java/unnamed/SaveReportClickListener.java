/*
 * Saves the current survey as a local record. A ModelInfo is stored together with the pictures,
 * then the survey's media options, then each field's TemplateInfo, linked to the new record id.
 * Checkbox fields first have their checked option values joined into a save value. The activity
 * finishes only after every field saves; the first field that fails stops the loop with a toast.
 */
package unnamed;

import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import com.android.orderlier.entity.ModelInfo;
import com.android.orderlier.entity.TemplateInfo;
import com.android.orderlier0.ui.OnlineSurveyReportActivity;

public final class SaveReportClickListener implements View.OnClickListener
{
  final OnlineSurveyReportActivity activity;

  public SaveReportClickListener(OnlineSurveyReportActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onClick(View view)
  {
    // Moving focus to the save button makes a focused text field lose focus. Its focus listener
    // can then store the latest text before the field values are read.
    OnlineSurveyReportActivity.getSaveButton(this.activity).requestFocus();
    OnlineSurveyReportActivity.getSaveButton(this.activity).requestFocusFromTouch();
    ModelInfo localModelInfo = new ModelInfo();
    localModelInfo.setModel_id(OnlineSurveyReportActivity.getModelId(this.activity));
    localModelInfo.setModelName(OnlineSurveyReportActivity.getModelName(this.activity));
    localModelInfo.setOptType("1");
    localModelInfo.setState("3");
    // saveModelInfo returns the new record id, and anything 0 or below counts as failure. The
    // survey options are saved with that id before the check is made.
    int i = OnlineSurveyReportActivity.getDataManager(this.activity).saveModelInfo(localModelInfo, OnlineSurveyReportActivity.getPictures(this.activity));
    OnlineSurveyReportActivity.getDataManager(this.activity).saveSurveyOption(OnlineSurveyReportActivity.getIsPhoto(this.activity), OnlineSurveyReportActivity.getIsAudio(this.activity), OnlineSurveyReportActivity.getIsVideo(this.activity), OnlineSurveyReportActivity.getIsTwoCode(this.activity), i);
    if (i > 0)
    {
      // The loop has no condition of its own. It ends by returning, either after the last field
      // with the success toast or at the first field that fails to save.
      for (int j = 0; ; j++)
      {
        if (j >= OnlineSurveyReportActivity.getTemplateInfos(this.activity).size())
        {
          Toast successToast = Toast.makeText(this.activity, "数据保存成功", Toast.LENGTH_SHORT);
          successToast.setGravity(Gravity.CENTER, 0, 0);
          successToast.show();
          this.activity.finish();
          OnlineSurveyReportActivity.getScrollView(this.activity).requestFocus();
          OnlineSurveyReportActivity.getScrollView(this.activity).requestFocusFromTouch();
          return;
        }
        ((TemplateInfo)OnlineSurveyReportActivity.getTemplateInfos(this.activity).get(j)).setModelId(OnlineSurveyReportActivity.getModelId(this.activity));
        if ("checkbox".equals(((TemplateInfo)OnlineSurveyReportActivity.getTemplateInfos(this.activity).get(j)).getFieldType()))
        {
          // join the checked options with ';'
          int k = 0;
          String saveValue = null;
          String[] tempValues = ((TemplateInfo)OnlineSurveyReportActivity.getTemplateInfos(this.activity).get(j)).getTempValue();
          // The first checked option starts the string and later ones are
          // appended with ';', so {"A","","C"} gives "A;C". With nothing checked, saveValue stays
          // null.
          if ((tempValues != null) && (tempValues.length > 0))
          {
            for (int m = 0; m < tempValues.length; m++)
            {
              if ((tempValues[m] == null) || ("".equals(tempValues[m])))
                continue;
              String value = ((TemplateInfo)OnlineSurveyReportActivity.getTemplateInfos(this.activity).get(j)).getValue();
              if (k == 0)
              {
                k = 1;
                saveValue = tempValues[m];
                continue;
              }
              saveValue = new StringBuilder(String.valueOf(saveValue)).append(";").append(tempValues[m]).toString();
            }
          }
          ((TemplateInfo)OnlineSurveyReportActivity.getTemplateInfos(this.activity).get(j)).setSaveValue(saveValue);
        }
        ((TemplateInfo)OnlineSurveyReportActivity.getTemplateInfos(this.activity).get(j)).setModelInfoId(i);
        // saveTemplateInfo must return more than 0 for the loop to go on to the next field.
        if (OnlineSurveyReportActivity.getDataManager(this.activity).saveTemplateInfo((TemplateInfo)OnlineSurveyReportActivity.getTemplateInfos(this.activity).get(j)) > 0)
          continue;
        Toast fieldFailToast = Toast.makeText(this.activity, "数据保存失败", Toast.LENGTH_SHORT);
        fieldFailToast.setGravity(Gravity.CENTER, 0, 0);
        fieldFailToast.show();
        return;
      }
    }
    // Reached only when the record itself could not be saved.
    Toast failToast = Toast.makeText(this.activity, "数据保存失败", Toast.LENGTH_SHORT);
    failToast.setGravity(Gravity.CENTER, 0, 0);
    failToast.show();
  }
}
