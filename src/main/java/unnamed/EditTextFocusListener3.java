/*
 * Keeps the activity's form title in step with an EditText: on focus loss, non-empty text becomes
 * the title, and on focus gain isfouse_num is set to -1.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;

import com.android.orderlier0.ui.TemplateActivity;

public final class EditTextFocusListener3 implements View.OnFocusChangeListener {
    final TemplateActivity activity;

    public EditTextFocusListener3(TemplateActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        if (!hasFocus) {// 失去焦点后检查数据
            String value = ((EditText) v).getText().toString();
            // Empty text leaves the earlier title in place, so clearing the box does not clear the
            // stored title.
            if (value != null && !"".equals(value)) {
                TemplateActivity.setFormTitle(activity, value);
            }
        } else {
            // Gaining focus sets isfouse_num to -1, the work name.
            activity.isfouse_num = -1;
        }
    }
}
