/*
 * Maps the checked radio button of a group to an option value and stores it on the template at the
 * group's tag index.
 */
package unnamed;

import android.widget.RadioGroup;

import com.android.orderlier0.ui.OnMeetingSurveyStatisticActivity;

public final class RadioGroupCheckListener implements RadioGroup.OnCheckedChangeListener {
	final OnMeetingSurveyStatisticActivity activity;;
	private final String[] ids;
	private final String[] values;
	private final int count;

	/**
	 * len is how many entries of i and v are scanned. Each i entry is a numeric view id, paired by
	 * index with the value in v.
	 */
	public RadioGroupCheckListener(OnMeetingSurveyStatisticActivity a, int len, String[] i, String[] v) {
		activity = a;
		count = len;
		ids = i;
		values=v;
	}

	@Override
	public final void onCheckedChanged(RadioGroup group, int checkedId) {
		int pos = Integer.parseInt(group.getTag().toString());
		System.out.println("checkedId=" + checkedId);
		System.out.println("num=" + count);
		System.out.println("pos=" + pos);
		// For example, with ids {"101","102"} and values {"Yes","No"}, checking 102 stores "No".
		// An unmatched id leaves the value as it was.
		for (int k = 0; k < count; k++) {
			System.out.println("k=" + k);
			int id = Integer.parseInt(ids[k]);
			System.out.println("id=" + id);
			if (checkedId == id) {
				OnMeetingSurveyStatisticActivity.getTemplates(activity).get(pos).setValue(values[k]);
			}
		}
	}

}
