/*
 * Flips the face-choose view between GONE and VISIBLE on each click. When WeiboCommentActivity
 * reports that replies are enabled, it first toggles the soft keyboard.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.android.orderlier0.ui.WeiboCommentActivity;

/**
 * 切换表情选择区的显示或隐藏，可回复时同时切换软键盘。
 */
public final class CommentPanelToggleListener implements View.OnClickListener {
	final WeiboCommentActivity activity;

	public CommentPanelToggleListener(WeiboCommentActivity activity) {
		this.activity=activity;
	}

	@Override
	public final void onClick(View v) {

		 if (WeiboCommentActivity.getReplyEnabled(activity)) {
		 // 软件盘显示或者隐藏功能
		 InputMethodManager imm = (InputMethodManager) activity
		 .getSystemService(Context.INPUT_METHOD_SERVICE);
		 // toggleSoftInput shows the keyboard if it is hidden and hides it if it is shown. With
		 // HIDE_NOT_ALWAYS, a keyboard the user opened explicitly is not hidden.
		 imm.toggleSoftInput(0,
		 InputMethodManager.HIDE_NOT_ALWAYS);
		 }
		 System.out.println("sssss" +
		 (WeiboCommentActivity.getFaceChooseView(activity).getVisibility() ==
		 View.GONE));
		 // Only GONE counts as hidden, so a view that is INVISIBLE is set to GONE here rather than
		 // shown.
		 if
		 (WeiboCommentActivity.getFaceChooseView(activity).getVisibility() ==
		 View.GONE) {
			 WeiboCommentActivity.getFaceChooseView(activity).setVisibility(View.VISIBLE);

		 } else {
			 WeiboCommentActivity.getFaceChooseView(activity).setVisibility(View.GONE);
		 }
	}
}
