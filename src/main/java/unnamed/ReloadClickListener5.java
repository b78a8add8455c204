/*
 * Forwards each click to TemplateActivity.showPickDialog for the owning activity; the clicked view
 * is not used.
 */
package unnamed;

import android.view.View;

import com.android.orderlier0.ui.TemplateActivity;

public final class ReloadClickListener5 implements View.OnClickListener {
	final TemplateActivity activity;

	public ReloadClickListener5(TemplateActivity activity) {
		 this.activity = activity;
	}

@Override
public final void onClick(View view) {
	TemplateActivity.showPickDialog(activity);
}
}
