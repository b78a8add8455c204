/*
 * Tracks which template text field has focus and saves a field's text into the activity's template
 * list when it loses focus. The view's tag holds the field index.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;

import com.android.orderlier0.ui.TemplateActivity;

public final class EditFocusListener implements android.view.View.OnFocusChangeListener {
	final TemplateActivity activity;

	public EditFocusListener(TemplateActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onFocusChange(View v, boolean hasFocus) {
		String value = null;
		int pos = Integer.parseInt(v.getTag().toString());
		if (hasFocus) {
			// Records the index of the focused field on the activity.
			this.activity.isfouse_num = pos;
			System.out.println("is================================" + this.activity.isfouse_num);
		} else {
			value = ((EditText) v).getText().toString();
			if (value != null && !"".equals(value)) {
				// Newlines become the two-character sequence backslash-n, so "a\nb" is stored as
				// "a\\nb". Empty text leaves the stored value unchanged.
				TemplateActivity.getTemplateFields(activity).get(pos).setValue(value.replace("\n", "\\n"));
			}
		}
	}
}
