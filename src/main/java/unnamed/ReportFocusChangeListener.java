/*
 * Keeps the report's template list in step with its edit boxes, where each view's tag is the
 * string index of its template. Gaining focus records that index in activity.wrapContent; losing
 * focus stores the text with newlines escaped, so "a" newline "b" becomes a, backslash, n, b.
 * Empty text leaves the stored value untouched, and every view given this listener must be an
 * EditText.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;

import com.android.orderlier0.ui.ShareExamReportActivity_New;

public final class ReportFocusChangeListener implements View.OnFocusChangeListener{
		
		final ShareExamReportActivity_New activity;
		
		public ReportFocusChangeListener(ShareExamReportActivity_New seran){
			activity = seran;
		}
		
		@Override
		public void onFocusChange(View v, boolean hasFocus) {
			int Position = Integer.parseInt(v.getTag().toString());
			if (hasFocus) {
				activity.wrapContent = Position;
				System.out.println("is================================" + activity.wrapContent);
			} else {
				String current = ((EditText) v).getText().toString();
				if (current != null && !"".equals(current)) {
					ShareExamReportActivity_New.getTemplates(activity).get(Position).setValue(current.replace("\n", "\\n"));
				}
			}
		}
	}
