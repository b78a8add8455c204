package com.android.orderlier.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 滑动开关：点击切换开/关，并把设置时登记的名称与新状态报告给监听者
 */
public class SlipButton extends View {
	private boolean nowChoose = false;
	private String name;
	private OnChangedListener listener;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public interface OnChangedListener {
		void OnChanged(String strName, boolean CheckState);
	}

	public SlipButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		setClickable(true);
	}

	public void setCheck(boolean isChecked) {
		nowChoose = isChecked;
		invalidate();
	}

	public void SetOnChangedListener(String strName, OnChangedListener l) {
		name = strName;
		listener = l;
	}

	@Override
	public boolean performClick() {
		nowChoose = !nowChoose;
		invalidate();
		if (listener != null) {
			listener.OnChanged(name, nowChoose);
		}
		return super.performClick();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		float d = getResources().getDisplayMetrics().density;
		setMeasuredDimension(resolveSize((int) (52 * d), widthMeasureSpec), resolveSize((int) (28 * d), heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float w = getWidth(), h = getHeight(), r = h / 2;
		paint.setColor(nowChoose ? Color.rgb(76, 175, 80) : Color.LTGRAY);
		canvas.drawRoundRect(new RectF(0, 0, w, h), r, r, paint);
		paint.setColor(Color.WHITE);
		canvas.drawCircle(nowChoose ? w - r : r, r, r - 2, paint);
	}
}
