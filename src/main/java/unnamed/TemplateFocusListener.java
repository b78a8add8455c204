/*
 * Tracks which template input has focus and commits its text when focus leaves. The view tag is
 * the field index, stored as selectedIndex on focus. Non-empty text is saved with each newline
 * turned into a backslash followed by n.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;

import com.android.orderlier0.ui.ArchiveModelActivity;

/**
 * 输入数据时，保存输入数据
 */
public final class TemplateFocusListener implements View.OnFocusChangeListener {
	final ArchiveModelActivity act;
	public TemplateFocusListener(ArchiveModelActivity activity){
		act = activity;
	}
	@Override
	public final void onFocusChange(View v, boolean hasFocus) {
		int focusPosition = Integer.parseInt(v.getTag().toString());
		if(hasFocus){
			act.selectedIndex=focusPosition;
		}else{
			String content = ((EditText)v).getText().toString();
			if(content!=null&&!"".equals(content)){
				//解决输入含有\n回车换行的问题
				ArchiveModelActivity.getTemplateList(act).get(focusPosition).setValue(content.replace("\n", "\\n"));
			}
		}
	
	}

}
