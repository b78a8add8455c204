/*
 * Starts locating the device when clicked, but only once the fragment's mapView exists, so an
 * early click does nothing.
 */
package unnamed;

import android.view.View;

final class LocateClickListener implements View.OnClickListener {
	final LocationMainFragment fragment;

	LocateClickListener(LocationMainFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public final void onClick(View v) {
        if (fragment.mapView != null) {
            fragment.startLocating("baidu");
        }
	}
}
