package unnamed;

import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.View;

import com.android.orderlier0.ui.LocationMainActivity;

/**
 * The listener to capture touches. Used to close info window for employees.
 */
public final class TouchDismissListener implements View.OnTouchListener {
	/**
	 * The activity showing the info window.
	 */
	final LocationMainActivity activity;

	/**
	 * The constructor.
	 * @param activityParam The activity showing the info window.
	 */
	public TouchDismissListener(LocationMainActivity activityParam) {
		this.activity = activityParam;
	}

	/**
	 * Closes the info window.
	 */
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// The down point is stored so the later up event can be compared with it.
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			LocationMainActivity.setTouchPoint(activity, new PointF(event.getX(), event.getY()));
		} else if (event.getAction() == MotionEvent.ACTION_UP) {
			// Only a release outside the info view's bounds, while it is visible, can hide it.
			if (activity.infoView.getVisibility()
					== View.VISIBLE
					&& (activity.infoView.getBottom()
							< event.getY()
							|| activity.infoView.getTop() > event.getY()
							|| activity.infoView.getLeft() > event.getX()
							|| activity.infoView.getRight() < event.getX())) {
				if (event.getX() <= LocationMainActivity.getTouchPoint(activity).x + 10
						&& event.getX() >= LocationMainActivity.getTouchPoint(activity).x - 10) {
					if (event.getY() <= LocationMainActivity.getTouchPoint(activity).y + 10
							&& event.getY()
							>= LocationMainActivity.getTouchPoint(activity).y - 10) {
						activity.infoView.setVisibility(View.GONE);
					}

				}
			}
		}
		// Returning false leaves the event unconsumed, so the view still gets its normal touch
		// handling.
		return false;
	}
}
