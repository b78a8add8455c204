/*
 * Makes the activity's send layout visible on each tap; nothing here hides it again.
 */
package unnamed;

import android.view.View;

import com.android.orderlier0.ui.ShareInfoActivity;

public final class ShowViewClickListener implements View.OnClickListener {
	final ShareInfoActivity activity;

	public ShowViewClickListener(final ShareInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(final View v) {
		ShareInfoActivity.getSendLayout(this.activity).setVisibility(View.VISIBLE);
	}
}
