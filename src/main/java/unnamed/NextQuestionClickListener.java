/*
 * Moves the exam report screen forward one question. currentIndex is 1-based, so list entry
 * index-1 is showing. When it equals the template count, the last question is showing and a
 * centred toast says so; otherwise the index goes up by one and renderField redraws.
 */
package unnamed;

import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import com.android.orderlier0.ui.ShareExamReportActivity_New;

public final class NextQuestionClickListener implements android.view.View.OnClickListener {
	final ShareExamReportActivity_New activity;
	
	public NextQuestionClickListener(ShareExamReportActivity_New paramActivity) {
		this.activity = paramActivity;
	}
	
	@Override
	public void onClick(View view) {
		// Focusing the button takes focus away from any answer box first. A QuestionFocusListener
		// on that box can then save its text before the page changes.
		ShareExamReportActivity_New.getNextButton(this.activity).requestFocus();
		ShareExamReportActivity_New.getNextButton(this.activity).requestFocusFromTouch();
	    if (ShareExamReportActivity_New.getCurrentIndex(this.activity)==ShareExamReportActivity_New.getTemplates(this.activity).size()) {
	    	Toast localToast = Toast.makeText(this.activity, "已经是最后一题啦!", Toast.LENGTH_SHORT);
		    localToast.setGravity(Gravity.CENTER, 0, 0);
		    localToast.show();
	    }
	    else {
	    	ShareExamReportActivity_New.setCurrentIndex(this.activity, ShareExamReportActivity_New.getCurrentIndex(this.activity)+1);
	    	ShareExamReportActivity_New.getTemplates(this.activity).get(ShareExamReportActivity_New.getCurrentIndex(this.activity)-1);
	    	this.activity.renderField();
	    }
	}
}
