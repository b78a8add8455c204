// Stand-in for the wheel widget library's WheelView: a vertical TosGallery whose selected row sits
// highlighted in the middle band.
package com.lee.wheel.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

public class WheelView extends TosGallery {
	private final Paint band = new Paint();

	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		band.setColor(Color.argb(40, 0, 0, 0));
		setVerticalScrollBarEnabled(false);
		setDividerHeight(0);
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		if (getChildCount() == 0) return;
		int row = getChildAt(0).getHeight(), top = (getHeight() - row) / 2;
		canvas.drawRect(0, top, getWidth(), top + row, band);
	}
}
