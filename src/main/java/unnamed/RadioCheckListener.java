/*
 * Maps a radio group's checked button to a value for one template field. The group's tag gives the
 * field index. The button id is matched against the parallel optionIds and optionValues arrays.
 */
package unnamed;

import android.widget.RadioGroup;

import com.android.orderlier0.ui.TemplateActivity;

public final class RadioCheckListener implements android.widget.RadioGroup.OnCheckedChangeListener {
	/**
	 * Loop bound for both arrays. It must not exceed either array's length, or indexing throws.
	 */
	private final int optionCount;
	private final String[] optionIds;
	private final String[] optionValues;
	final TemplateActivity activity;

	public RadioCheckListener(TemplateActivity activity, int optionCount, String[] optionIds, String[] optionValues) {
		this.activity = activity;
		this.optionCount = optionCount;
		this.optionIds = optionIds;
		this.optionValues = optionValues;
	}

	@Override
	public final void onCheckedChanged(RadioGroup group, int checkedId) {
		int pos = Integer.parseInt(group.getTag().toString());
		System.out.println("checkedId=" + checkedId);
		System.out.println("num=" + this.optionCount);
		System.out.println("pos=" + pos);

		// The loop does not stop at the first match, so with duplicate ids the last match sets the
		// value. With no match the field value stays as it was.
		for (int k = 0; k < this.optionCount; k++) {
			System.out.println("k=" + k);
			// Each id string must parse as an int, or NumberFormatException is thrown.
			int id = Integer.parseInt(this.optionIds[k]);
			System.out.println("id=" + id);
			if (checkedId == id) {
				TemplateActivity.getTemplateFields(activity).get(pos).setValue(this.optionValues[k]);
			}
		}
	}
}
