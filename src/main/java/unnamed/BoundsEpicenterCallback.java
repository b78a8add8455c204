/*
 * Supplies one fixed rectangle as the epicenter of every transition this callback is attached to.
 */
package unnamed;

import android.graphics.Rect;
import android.transition.Transition;

final class BoundsEpicenterCallback extends Transition.EpicenterCallback {
	
	final Rect bounds;

	BoundsEpicenterCallback(Rect bounds) {
		this.bounds = bounds;
	}

	@Override
	public Rect onGetEpicenter(Transition transition) {
		return bounds;
	}
}
