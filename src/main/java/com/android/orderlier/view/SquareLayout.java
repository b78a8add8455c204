/*
 * Lays out its children in a square whose side is the width the parent allows.
 */
package com.android.orderlier.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class SquareLayout extends RelativeLayout {

	public SquareLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public SquareLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public SquareLayout(Context context) {
		super(context);
	}
	
	@Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int size = MeasureSpec.EXACTLY;

		setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getDefaultSize(0, heightMeasureSpec));

		int measuredWidth = getMeasuredWidth();
		getMeasuredHeight();
		// Both specs become EXACTLY the measured width, so the parent's height is ignored: a width
		// of 300 with a height of at most 500 gives 300 by 300, and an UNSPECIFIED width gives 0
		// by 0.
		widthMeasureSpec = heightMeasureSpec = MeasureSpec.makeMeasureSpec(measuredWidth, size);
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

}
