/*
 * Copies the selected radio option into a template field: the group's tag is the field index, and
 * the checked id is matched against the parallel ids array to pick the value at the same index.
 */
package unnamed;

import android.widget.RadioGroup;

import com.android.orderlier0.ui.ArchiveModelActivity;

public final class RadioGroupCheckListener4 implements android.widget.RadioGroup.OnCheckedChangeListener {
	final ArchiveModelActivity act;
	private final int count;
	private final String[] ids,values;
	public RadioGroupCheckListener4(ArchiveModelActivity activity,int count,String[] ids,String[] values){
		act = activity;
		this.count = count;
		this.ids=ids;
		this.values=values;
	}
	@Override
	public final void onCheckedChanged(RadioGroup group, int checkedId) {
		int pos = Integer.parseInt(group.getTag().toString());
		// Only the first count entries are scanned, so ids and values must hold at least count
		// elements, each id a decimal integer.
		for(int k=0;k<count;k++){
			System.out.println("k="+k);
			int id = Integer.parseInt(ids[k]);
			System.out.println("id="+id);
			if(checkedId==id){
				ArchiveModelActivity.getTemplateList(act).get(pos).setValue(values[k]);
			}
		}
	}
}
