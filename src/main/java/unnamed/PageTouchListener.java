/*
 * Touch hook called from WelcomeActivity, which acts only while the fragment is attached and the
 * sliding menu is on page 0. A down event stores its point in the fragment. On the up event, an
 * upward move of at least 20 px collapses the task list into a total-count tip if there are more
 * than one task items, and a downward move of at least 10 px re-expands the list if there is at
 * least one. The hook always returns false.
 */
package unnamed;

import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.View;

import com.android.orderlier0.ui.LeftFragment;
import com.android.orderlier0.ui.WelcomeActivity;

import java.util.Map;

public final class PageTouchListener implements WelcomeActivity.TouchListener {
	
	final LeftFragment fragment;
	/**
	 * The layout listener added during the last collapse, kept so that it can be removed before a
	 * new one is added.
	 */
	private PageLayoutListener layoutListener;
	public PageTouchListener(LeftFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final boolean handleTouch(MotionEvent event) {
		if (this.fragment.isAdded() && ((WelcomeActivity) this.fragment.getActivity()).slidingMenu.getCurrentPage() == 0) {
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				LeftFragment.setTouchPoint(this.fragment, new PointF(event.getX(), event.getY()));
			} else if (event.getAction() == MotionEvent.ACTION_UP) {
				// Screen y grows downward, so a smaller y on release means an upward swipe. For
				// example, down at 300 and up at 275 collapses the list, while up at 285 does
				// nothing.
				if (event.getY() <= LeftFragment.getTouchPoint(this.fragment).y - 20.0F) {
					if (LeftFragment.getTaskItems(this.fragment).size() > 1) {
						LeftFragment.getTaskList(this.fragment).setVisibility(View.GONE);
						LeftFragment.getRelativeTask(this.fragment).setVisibility(View.VISIBLE);
						LeftFragment.getTotalTip(this.fragment).setVisibility(View.VISIBLE);
						int i = 0;

						// The total is the sum of each item's task count text, so "3", "1" and
						// "12" show 16. Each value must parse as an int.
						for (int j = 0; j < LeftFragment.getTaskItems(this.fragment).size(); j++) {
							i += Integer.parseInt((String) ((Map) LeftFragment.getTaskItems(this.fragment).get(j)).get("task"));
						}
						LeftFragment.getTotalTipText(this.fragment).setText(new StringBuilder(String.valueOf(i)).toString());
						// Removing the previous listener first keeps at most one of them
						// registered, however many collapses happen.
						if (this.layoutListener != null) {
							LeftFragment.getTaskList(this.fragment).getViewTreeObserver().removeGlobalOnLayoutListener(this.layoutListener);
						}
						this.layoutListener = new PageLayoutListener(this);
						LeftFragment.getTaskList(this.fragment).getViewTreeObserver().addOnGlobalLayoutListener(this.layoutListener);
						// getHeight still reports the height from the last layout pass, because
						// the GONE change is not laid out yet. That height is stored negated.
						this.fragment.menuIndex = LeftFragment.getTaskList(this.fragment).getHeight();
						this.fragment.menuIndex = -this.fragment.menuIndex;
						return false;
					}
				} else if (event.getY() >= LeftFragment.getTouchPoint(this.fragment).y + 10.0F
						&& LeftFragment.getTaskItems(this.fragment).size() > 0) {
					LeftFragment.getTaskList(this.fragment).setVisibility(View.VISIBLE);
					LeftFragment.getRelativeTask(this.fragment).setVisibility(View.GONE);
				}
			}
		}
		return false;
	}
}
