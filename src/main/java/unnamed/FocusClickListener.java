/*
 * On click, moves focus to the page-number box, also while in touch mode, and then opens the
 * options window over the exam report screen.
 */
package unnamed;

import android.view.View;

import com.android.orderlier0.ui.ShareExamReportActivity_New;

public final class FocusClickListener implements android.view.View.OnClickListener {
	final ShareExamReportActivity_New activity;
	
	public FocusClickListener(ShareExamReportActivity_New paramActivity) {
	    this.activity = paramActivity;
	}

	@Override
	public void onClick(View view) {
		  ShareExamReportActivity_New.getPageNumEdit(this.activity).requestFocus();
		  ShareExamReportActivity_New.getPageNumEdit(this.activity).requestFocusFromTouch();
		  ShareExamReportActivity_New.showOptionsWindow(this.activity);
	}
}
