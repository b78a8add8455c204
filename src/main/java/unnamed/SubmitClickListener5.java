/*
 * Checks the form fields and submits the filled ones. A missing work name blocks submission only
 * when the operation type is "1". Fields are processed in order: checkbox entries are joined with
 * ";" into the field's value, and an empty required radio, input or checkbox field stops with a
 * toast that names it. Each field left with a non-empty value adds its id and value to two
 * "#"-joined strings, which go to submitFieldData with the first field's model id. If no field has
 * a value, an "nothing selected" toast is shown instead.
 */
package unnamed;

import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import com.android.orderlier0.ui.TemplateActivity;

public final class SubmitClickListener5 implements View.OnClickListener {
	final TemplateActivity activity;

	public SubmitClickListener5(TemplateActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		TemplateActivity.getSubmitButton(activity).requestFocus();
		TemplateActivity.getSubmitButton(activity)
				.requestFocusFromTouch();
		// When the operation type is anything other than "1", an empty title passes this check.
		if (((TemplateActivity.getFormTitle(activity) == null) || ("".equals(TemplateActivity
				.getFormTitle(activity))))
				&& ("1".equals(TemplateActivity.getOptType(activity)))) {
			Toast toast = Toast.makeText(activity, "请输入工作名称", Toast.LENGTH_SHORT);
			toast.setGravity(Gravity.CENTER, 0, 0);
			toast.show();
			return;
		} else {

			int fLength = TemplateActivity.getTemplateFields(activity).size();
			String allfileId = null;
			String allfileValue = null;
			String cheValue = null;
			for (int i = 0; i < fLength; i++) {// 数据验证，处理数据
				String fieldKey = TemplateActivity.getTemplateFields(activity)
						.get(i).getFieldType();
				String required = TemplateActivity.getTemplateFields(activity)
						.get(i).getRequired();
				String rvalue = TemplateActivity.getTemplateFields(activity)
						.get(i).getValue();
				String fieldId = TemplateActivity.getTemplateFields(activity)
						.get(i).getFieldId();
				String fieldName = TemplateActivity.getTemplateFields(activity)
						.get(i).getFieldName();
				if ("checkbox".equals(fieldKey)) {
					String[] vals = TemplateActivity
							.getTemplateFields(activity).get(i).getTempValue();
					boolean first = true;
					// cheValue is reset for each checkbox, so one field's choices never carry over
					// into the next.
					cheValue = null;
					// Only a non-empty array reaches the required check; a null or empty array
					// leaves cheValue null.
					if ((vals != null) && (vals.length > 0)) {
						for (int ji = 0; ji < vals.length; ji++) {
							if ((vals[ji] != null) && (!"".equals(vals[ji]))) {
								if ((TemplateActivity.getTemplateFields(
										activity).get(i).getValue() != null)
										&& (!"".equals(TemplateActivity
												.getTemplateFields(activity)
												.get(i).getValue()))) {
									cheValue = (cheValue == null) ? vals[ji]
											: cheValue + ";" + vals[ji];
								} else {
									if (first == false) {
										cheValue += ";" + vals[ji];
									} else {
										cheValue = vals[ji];
										first = false;
									}
								}

							}
						}
						if ("1".equals(required) && cheValue == null) {
							Toast toast = Toast.makeText(activity, "请选择"
									+ fieldName, Toast.LENGTH_SHORT);
							toast.setGravity(Gravity.CENTER, 0, 0);
							toast.show();
							return;
						}
					}
					// The joined string overwrites the field's value, which the "#" step below
					// then reads; for example, {"a","","b"} becomes "a;b".
					TemplateActivity.getTemplateFields(activity).get(i)
							.setValue(cheValue);
				} else if ("radio".equals(fieldKey)
						|| "input".equals(fieldKey)) {
					// Required means the string "1"; any other value, including null, makes the
					// field optional.
					if ("1".equals(required)
							&& (rvalue == null || "".equals(rvalue))) {
						if ("radio".equals(fieldKey)) {
							Toast toast = Toast.makeText(activity, "请选择"
									+ fieldName, Toast.LENGTH_SHORT);
							toast.setGravity(Gravity.CENTER, 0, 0);
							toast.show();
						} else {
							Toast toast = Toast.makeText(activity, "请输入"
									+ fieldName, Toast.LENGTH_SHORT);
							toast.setGravity(Gravity.CENTER, 0, 0);
							toast.show();
						}
						return;
					}
				}
				// "".endsWith(v) is true only when v is "", so this test means "non-empty". The
				// first such field starts both strings, and later ones append with "#". For
				// example, f1="x", empty f2 and f3="y" give ids "f1#f3" and values "x#y".
				if (allfileId == null && TemplateActivity.getTemplateFields(activity).get(i).getValue() != null
						&& !"".endsWith(TemplateActivity.getTemplateFields(activity).get(i).getValue())) {
					allfileId = TemplateActivity.getTemplateFields(activity)
							.get(i).getFieldId();
					allfileValue = TemplateActivity.getTemplateFields(activity)
							.get(i).getValue();
				} else if (TemplateActivity.getTemplateFields(activity).get(i).getValue() != null
						&& !"".endsWith(TemplateActivity.getTemplateFields(activity).get(i).getValue())) {
					allfileId += "#"
							+ TemplateActivity.getTemplateFields(activity)
									.get(i).getFieldId();
					allfileValue += "#"
							+ TemplateActivity.getTemplateFields(activity)
									.get(i).getValue();
				}
			}
			// With an empty field list the loop never runs and allfileValue stays null, so get(0)
			// below is reached only when at least one field exists.
			if (allfileValue != null) {
				activity.submitFieldData(allfileId, allfileValue, TemplateActivity
						.getTemplateFields(activity).get(0).getModelId());
			} else {
				Toast toast = Toast.makeText(activity, "未选择信息",
						Toast.LENGTH_SHORT);
				toast.setGravity(Gravity.CENTER, 0, 0);
				toast.show();
			}
			TemplateActivity.getScrollView(activity).requestFocus();
			TemplateActivity.getScrollView(activity)
					.requestFocusFromTouch();
		}
	}

}
