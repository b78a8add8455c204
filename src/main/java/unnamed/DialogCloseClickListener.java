/*
 * Click handler that closes the dialog activity it was created with by finishing it, without
 * setting a result.
 */
package unnamed;

import android.view.View;

import com.android.orderlier0.ui.DialogActivity;

public final class DialogCloseClickListener implements View.OnClickListener {

	public DialogCloseClickListener(DialogActivity activity) {
		this.activity = activity;
	}

	final DialogActivity activity;
	
	@Override
	public final void onClick(View v) {
		activity.finish();
	}

}
