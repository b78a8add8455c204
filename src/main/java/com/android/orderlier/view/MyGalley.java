package com.android.orderlier.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.Gallery;

/**
 * Gallery that takes over a touch stream only when the finger moves more sideways than up or down,
 * and turns every fling into a one-item step instead of a free scroll.
 */
public class MyGalley extends Gallery {

    private float gTouchStartX;
    private float gTouchStartY;
    private int width;

    public MyGalley(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public MyGalley(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyGalley(Context context) {
        super(context);
    }

    // 水平滚动
    public boolean onInterceptTouchEvent(MotionEvent ev) {

        int action = ev.getAction();
        DisplayMetrics dm = new DisplayMetrics();
        boolean isHorizontal = false;
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                gTouchStartX = ev.getX();
                gTouchStartY = ev.getY();
                // The down event also goes to the gallery's own touch handling, so it has a start
                // point if it takes the stream over later.
                super.onTouchEvent(ev);
                break;
            case MotionEvent.ACTION_MOVE:
                float x = Math.abs(ev.getX() - gTouchStartX);
                float y = Math.abs(ev.getY() - gTouchStartY);
                // Ties count as vertical: moving 30 px across and 10 px down intercepts, but 10
                // across and 10 down does not.
                isHorizontal = (y >= x) ? false : true;
                break;
        }
        return isHorizontal;

    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
                           float velocityY) {

        if (e2.getX() > e1.getX()) {
            // A rightward swipe simulates a D-pad left press, which moves back one item.
            onKeyDown(KeyEvent.KEYCODE_DPAD_LEFT, null);
        } else {
            onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, null);
        }
        return false;
    }
}
