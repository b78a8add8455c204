/*
 * Saves the filled survey locally when the save button is pressed. It first writes a model record
 * together with the pictures and survey options, which yields an id. It then stamps each template
 * with the model and record ids and saves the templates one by one, joining checkbox selections
 * first. Any failed template stops the loop with a failure toast, and full success closes the
 * activity.
 */
package unnamed;

import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import com.android.orderlier.entity.ModelInfo;
import com.android.orderlier0.ui.OnMeetingSurveyStatisticActivity;

public final class SaveButtonClickListener implements View.OnClickListener {
	final OnMeetingSurveyStatisticActivity activity;
		
	public SaveButtonClickListener(OnMeetingSurveyStatisticActivity a)
	{
		activity = a;
	}
		
	@Override
	public final void onClick(View v) {
		// Moving focus to the button makes the edited field lose focus, so its focus listener
		// stores the text before the templates are saved.
		OnMeetingSurveyStatisticActivity.getSaveButton(activity).requestFocus();
		OnMeetingSurveyStatisticActivity.getSaveButton(activity).requestFocusFromTouch();
		ModelInfo modelInfo = new ModelInfo();
		modelInfo.setModel_id(OnMeetingSurveyStatisticActivity.getModelId(activity));
		modelInfo.setModelName(OnMeetingSurveyStatisticActivity.getModelName(activity));
		modelInfo.setOptType("1");
		modelInfo.setState("3");
		// A positive return is taken as the new record id, and zero or less means failure.
		int modelInfoId = OnMeetingSurveyStatisticActivity.getUserManager(activity).saveModelInfo(modelInfo,
				OnMeetingSurveyStatisticActivity.getPictures(activity));
		// This runs before the id is checked, so it is called even when the model save failed.
		OnMeetingSurveyStatisticActivity.getUserManager(activity).saveSurveyOption(OnMeetingSurveyStatisticActivity.getIsPhoto(activity), OnMeetingSurveyStatisticActivity.getIsAudio(activity),
				OnMeetingSurveyStatisticActivity.getIsVideo(activity), OnMeetingSurveyStatisticActivity.getIsTwoCode(activity), modelInfoId);
		if (modelInfoId > 0) {
			for (int i = 0; i < OnMeetingSurveyStatisticActivity.getTemplates(activity).size(); i++) {
				OnMeetingSurveyStatisticActivity.getTemplates(activity).get(i).setModelId(OnMeetingSurveyStatisticActivity.getModelId(activity));
				if ("checkbox".equals(OnMeetingSurveyStatisticActivity.getTemplates(activity).get(i)
						.getFieldType())) {
					// Non-empty temp slots are joined with ";". For example, "A", "", "C" gives
					// "A;C", and no selections leaves null.
					String save = null;
					String[] values = OnMeetingSurveyStatisticActivity.getTemplates(activity).get(i).getTempValue();
					if (values != null && values.length > 0) {
						boolean started = false;
						for (int k = 0; k < values.length; k++) {
							if (values[k] != null && !"".equals(values[k])) {
								String tem = OnMeetingSurveyStatisticActivity.getTemplates(activity).get(i)
										.getValue();
								if (!started) {
									save = values[k];
									started = true;
								} else {
									save += ";" + values[k];
								}
							}
						}
					}
					OnMeetingSurveyStatisticActivity.getTemplates(activity).get(i).setSaveValue(save);
				}
				OnMeetingSurveyStatisticActivity.getTemplates(activity).get(i).setModelInfoId(modelInfoId);
				int res = OnMeetingSurveyStatisticActivity.getUserManager(activity).saveTemplateInfo(
						OnMeetingSurveyStatisticActivity.getTemplates(activity).get(i));
				// Templates saved before a failure stay saved.
				if (res <= 0) {
					Toast toast = Toast.makeText(activity, "数据保存失败",
							Toast.LENGTH_SHORT);
					toast.setGravity(Gravity.CENTER, 0, 0);
					toast.show();
					return;
				}
			}
			Toast toast = Toast.makeText(activity, "数据保存成功", Toast.LENGTH_SHORT);
			toast.setGravity(Gravity.CENTER, 0, 0);
			toast.show();
			activity.finish();
			OnMeetingSurveyStatisticActivity.getScrollView(activity).requestFocus();
			OnMeetingSurveyStatisticActivity.getScrollView(activity).requestFocusFromTouch();
		} else {
			Toast toast = Toast.makeText(activity, "数据保存失败", Toast.LENGTH_SHORT);
			toast.setGravity(Gravity.CENTER, 0, 0);
			toast.show();
		}
	}
}
