/*
 * Handles the back control of the report screen: it asks for confirmation while the content box
 * holds text, and otherwise closes the screen.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

import com.android.orderlier.view.MyDialog;
import com.android.orderlier0.ui.R;
import com.android.orderlier0.ui.RecordReportActivity;

public final class BackPressClick implements View.OnClickListener {
	
	final RecordReportActivity activity;

	public BackPressClick(RecordReportActivity recordReportActivity) {
		activity=recordReportActivity;
	}
	
	public final void onClick(View v) {
		// The text is trimmed first, so content made only of spaces closes the screen at once;
		// with real text, the activity is registered as the dialog's callback.
		if(!("").equals(RecordReportActivity.getContentEdit(activity).getText().toString().trim())){
				MyDialog myDialog = new MyDialog(activity,R.style.Theme_dialog,"提示","您所编辑的内容将不会保存，您确定要退出吗？",
				   "确定","取消",null);
			   myDialog.setCallfuc(activity);
			   myDialog.show();
		}else{
			   // RESULT_OK is sent only when the activity reports a modification.
			   if (RecordReportActivity.isModified(activity))
					activity.setResult(Activity.RESULT_OK);		
				activity.finish();
		}
	}
}
