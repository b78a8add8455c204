package unnamed;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.Toast;

import com.android.orderlier0.ui.WeiboDetailActivity;

/**
 * Checks the post and, if it is valid, shows the loading dialog and submits it. The IDs of
 * mentioned users that appear in the text are joined with "#".
 */
public final class SendPostClickListener implements View.OnClickListener {

	final WeiboDetailActivity activity;

	public SendPostClickListener(WeiboDetailActivity activity) {
		this.activity = activity;
	}

	@SuppressLint("ShowToast")
	@Override
	public void onClick(View v) {
		System.out.println("jjjjjjjjj==");
		String ids = "";
		String content = WeiboDetailActivity.getContentEdit(activity).getText().toString();
		System.out.println("content==" + content);
		// An entry counts only if " @name", with its leading space, occurs in the text. For
		// example, with the entries A→1 and B→2 and the text "hi @A @B", ids becomes "1#2"; with
		// "@A hi" the mention at the very start is not matched and ids stays "".
		for (int i = 0; i < WeiboDetailActivity.getAtList(activity).size(); i++) {
			if (content.indexOf(" @"
					+ WeiboDetailActivity.getAtList(activity).get(i).get("name")) >= 0) {
				if ("".equals(ids)) {
					ids = WeiboDetailActivity.getAtList(activity).get(i).get("id");
				} else {
					ids += "#"
							+ WeiboDetailActivity.getAtList(activity).get(i).get("id");
				}
			}
		}
		// Empty text is rejected before the privacy check.
		if (content.length() <= 0) {
			Toast.makeText(activity, "请输入内容！", 1000)
					.show();
		} else if ("01".equals(WeiboDetailActivity.getOpenState(activity))
				&& "".equals(ids)) {
			Toast.makeText(activity, "发私有广播必须@用户哦~",
					1000).show();
		} else {

			// The dialog is shown only if it is not already showing, so a second tap does not
			// stack it, but submitBlog still runs again.
			if (!WeiboDetailActivity.getLoadingDialog(activity).isShowing()) {
				WeiboDetailActivity.getLoadingDialog(activity).show();
			}
			System.out.println("ids==" + ids);
			WeiboDetailActivity.submitBlog(activity, ids);
		}
	}

}
