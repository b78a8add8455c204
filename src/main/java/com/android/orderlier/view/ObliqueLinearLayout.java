package com.android.orderlier.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Linear layout whose own onDraw output is shifted and tilted.
 */
public class ObliqueLinearLayout extends LinearLayout {

    public ObliqueLinearLayout(Context context) {
        super(context);
    }

    public ObliqueLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // For a 500 by 100 view the origin moves to (100, 50), then the canvas turns 15 degrees
        // counterclockwise about that point.
        canvas.translate(getWidth() * 1 / 5, getHeight() * 1 / 2);
        canvas.rotate(-15);
        super.onDraw(canvas);
    }

}
