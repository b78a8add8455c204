/*
 * Keeps a checkbox question's answer in step with its boxes. Each box's tag is an option slot:
 * checking copies values[slot] into the same slot of the question's tempValue array, and
 * unchecking blanks that slot.
 */
package unnamed;

import android.widget.CompoundButton;

import com.android.orderlier0.ui.ShareExamReportActivity_New;

public final class CheckBoxCheckListener2 implements android.widget.CompoundButton.OnCheckedChangeListener {
	final ShareExamReportActivity_New activity;
	
	private final int position;
	
	private final String[] values;
	
	public CheckBoxCheckListener2(ShareExamReportActivity_New paramActivity, int pos, String[] values) {
		this.activity = paramActivity;
		this.position = pos;
		this.values = values;
	}
	
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// The tag must be an integer string. It indexes both values and tempValue, so both arrays
		// need at least k+1 slots.
		int k = Integer.parseInt(buttonView.getTag().toString());
	    if (isChecked) {
	      String[] tempValues = ShareExamReportActivity_New.getTemplates(this.activity).get(this.position).getTempValue();
	      tempValues[k] = this.values[k];
	      ShareExamReportActivity_New.getTemplates(this.activity).get(this.position).setTempValue(tempValues);
	    }
	    else {
	      String[] arrayOfString1 = ShareExamReportActivity_New.getTemplates(this.activity).get(this.position).getTempValue();
	      // An unchecked slot is marked with an empty string. The save step skips both empty and
	      // null slots when it joins the answer.
	      arrayOfString1[k] = "";
	      ShareExamReportActivity_New.getTemplates(this.activity).get(this.position).setTempValue(arrayOfString1);
	    }
	}
}
