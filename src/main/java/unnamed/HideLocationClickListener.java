/*
 * Clears the shown location: the address label goes back to the prompt text and the delete control
 * is hidden.
 */
package unnamed;

import android.view.View;

import com.android.orderlier0.ui.WeiboDetailActivity;

public final class HideLocationClickListener implements View.OnClickListener {

	final WeiboDetailActivity activity;

	public HideLocationClickListener(WeiboDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// ShowLocationClickListener starts a new lookup only when the label holds exactly this
		// text, so resetting it allows another lookup.
		WeiboDetailActivity.getAddrView(activity).setText("显示位置");
		WeiboDetailActivity.getDeleteView(activity).setVisibility(View.GONE);
	}

}
