/*
 * Puts the address label back to the placeholder text that ShowLocationClickListener2 compares
 * against, so the next tap on it starts a new location lookup.
 */
package unnamed;

import android.view.View;

import com.android.orderlier0.ui.WeiboShareActivity;

public final class ResetLocationButtonListener implements View.OnClickListener {
	final WeiboShareActivity activity;
	
	public ResetLocationButtonListener(WeiboShareActivity activity) {
		this.activity = activity;
	}

	@Override
    public final void onClick(View v) {
		WeiboShareActivity.getAddrView(activity).setText("显示位置");
    }
}
