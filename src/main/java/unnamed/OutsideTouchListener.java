/*
 * Hides the marker info popup when the user taps outside it. A tap is told from a drag by
 * comparing where the touch went down and where it came up.
 */
package unnamed;

import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.View;

final class OutsideTouchListener implements View.OnTouchListener {
	final LocationMainFragment fragment;

	OutsideTouchListener(LocationMainFragment fragment) {
		this.fragment = fragment;
	}

	@Override
    public final boolean onTouch(View v, MotionEvent event) {
        // 点击地图的其他地方，弹出的Marker会消失
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // The down point is kept so the matching ACTION_UP can measure how far the finger
            // moved.
            fragment.centerPoint = new PointF(event.getX(), event.getY());
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            if (fragment.infoView.getVisibility() == View.VISIBLE) {

                if (fragment.infoView.getBottom() < event.getY() || fragment.infoView.getTop() > event.getY()
                    || fragment.infoView.getLeft() > event.getX() || fragment.infoView.getRight() < event.getX()) {

                    // It counts as a tap only within 10 px of the down point on both axes: down at
                    // (100, 200) and up at (105, 195) hides the popup, while up at (120, 200) does
                    // not.
                    if (event.getX() <= (fragment.centerPoint.x + 10.0F)
                        && event.getX() >= (fragment.centerPoint.x - 10.0F)) {
                        if (event.getY() <= (fragment.centerPoint.y + 10.0F)
                            && event.getY() >= (fragment.centerPoint.y - 10.0F)) {
                            fragment.infoView.setVisibility(View.GONE);
                        }

                    }

                }
            }

        }
        
        // Returning false leaves the event unconsumed, so the view still handles it.
        return false;
    }

}
