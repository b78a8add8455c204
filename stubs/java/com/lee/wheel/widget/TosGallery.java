// Stand-in for the wheel widget library's TosGallery: a scrolling strip of rows that settles on
// the row nearest its middle when a scroll ends and selects it. Its layout params are "b".
package com.lee.wheel.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AbsListView;

public abstract class TosGallery extends TosAdapterView {
	/** Layout params of a row. */
	public static class b extends AbsListView.LayoutParams {
		public b(int width, int height) {
			super(width, height);
		}
	}

	public TosGallery(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOnScrollListener(new OnScrollListener() {
			public void onScrollStateChanged(AbsListView view, int state) {
				if (state == SCROLL_STATE_IDLE && getChildCount() > 0) {
					int middle = pointToPosition(getWidth() / 2, getHeight() / 2);
					if (middle != INVALID_POSITION) setSelection(middle);
				}
			}

			public void onScroll(AbsListView view, int first, int visible, int total) {
			}
		});
	}
}
