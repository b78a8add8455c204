/*
 * Records the tagged index as the activity's focused index when an edit field gains focus. When
 * focus leaves, it copies the field's text into that template's value.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;

import com.android.orderlier0.ui.OnMeetingSurveyStatisticActivity;

public final class EditTextFocusListener2 implements View.OnFocusChangeListener {
	final OnMeetingSurveyStatisticActivity activity;
	
	public EditTextFocusListener2(OnMeetingSurveyStatisticActivity a)
	{
		activity = a;
	}

	@Override
	public final void onFocusChange(View v, boolean hasFocus) {
		// The tag holds the template index, so parseInt throws if it is not numeric.
		int pos = Integer.parseInt(v.getTag().toString());
		if (hasFocus) {
			activity.focusedIndex = pos;
			System.out.println("is================================" + activity.focusedIndex);
		} else {
			String content = ((EditText) v).getText().toString();
			// Empty text is skipped. Line breaks are stored as the two characters backslash and n,
			// so the saved value stays on one line.
			if (content != null && !"".equals(content)) {
				OnMeetingSurveyStatisticActivity.getTemplates(activity).get(pos).setValue(
						content.replace("\n", "\\n"));
			}
		}

	}
}
