/*
 * Asks for confirmation before deleting a weibo by showing a MyDialog with confirm and cancel
 * buttons that carries the weibo's data map.
 */
package unnamed;

import android.view.View;

import com.android.orderlier.view.MyDialog;
import com.android.orderlier0.ui.R;
import com.android.orderlier0.ui.WeiboCommentActivity;

public final class DeleteWeiboClickListener implements View.OnClickListener {
  final WeiboCommentActivity activity;
  
  public DeleteWeiboClickListener(WeiboCommentActivity weiboCommentActivity) {
    activity = weiboCommentActivity;
  }

  public final void onClick(View v) {
	MyDialog weiboDialog = new MyDialog(activity, R.style.Theme_dialog, "删除提示", "你确定要删除当前微博","确定","取消",WeiboCommentActivity.getWeiboData(activity));
	// The activity is registered as the dialog's callback, so the response to the buttons is
	// decided there.
	weiboDialog.setCallfuc(activity);
	weiboDialog.show();
  }
}
