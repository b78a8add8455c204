/*
 * Jumps to the question picked in the options list and closes that overlay. The list position is
 * 0-based while currentIndex is 1-based, so position 4 sets index 5. renderField runs before the
 * options view is removed.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.android.orderlier0.ui.ShareExamReportActivity_New;

public final class QuestionItemClickListener implements android.widget.AdapterView.OnItemClickListener {
	final ShareExamReportActivity_New activity;
	
	public QuestionItemClickListener(ShareExamReportActivity_New paramActivity) {
		this.activity = paramActivity;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
		ShareExamReportActivity_New.setCurrentIndex(this.activity, pos+1);
		ShareExamReportActivity_New.getTemplates(this.activity).get(pos);
		this.activity.renderField();
		ShareExamReportActivity_New.getOverlayManager(this.activity).removeView(ShareExamReportActivity_New.getOptionsView(this.activity));
		
	}
}
