/*
 * Resets the address text to the placeholder "显示位置". The location listeners require exactly this
 * text before they will start a new lookup.
 */
package unnamed;

import android.view.View;

import com.android.orderlier0.ui.WeiBoTranslateActivity;

/**
 * 微博定位刷新按钮监听事件
 */
public final class WeiBoLocationTextListener implements
		View.OnClickListener {
	final WeiBoTranslateActivity activity;

	public WeiBoLocationTextListener(WeiBoTranslateActivity weiBoTranslateActivity) {
		super();
		this.activity = weiBoTranslateActivity;
	}

	public final void onClick(View v) {
		WeiBoTranslateActivity.getAddrText(activity).setText(
				"显示位置");
	}
}
