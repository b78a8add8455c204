/*
 * Click handler that closes the sign history detail screen by calling finish on its activity.
 */
package unnamed;

import android.view.View;

import com.android.orderlier0.ui.SignHistoryInfoActivity;

public final class BackClickListener2 implements View.OnClickListener {
	final SignHistoryInfoActivity activity;

	public BackClickListener2(SignHistoryInfoActivity context) {
		super();
		activity = context;
	}

	@Override
	public final void onClick(View v) {
		activity.finish();
	}
}
