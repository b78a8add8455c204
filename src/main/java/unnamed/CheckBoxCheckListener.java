/*
 * Keeps a checkbox field's selection in step with its template in the activity's template list.
 * Each box's tag is its option index, and the listener writes that option's value into the
 * matching slot of the template's temp-value array. Checking a box stores the value and unchecking
 * stores an empty string. The save listener later joins the non-empty slots with ";".
 */
package unnamed;

import android.widget.CompoundButton;

import com.android.orderlier0.ui.OnMeetingSurveyStatisticActivity;

public final class CheckBoxCheckListener implements
		CompoundButton.OnCheckedChangeListener {
	final OnMeetingSurveyStatisticActivity activity;
	private final int position;
	private final String[] values;
	
	/**
	 * p is the index of the template in the activity's list, and v holds the option values in the
	 * same order as the box tags.
	 */
	public CheckBoxCheckListener(OnMeetingSurveyStatisticActivity a, int p, String[] v)
	{
		activity = a;
		position = p;
		values = v;
	}
	
	@Override
	public final void onCheckedChanged(CompoundButton buttonView,
			boolean isChecked) {
		// For example, with values {"A","B","C"}, checking boxes 0 and 2 leaves the slots as "A",
		// "", "C".
		int pos =Integer.parseInt(buttonView.getTag().toString());
		if (isChecked) {
			String[] temvalues = OnMeetingSurveyStatisticActivity.getTemplates(activity).get(position)
					.getTempValue();
			temvalues[pos] = values[pos];
			OnMeetingSurveyStatisticActivity.getTemplates(activity).get(position).setTempValue(temvalues);
		} else {
			String[] temvalues = OnMeetingSurveyStatisticActivity.getTemplates(activity).get(position)
					.getTempValue();
			temvalues[pos] = "";
			OnMeetingSurveyStatisticActivity.getTemplates(activity).get(position).setTempValue(temvalues);
		}

	}
}
