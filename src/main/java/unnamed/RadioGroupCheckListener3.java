/*
 * Saves the chosen radio option as the question's value. The group's tag is the question index.
 * ids and values are parallel arrays, and the entry whose id parses to checkedId supplies the
 * value.
 */
package unnamed;

import android.widget.RadioGroup;

import com.android.orderlier0.ui.ShareExamReportActivity_New;

public final class RadioGroupCheckListener3 implements android.widget.RadioGroup.OnCheckedChangeListener {
	final ShareExamReportActivity_New activity;
	
	private final String[] ids;
	
	private final String[] values;
	
	private final int count;
	
	public RadioGroupCheckListener3(ShareExamReportActivity_New paramActivity, int num, String[] ids, String[] values){
		this.activity = paramActivity;
		this.count = num;
		this.ids = ids;
		this.values = values;
	}
	
	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		int index = Integer.parseInt(group.getTag().toString());
	    System.out.println("checkedId=" + checkedId);
	    System.out.println("num=" + this.count);
	    System.out.println("pos=" + index);
	    // Only the first count entries are scanned, so both arrays need at least count slots and
	    // every id must be an integer string. If nothing matches, the value stays unchanged.
	    for (int k = 0; k < this.count; k++)
	    {
	      System.out.println("k=" + k);
	      int id = Integer.parseInt(this.ids[k]);
	      System.out.println("id=" + id);
	      if (checkedId == id)
	        ShareExamReportActivity_New.getTemplates(this.activity).get(index).setValue(this.values[k]);
	    }
	}
}
