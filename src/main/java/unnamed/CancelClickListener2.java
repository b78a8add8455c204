/*
 * Forwards each click to TemplateActivity.startVideoCapture for the owning activity; the clicked
 * view itself is not used.
 */
package unnamed;

import android.view.View;

import com.android.orderlier0.ui.TemplateActivity;

public final class CancelClickListener2 implements View.OnClickListener {
    final TemplateActivity activity;

    public CancelClickListener2(TemplateActivity activity) {
         this.activity = activity;
    }

@Override
public final void onClick(View dialog) {
		TemplateActivity.startVideoCapture(activity);
	}
}
