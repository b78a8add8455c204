/*
 * Starts a location lookup when the address label still shows its placeholder text. The lookup
 * reports back through the share screen's handler.
 */
package unnamed;

import android.view.View;

import com.android.orderlier0.ui.WeiboShareActivity;

public final class LocationToggleListener implements View.OnClickListener {
	final WeiboShareActivity activity;
	public LocationToggleListener(final WeiboShareActivity activity){
		this.activity=activity;
	}
	@Override
	public final void onClick(View view) {
		// Other label text means a location is already shown or being fetched, so the tap does
		// nothing.
		if (WeiboShareActivity.getAddrView(activity).getText().toString().equals("显示位置")) {
			WeiboShareActivity.getImageView(activity).setVisibility(View.GONE);
			WeiboShareActivity.getProgressBar(activity).setVisibility(View.VISIBLE);
			// Disabling the label stops repeated taps from starting a second LocationHelper while
			// this one runs.
			WeiboShareActivity.getAddrView(activity).setEnabled(false);
			WeiboShareActivity.setLocationHelper(activity,new LocationHelper(activity, activity.handler, 4, "gcj02"));
			activity.startUpload();
		}
		
	}
	
}
