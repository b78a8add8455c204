/*
 * Checks the archive form and submits it when the submit button is clicked. It reads the title and
 * the activity's template field list through static accessors. A missing title, or a required
 * field left empty, stops the click with a centered toast. Otherwise the non-empty field ids and
 * values are joined into two '#'-separated strings for submitReport. Before that join, each
 * checkbox field's selected options are folded into its value, so the template list changes even
 * when a later field fails the check.
 */
package unnamed;

import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import com.android.orderlier0.ui.ArchiveModelActivity;

public final class ArchiveSubmitListener implements View.OnClickListener {
	final ArchiveModelActivity activity;

	public ArchiveSubmitListener(ArchiveModelActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		// Focus moves to the submit button before any value is read. It goes back to the scroll
		// view at the end, but the early returns after a failed check skip that step.
		ArchiveModelActivity.getSubmitButton(this.activity).requestFocus();
		ArchiveModelActivity.getSubmitButton(this.activity).requestFocusFromTouch();
		if ((ArchiveModelActivity.getTitleText(this.activity) == null)
				|| ("".equals(ArchiveModelActivity.getTitleText(this.activity)))) {
			Toast toast = Toast.makeText(this.activity, "请输入工作名称",
					Toast.LENGTH_SHORT);
			toast.setGravity(Gravity.CENTER, 0, 0);
			toast.show();
			return;
		}
		String checkedValues = null;
		String fieldIds = null;
		String fieldValues = null;
		int i = ArchiveModelActivity.getTemplateList(this.activity).size();
		int j = 0;
		while (j < i) {
			String fieldType = ArchiveModelActivity.getTemplateList(this.activity)
					.get(j).getFieldType();
			String required = ArchiveModelActivity
					.getTemplateList(this.activity).get(j).getRequired();
			String value = ArchiveModelActivity.getTemplateList(this.activity)
					.get(j).getValue();
			ArchiveModelActivity
					.getTemplateList(this.activity).get(j).getFieldId();
			String fieldName = ArchiveModelActivity
					.getTemplateList(this.activity).get(j).getFieldName();
			// Joins each non-empty entry of tempValues with ';', so {"A", "", "B"} becomes "A;B".
			// Once the first entry is taken, appended sends every later one to the append branch.
			// The joined string, or null, then replaces the field's value.
			if ("checkbox".equals(fieldType)) {
				checkedValues = null;
				boolean appended = false;
				String[] tempValues = ArchiveModelActivity
						.getTemplateList(this.activity).get(j).getTempValue();
				// The required check for a checkbox runs only when it has option entries. With
				// none, its value is simply set to null.
				if ((tempValues != null) && (tempValues.length > 0)) {
					for (int k = 0;; k++) {
						if (k >= tempValues.length) {
							break;
						}
						if ((tempValues[k] == null)
								|| ("".equals(tempValues[k]))) {
							continue;
						}
						String currentValue = ArchiveModelActivity
								.getTemplateList(this.activity).get(j).getValue();
						if (((currentValue != null) && (!"".equals(currentValue)) && (checkedValues != null))
								|| (appended)) {
							checkedValues = new StringBuilder(String.valueOf(checkedValues)).append(";")
									.append(tempValues[k]).toString();
						} else {
							checkedValues = tempValues[k];
							appended = true;
						}
					}
					if (("1".equals(required)) && (checkedValues == null)) {
						Toast toast = Toast.makeText(this.activity,
								"请选择" + fieldName, Toast.LENGTH_SHORT);
						toast.setGravity(Gravity.CENTER, 0, 0);
						toast.show();
						return;
					}
				}
				ArchiveModelActivity.getTemplateList(this.activity).get(j)
						.setValue(checkedValues);
			} else if ((("radio".equals(fieldType))
					|| ("input".equals(fieldType)))
					&& ("1".equals(required))
					&& ((value == null) || ("".equals(value)))) {
				// Reached only for a required radio or input field whose value is null or empty.
				// That value was read before the checkbox step. A radio field asks the user to
				// choose; an input field asks the user to type.
				if ("radio".equals(fieldType)) {
					Toast toast = Toast.makeText(this.activity, "请选择"
							+ fieldName, Toast.LENGTH_SHORT);
					toast.setGravity(Gravity.CENTER, 0, 0);
					toast.show();
					return;
				}
				Toast toast = Toast.makeText(this.activity, "请输入"
						+ fieldName, Toast.LENGTH_SHORT);
				toast.setGravity(Gravity.CENTER, 0, 0);
				toast.show();
				return;
			}
			// "".endsWith(v) is true only when v is empty. The first field with a non-empty value
			// starts both strings with no separator. Each later non-empty field adds "#" plus its
			// id and value, and empty fields are skipped. For example, ids "f1" and "f3" with
			// values "x" and "y" give "f1#f3" and "x#y".
			if ((fieldIds != null)
					|| (ArchiveModelActivity.getTemplateList(this.activity)
							.get(j).getValue() == null)
					|| ("".endsWith(ArchiveModelActivity
							.getTemplateList(this.activity).get(j).getValue()))) {
				if ((ArchiveModelActivity.getTemplateList(this.activity)
						.get(j).getValue() != null)
						&& (!"".endsWith(ArchiveModelActivity
								.getTemplateList(this.activity).get(j).getValue()))) {
					fieldIds = new StringBuilder(String.valueOf(fieldIds)).append("#")
							.append(ArchiveModelActivity
									.getTemplateList(this.activity).get(j).getFieldId()).toString();
					fieldValues = new StringBuilder(String.valueOf(fieldValues)).append("#")
							.append(ArchiveModelActivity
									.getTemplateList(this.activity).get(j).getValue()).toString();
				}
			} else {
				fieldIds = ArchiveModelActivity.getTemplateList(this.activity)
						.get(j).getFieldId();
				fieldValues = ArchiveModelActivity.getTemplateList(this.activity)
						.get(j).getValue();
			}
			j++;
		}
		// fieldValues stays null when no field had a value. In that case a "nothing selected"
		// toast is shown and nothing is submitted.
		if (fieldValues != null) {
			ArchiveModelActivity.getTemplateList(this.activity).get(0)
					.getModelId();
			this.activity.submitReport(fieldIds, fieldValues);
		} else {
			Toast toast = Toast.makeText(this.activity, "未选择信息",
					Toast.LENGTH_SHORT);
			toast.setGravity(Gravity.CENTER, 0, 0);
			toast.show();
		}
		ArchiveModelActivity.getScrollView(this.activity).requestFocus();
		ArchiveModelActivity.getScrollView(this.activity).requestFocusFromTouch();
	}
}
