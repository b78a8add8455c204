/*
 * A global-layout callback that PageTouchListener registers on the task list's view tree, holding
 * the touch listener that created it.
 */
package unnamed;

import android.view.ViewTreeObserver;

final class PageLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
	
	final PageTouchListener owner;
	PageLayoutListener(PageTouchListener touchListener) {
		this.owner = touchListener;
	}
	@Override
	public final void onGlobalLayout() {
		// Intentionally does nothing.
	}

}
