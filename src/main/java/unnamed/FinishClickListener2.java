/*
 * Closes the exam report screen by finishing the activity given to the constructor when the view
 * is clicked.
 */
package unnamed;

import android.view.View;

import com.android.orderlier0.ui.ShareExamReportActivity_New;

public final class FinishClickListener2 implements android.view.View.OnClickListener {
	final ShareExamReportActivity_New activity;
	
	public FinishClickListener2(ShareExamReportActivity_New paramActivity) {
		this.activity = paramActivity;
	}
	
	@Override
	public void onClick(View view) {
		this.activity.finish();
	}
}
