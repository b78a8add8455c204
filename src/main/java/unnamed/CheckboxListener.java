/*
 * Keeps one template field's multi-choice answer in step with a group of checkboxes. Each
 * checkbox's tag gives its slot in the field's temp-value array. Checking a box copies the default
 * value into that slot, and unchecking it writes an empty string.
 */
package unnamed;

import android.widget.CompoundButton;

import com.android.orderlier0.ui.TemplateActivity;

public final class CheckboxListener implements android.widget.CompoundButton.OnCheckedChangeListener {
	private final int itemIndex;
	/**
	 * Holds the value for each option by slot. It must be at least as long as the largest tag in
	 * use, or indexing throws.
	 */
	private final String[] defaultValues;
	final TemplateActivity activity;

	public CheckboxListener(TemplateActivity activity, int itemIndex, String[] defaultValues) {
		this.activity = activity;
		this.itemIndex = itemIndex;
		this.defaultValues = defaultValues;
	}

	@Override
	public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// The tag must parse as an int, or parseInt throws NumberFormatException. Example: a tag
		// of "2" edits tempArr[2] of field itemIndex.
		int pos = Integer.parseInt(buttonView.getTag().toString());
		if (isChecked) {
			// The array is changed in place and then set back on the field.
			String[] tempArr = TemplateActivity.getTemplateFields(activity).get(this.itemIndex).getTempValue();
			tempArr[pos] = this.defaultValues[pos];
			TemplateActivity.getTemplateFields(activity).get(this.itemIndex).setTempValue(tempArr);
		} else {
			String[] tempArr = TemplateActivity.getTemplateFields(activity).get(this.itemIndex).getTempValue();
			tempArr[pos] = "";
			TemplateActivity.getTemplateFields(activity).get(this.itemIndex).setTempValue(tempArr);
		}
	}
}
