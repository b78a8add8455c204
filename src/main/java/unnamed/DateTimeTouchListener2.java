/*
 * Opens the date-time picker for a tapped date question and copies the shared date box's text into
 * that question's value.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.android.orderlier.view.DateTimePickerDialog;
import com.android.orderlier0.ui.ShareExamReportActivity_New;

public final class DateTimeTouchListener2 implements android.view.View.OnTouchListener {
	final ShareExamReportActivity_New activity;
	
	public DateTimeTouchListener2(ShareExamReportActivity_New paramActivity) {
		this.activity = paramActivity;
	}
	
	@Override
	public boolean onTouch(View view, MotionEvent event) {
		// The picker opens once per tap rather than on every touch
		// event.
		if (event.getAction() == MotionEvent.ACTION_UP) {
			int index = Integer.parseInt(view.getTag().toString());
		    // Stores the tapped question index in wrapContent before the picker opens.
		    this.activity.wrapContent = index;
		    new DateTimePickerDialog(this.activity).dateTimePicKDialog(ShareExamReportActivity_New.getDateEdit(this.activity), 0);
		    String value = ShareExamReportActivity_New.getDateEdit(this.activity).getText().toString();
		    // Empty text leaves the stored value as it was. Newlines are stored as a backslash
		    // followed by n, so "a\nb" becomes "a\\nb".
		    if ((value != null) && (!"".equals(value)))
		      ShareExamReportActivity_New.getTemplates(this.activity).get(index).setValue(value.replace("\n", "\\n"));
		  }
		  // Returning false leaves the touch unconsumed, so the view still gets its normal
		  // handling.
		  return false;
	}
}
