/*
 * Handles focus on the title input: gaining focus sets the activity's selectedIndex to -1, and
 * losing it saves the typed text as the title unless it is empty, so an emptied box keeps the
 * earlier title.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;

import com.android.orderlier0.ui.ArchiveModelActivity;

//输入标题焦点监听
public final class EditTextFocusListener4 implements View.OnFocusChangeListener {
	final ArchiveModelActivity act;
	public EditTextFocusListener4(ArchiveModelActivity activity){
		act = activity;
	}
	@Override
	public final void onFocusChange(View v, boolean hasFocus) {
		if(hasFocus){
			//进入焦点
			act.selectedIndex=-1;
		}else{
			//保存输入的标题
			String text = ((EditText)v).getText().toString();
			if(!(text==null||"".equals(text))){
				ArchiveModelActivity.setTitleText(act,text);
			}
		}
	}

}
