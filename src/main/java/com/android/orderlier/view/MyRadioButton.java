package com.android.orderlier.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.RadioButton;

/**
 * Radio button that draws a thin light grey underline below its normal content.
 */
public class MyRadioButton extends RadioButton {

    /**
     * Stroke style with the default zero width draws a one-pixel hairline; each constructor sets
     * it up the same way.
     */
    private Paint mPaint = new Paint();

    public MyRadioButton(Context context) {
        super(context);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setColor(0xffd3d3d3);
    }

    public MyRadioButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setColor(0xffd3d3d3);
    }

    public MyRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setColor(0xffd3d3d3);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // The shift makes the line start 10 px in from the left; its end shifts too and lands past
        // the right edge.
        canvas.translate(10, 0);
        canvas.drawLine(0, getHeight() - 1, getWidth() - 1, getHeight() - 1,
                mPaint);

    }
}
