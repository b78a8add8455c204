package com.android.orderlier.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Scroller;

/**
 * Pages its children side by side, one screen wide each; a horizontal swipe moves to the next or
 * the previous page and tells the listener the page now shown.
 */
public class ScrollLayout extends ViewGroup {

	/** Told the index of the page now shown. */
	public interface OnScreenChangeListener {
		void onScreenChange(int currentIndex);
	}

	private final Scroller scroller;
	private int currentScreen;
	private float downX;
	private OnScreenChangeListener listener;

	public ScrollLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		scroller = new Scroller(context);
	}

	public int getCurrentScreenIndex() {
		return currentScreen;
	}

	public void setOnScreenChangeListener(OnScreenChangeListener listener) {
		this.listener = listener;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		for (int i = 0; i < getChildCount(); i++) {
			getChildAt(i).measure(widthMeasureSpec, heightMeasureSpec);
		}
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int width = r - l;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			child.layout(i * width, 0, (i + 1) * width, child.getMeasuredHeight());
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downX = event.getX();
			return true;
		case MotionEvent.ACTION_UP:
			float dx = event.getX() - downX;
			if (Math.abs(dx) > getWidth() / 4) {
				snapToScreen(currentScreen + (dx < 0 ? 1 : -1));
			}
			return true;
		default:
			return super.onTouchEvent(event);
		}
	}

	/** Moves to the page at index, kept within the pages there are. */
	private void snapToScreen(int index) {
		int screen = Math.max(0, Math.min(index, getChildCount() - 1));
		scroller.startScroll(getScrollX(), 0, screen * getWidth() - getScrollX(), 0);
		invalidate();
		if (screen != currentScreen) {
			currentScreen = screen;
			if (listener != null) {
				listener.onScreenChange(screen);
			}
		}
	}

	@Override
	public void computeScroll() {
		if (scroller.computeScrollOffset()) {
			scrollTo(scroller.getCurrX(), 0);
			postInvalidate();
		}
	}
}
