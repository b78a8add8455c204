/*
 * A view touch listener with the same swipe logic as PageTouchListener, but without its page and
 * attachment checks. A down event stores the point, an upward release of at least 20 px collapses
 * the task list into the total tip, and a downward release of at least 10 px expands the list
 * again. It returns false, so the view's own touch handling still runs.
 */
package unnamed;

import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.View;

import com.android.orderlier0.ui.LeftFragment;

import java.util.Map;

public final class SlideTouchListener implements View.OnTouchListener {
	final LeftFragment fragment;
	public SlideTouchListener(LeftFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			LeftFragment.setTouchPoint(this.fragment, new PointF(event.getX(), event.getY()));
		} else if (event.getAction() == MotionEvent.ACTION_UP) {
			if (event.getY() <= LeftFragment.getTouchPoint(this.fragment).y - 20.0F) {
				// Here one task item is enough to collapse the list, where PageTouchListener needs
				// more than one.
				if (LeftFragment.getTaskItems(this.fragment).size() > 0) {
					LeftFragment.getTaskList(this.fragment).setVisibility(View.GONE);
					LeftFragment.getRelativeTask(this.fragment).setVisibility(View.VISIBLE);
					LeftFragment.getTotalTip(this.fragment).setVisibility(View.VISIBLE);
					int i = 0;

					// Each task value is the count string stored when the list was built, and
					// parseInt throws if one is not numeric.
					for (int j = 0; j < LeftFragment.getTaskItems(this.fragment).size(); j++) {
						i += Integer.parseInt((String) ((Map) LeftFragment.getTaskItems(this.fragment).get(j)).get("task"));
					}
					LeftFragment.getTotalTipText(this.fragment).setText(new StringBuilder(String.valueOf(i)).toString());
				}
			} else if (event.getY() >= LeftFragment.getTouchPoint(this.fragment).y + 10.0F
					&& LeftFragment.getTaskItems(this.fragment).size() > 0) {
				LeftFragment.getTaskList(this.fragment).setVisibility(View.VISIBLE);
				LeftFragment.getRelativeTask(this.fragment).setVisibility(View.GONE);
			}
		}
		return false;
	}
}
