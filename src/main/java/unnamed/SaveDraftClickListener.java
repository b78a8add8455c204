/*
 * Saves the form as a local draft. It refuses an empty work name, then builds a ModelInfo with
 * state "0" from the location, the first template field, the task data and the title, and saves it
 * together with the pictures. A positive returned id is stamped on each template field before that
 * field is saved, and the first failed field save stops the loop with a failure toast. Full
 * success shows a success toast, sets RESULT_OK and finishes the activity.
 */
package unnamed;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import com.android.orderlier.entity.ModelInfo;
import com.android.orderlier0.ui.TemplateActivity;

public final class SaveDraftClickListener implements View.OnClickListener {
	final TemplateActivity activity;

	public SaveDraftClickListener(TemplateActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		// Taking focus makes a focused EditText lose it first, so a focus-loss listener such as
		// EditTextFocusListener3 can store the title before it is checked below.
		TemplateActivity.getDraftButton(activity).requestFocus();
		TemplateActivity.getDraftButton(activity)
				.requestFocusFromTouch();
		if ((TemplateActivity.getFormTitle(activity) == null)
				|| ("".equals(TemplateActivity.getFormTitle(activity)))) {
			Toast toast = Toast.makeText(activity, "请输入工作名称", Toast.LENGTH_SHORT);
			toast.setGravity(Gravity.CENTER, 0, 0);
			toast.show();
			return;
		} else {
			ModelInfo modelInfo = new ModelInfo();
			// Location fields stay unset when no fix has arrived yet; the draft still saves
			// without them.
			if (TemplateActivity.getLocation(activity) != null) {
				modelInfo.setCorlatitude(String.valueOf(TemplateActivity
						.getLocation(activity).getCorLatitude()));
				modelInfo.setCorlongititude(String.valueOf(TemplateActivity
						.getLocation(activity).getCorLongitude()));
				modelInfo.setLatitude(String.valueOf(TemplateActivity
						.getLocation(activity).getLatitude()));
				modelInfo.setLongititude(String.valueOf(TemplateActivity
						.getLocation(activity).getLongittude()));
				modelInfo.setLocDesc(TemplateActivity.getLocation(activity)
						.getLocDesc());
			}
			// Model id and name come from the first field, so the field list must not be empty or
			// get(0) throws.
			modelInfo.setModel_id(TemplateActivity
					.getTemplateFields(activity).get(0).getModelId());
			modelInfo.setModelName(TemplateActivity
					.getTemplateFields(activity).get(0).getModelName());
			modelInfo.setOptType(TemplateActivity.getOptType(activity));
			modelInfo.setTask_result_id(TemplateActivity
					.getTaskResultId(activity));
			modelInfo.setState("0");
			modelInfo.setTaskItem(TemplateActivity.getTaskItem(activity));
			modelInfo.setTaskTime(TemplateActivity.getTaskTime(activity));
			modelInfo.setTitle(TemplateActivity.getFormTitle(activity));
			int modelInfoId = TemplateActivity.getLoginHelper(activity)
					.saveModelInfo(modelInfo, TemplateActivity.getPictures(activity));
			// Zero or a negative id means the ModelInfo was not saved; in that case no field is
			// written and the activity stays open.
			if (modelInfoId > 0) {
				for (int m = 0; m < TemplateActivity
						.getTemplateFields(activity).size(); m++) {// 复选框特殊处理
					// Checkbox choices are joined with ";"
					// and null or empty entries are skipped. For example, {"a","","b"} gives
					// "a;b".
					if ("checkbox"
							.equals(TemplateActivity.getTemplateFields(
									activity).get(m).getFieldType())) {
						String value = null;
						String[] vals = TemplateActivity.getTemplateFields(
								activity).get(m).getTempValue();
						boolean first = true;
						if ((vals != null) && (vals.length > 0)) {
							for (int ji = 0; ji < vals.length; ji++) {
								if ((vals[ji] != null)
										&& (!"".equals(vals[ji]))) {
									// Both branches build the same string: one tests value for
									// null, the other uses the first flag.
									if ((TemplateActivity.getTemplateFields(
											activity).get(m).getValue() != null)
											&& (!"".equals(TemplateActivity
													.getTemplateFields(activity)
													.get(m).getValue()))) {
										value = (value == null) ? vals[ji]
												: value + ";" + vals[ji];
									} else {
										if (first == false) {
											value += ";" + vals[ji];
										} else {
											value = vals[ji];
											first = false;
										}
									}
								}
							}
						}
						// A checkbox with a null array, or with only empty entries, saves null.
						TemplateActivity.getTemplateFields(activity).get(m)
								.setSaveValue(value);
					}
					TemplateActivity.getTemplateFields(activity).get(m)
							.setModelInfoId(modelInfoId);
					if (TemplateActivity
							.getLoginHelper(activity)
							.saveTemplateInfo(TemplateActivity
									.getTemplateFields(activity).get(m)) <= 0) {
						Toast toast = Toast.makeText(activity, "数据保存失败",
								Toast.LENGTH_SHORT);
						toast.setGravity(Gravity.CENTER, 0, 0);
						toast.show();
						// Fields saved before this one are not undone here, and the activity stays
						// open.
						return;
					}

				}
				Toast toast = Toast.makeText(activity, "数据保存成功",
						Toast.LENGTH_SHORT);
				toast.setGravity(Gravity.CENTER, 0, 0);
				toast.show();
				activity.setResult(Activity.RESULT_OK);
				activity.finish();
				TemplateActivity.getScrollView(activity).requestFocus();
				TemplateActivity.getScrollView(activity)
						.requestFocusFromTouch();
			} else {
				Toast toast = Toast.makeText(activity, "数据保存失败",
						Toast.LENGTH_SHORT);
				toast.setGravity(Gravity.CENTER, 0, 0);
				toast.show();
			}
		}
	}
}
