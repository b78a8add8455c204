/*
 * Moves the exam report screen back one question. With the 1-based currentIndex at 1, a centred
 * toast says this is the first question. Otherwise the index drops by one, for example from 3 to 2
 * to show list entry 1, and renderField redraws.
 */
package unnamed;

import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import com.android.orderlier0.ui.ShareExamReportActivity_New;

public final class PreviousQuestionClickListener implements android.view.View.OnClickListener {
	final ShareExamReportActivity_New activity;
	
	public PreviousQuestionClickListener(ShareExamReportActivity_New paramActivity) {
	    this.activity = paramActivity;
	}
	
	@Override
	public final void onClick(View view) {
		// Taking focus from any answer box first lets its focus listener save the text before the
		// index changes.
		ShareExamReportActivity_New.getLastButton(this.activity).requestFocus();
		ShareExamReportActivity_New.getLastButton(this.activity).requestFocusFromTouch();
		
		if (ShareExamReportActivity_New.getCurrentIndex(this.activity) == 1) {
			Toast localToast = Toast.makeText(this.activity, "已经是第一题啦!", Toast.LENGTH_SHORT);
		    localToast.setGravity(Gravity.CENTER, 0, 0);
		    localToast.show();
		}
		else {
			ShareExamReportActivity_New.setCurrentIndex(this.activity, ShareExamReportActivity_New.getCurrentIndex(this.activity)-1);
			ShareExamReportActivity_New.getTemplates(this.activity).get(ShareExamReportActivity_New.getCurrentIndex(this.activity)-1);
			this.activity.renderField();
		}
	}
}
