/*
 * On a tap on a comment row, toggles the activity's send-message layout between GONE and VISIBLE.
 * It also records that comment's "USER_ID" as the reply target.
 */
package unnamed;

import android.view.View;

import com.android.orderlier0.ui.WeiboCommentActivity;

import java.util.Map;

//选择回复用户
public final class ReplyUserClickListener implements View.OnClickListener {
	final WeiboCommentActivity.CommentAdapter adapter;
	private final int position;

	public ReplyUserClickListener(WeiboCommentActivity.CommentAdapter adapter, int position) {
		this.adapter=adapter;
		this.position = position;
	}

	@Override
	public final void onClick(View v) {
		Map<String, String> data = null;
		System.out.println("oooooooo");
		// Only GONE counts as hidden, so an INVISIBLE layout is set to GONE here.
		if (WeiboCommentActivity.getSendMessageLayout(WeiboCommentActivity.CommentAdapter.getActivity(adapter)).getVisibility() == View.GONE) {
			WeiboCommentActivity.getSendMessageLayout(WeiboCommentActivity.CommentAdapter.getActivity(adapter)).setVisibility(
					View.VISIBLE);
		} else {
			WeiboCommentActivity.getSendMessageLayout(WeiboCommentActivity.CommentAdapter.getActivity(adapter)).setVisibility(
					View.GONE);
		}
		// The target is set on every tap, including a tap that hides the layout, so it always
		// holds the last tapped comment's user.
		data = WeiboCommentActivity.getCommentList(WeiboCommentActivity.CommentAdapter.getActivity(adapter)).get(position);
		WeiboCommentActivity.setTargetId(WeiboCommentActivity.CommentAdapter.getActivity(adapter), data.get("USER_ID"));
	}
}
