/*
 * Opens a date-time picker over the activity's date answer field when a tagged view is touched,
 * and records which field was touched. On release it copies the answer field's current text into
 * that template's value, with newlines escaped.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.android.orderlier.view.DateTimePickerDialog;
import com.android.orderlier0.ui.OnMeetingSurveyStatisticActivity;

public final class DateTimeTouchListener implements View.OnTouchListener {
	final OnMeetingSurveyStatisticActivity activity;

	public DateTimeTouchListener(OnMeetingSurveyStatisticActivity a) {
		activity = a;
	}

	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		// Only the release of a touch acts. Returning false leaves the event unconsumed, so the
		// view still gets it.
		if (event.getAction() == MotionEvent.ACTION_UP) {
			int pos = Integer.parseInt(v.getTag().toString());
			activity.focusedIndex = pos;
			DateTimePickerDialog picDate = new DateTimePickerDialog(activity);
			picDate.dateTimePicKDialog(OnMeetingSurveyStatisticActivity.getDateAnswer(activity), 0);
			// The text is read right after the picker is shown. An empty field leaves the
			// template's value unchanged.
			String content = OnMeetingSurveyStatisticActivity.getDateAnswer(activity).getText().toString();
			if (content != null && !"".equals(content)) {
				OnMeetingSurveyStatisticActivity.getTemplates(activity).get(pos).setValue(
						content.replace("\n", "\\n"));
			}
		}
		return false;
	}
}
