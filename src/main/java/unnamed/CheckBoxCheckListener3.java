/*
 * Keeps one checkbox option of a template field in step with its checked state. The button's tag
 * gives the option index. The field at the fixed position gets that slot of its tempValue array
 * set to the option's value when checked, or to an empty string when cleared.
 */
package unnamed;

import android.widget.CompoundButton;

import com.android.orderlier0.ui.ArchiveModelActivity;

/**
 * checkbox的监听事件
 */
public final class CheckBoxCheckListener3 implements CompoundButton.OnCheckedChangeListener {
	final ArchiveModelActivity act;
	private final int position;
	private final String[] optionValues;
	public CheckBoxCheckListener3(ArchiveModelActivity activity,int position,String[] optionValues){
		act = activity;
		this.position=position;
		this.optionValues=optionValues;
	}
	@Override
	public final void onCheckedChanged(CompoundButton buttonView,boolean isChecked) {
		// The tag must hold a decimal integer; tag "2" with optionValues {"A","B","C"} writes "C"
		// into slot 2.
		int index = Integer.parseInt(buttonView.getTag().toString());
		if(isChecked){
			String[] vs = ArchiveModelActivity.getTemplateList(act).get(position).getTempValue();
			vs[index] = optionValues[index];
			ArchiveModelActivity.getTemplateList(act).get(position).setTempValue(vs);
		}else{
			String[] vs = ArchiveModelActivity.getTemplateList(act).get(position).getTempValue();
			vs[index] = "";
			ArchiveModelActivity.getTemplateList(act).get(position).setTempValue(vs);
		}
	}
}
