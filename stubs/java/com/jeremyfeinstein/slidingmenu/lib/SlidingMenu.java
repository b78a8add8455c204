// Stand-in for the SlidingMenu library's SlidingMenu: the content lies above a left menu and, in
// LEFT_RIGHT mode, a right (secondary) menu. Showing a menu slides the content aside by that
// menu's width, with its shadow drawn along the content's edge; a horizontal swipe on the content
// opens or closes the menus unless the touch mode is TOUCHMODE_NONE, and a tap on the moved
// content closes the menu.
package com.jeremyfeinstein.slidingmenu.lib;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

public class SlidingMenu extends FrameLayout {
	public static final int LEFT_RIGHT = 2;
	public static final int TOUCHMODE_FULLSCREEN = 1;
	public static final int TOUCHMODE_NONE = 2;
	private static final int CONTENT = 0, MENU = 1, SECONDARY = 2;

	private final FrameLayout menu, secondary, content;
	private int mode, touchMode = TOUCHMODE_FULLSCREEN, showing = CONTENT, shadowWidth;
	private Drawable shadow, secondaryShadow;
	private float downX, downY;
	private boolean swiping;

	public SlidingMenu(Context context) {
		super(context);
		menu = new FrameLayout(context);
		secondary = new FrameLayout(context);
		content = new FrameLayout(context);
		addView(menu, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.LEFT));
		addView(secondary, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.RIGHT));
		addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		show(CONTENT);
	}

	/** Puts the view above the menus. */
	public void setContent(View view) {
		content.removeAllViews();
		content.addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	/** Puts the view in the left menu. */
	public void setMenu(View view) {
		menu.removeAllViews();
		menu.addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	public void setSecondaryMenu(int layoutRes) {
		secondary.removeAllViews();
		LayoutInflater.from(getContext()).inflate(layoutRes, secondary, true);
	}

	public void setMode(int mode) {
		this.mode = mode;
		if (mode != LEFT_RIGHT && showing == SECONDARY) show(CONTENT);
	}

	public void setBehindWidthRes(int res) {
		menu.getLayoutParams().width = getResources().getDimensionPixelSize(res);
		menu.requestLayout();
	}

	public void setRightBehindWidthRes(int res) {
		secondary.getLayoutParams().width = getResources().getDimensionPixelSize(res);
		secondary.requestLayout();
	}

	public void setShadowDrawable(int res) {
		shadow = getContext().getResources().getDrawable(res, getContext().getTheme());
		invalidate();
	}

	public void setSecondaryShadowDrawable(int res) {
		secondaryShadow = getContext().getResources().getDrawable(res, getContext().getTheme());
		invalidate();
	}

	public void setShadowWidth(int pixels) {
		shadowWidth = pixels;
		invalidate();
	}

	public void setTouchModeAbove(int touchMode) {
		this.touchMode = touchMode;
	}

	public boolean isMenuShowing() {
		return showing == MENU;
	}

	/** The page in view: 0 the left menu, 1 the content, 2 the right menu. */
	public int getCurrentPage() {
		return showing == MENU ? 0 : showing == SECONDARY ? 2 : 1;
	}

	public boolean isSecondaryMenuShowing() {
		return showing == SECONDARY;
	}

	public void showMenu() {
		show(MENU);
	}

	public void showSecondaryMenu() {
		if (mode == LEFT_RIGHT) show(SECONDARY);
	}

	public void showContent() {
		show(CONTENT);
	}

	private void show(int which) {
		showing = which;
		menu.setVisibility(which == MENU ? VISIBLE : GONE);
		secondary.setVisibility(which == SECONDARY ? VISIBLE : GONE);
		content.setTranslationX(which == MENU ? menu.getLayoutParams().width
				: which == SECONDARY ? -secondary.getLayoutParams().width : 0);
		invalidate();
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		int left = (int) (content.getLeft() + content.getTranslationX());
		if (showing == MENU && shadow != null) {
			shadow.setBounds(left - shadowWidth, 0, left, getHeight());
			shadow.draw(canvas);
		} else if (showing == SECONDARY && secondaryShadow != null) {
			int right = left + content.getWidth();
			secondaryShadow.setBounds(right, 0, right + shadowWidth, getHeight());
			secondaryShadow.draw(canvas);
		}
	}

	private boolean onContent(MotionEvent ev) {
		float x = content.getLeft() + content.getTranslationX();
		return ev.getX() >= x && ev.getX() < x + content.getWidth();
	}

	private void track(MotionEvent ev) {
		if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
			downX = ev.getX();
			downY = ev.getY();
			swiping = false;
		} else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && touchMode != TOUCHMODE_NONE && !swiping) {
			float dx = Math.abs(ev.getX() - downX);
			swiping = dx > ViewConfiguration.get(getContext()).getScaledTouchSlop() && dx > Math.abs(ev.getY() - downY);
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		track(ev);
		if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) return showing != CONTENT && onContent(ev);
		return swiping;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		track(ev);
		if (ev.getActionMasked() != MotionEvent.ACTION_UP) return true;
		float dx = ev.getX() - downX;
		if (!swiping) {
			if (showing != CONTENT && onContent(ev)) show(CONTENT);
		} else if (dx > 0) {
			show(showing == SECONDARY ? CONTENT : MENU);
		} else if (showing == MENU) {
			show(CONTENT);
		} else {
			showSecondaryMenu();
		}
		swiping = false;
		return true;
	}
}
