package com.android.orderlier.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * Input field drawn as a single underline instead of a box.
 */
public class LineEditText extends EditText {

	private Paint linePaint = new Paint();

	public LineEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
		linePaint.setStyle(Paint.Style.STROKE);
		linePaint.setColor(Color.GRAY);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		canvas.drawLine(0, getHeight() - 1, getWidth() - 1, getHeight() - 1, linePaint);
	}
}
