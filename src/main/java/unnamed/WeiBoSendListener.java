/*
 * Validates and sends a forward. It collects the ids of mentioned users whose " @name" still
 * appears in the message, joined by "#". It refuses a private ("01") forward that has no such id.
 * An empty message is replaced with "转发微博", and then sendWeibo is called with the ids.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.Toast;

import com.android.orderlier0.ui.WeiBoTranslateActivity;

/**
 * 微博转发监听器
 */
public final class WeiBoSendListener implements View.OnClickListener {
	final WeiBoTranslateActivity activity;

	public WeiBoSendListener(WeiBoTranslateActivity weiBoTranslateActivity) {
		super();
		this.activity = weiBoTranslateActivity;
	}

	@SuppressLint("ShowToast")
	public final void onClick(View v) {
		System.out.println("jjjjjjjjj==");
		String ids = "";
		String content = WeiBoTranslateActivity.getMessageEdit(activity).getText().toString();
		System.out.println("content==" + content);
		// Users whose mention was deleted from the text are skipped. For example, with users A (id
		// 1) and B (id 2), the text "hi @A" gives ids "1", and "x @A @B" gives "1#2".
		for (int i = 0; i < WeiBoTranslateActivity.getMentionedUsers(activity).size(); i++)
		{
			if (content.indexOf(" @" + WeiBoTranslateActivity.getMentionedUsers(activity).get(i).get("name")) >= 0)
			{
				if ("".equals(ids))
				{
					ids = WeiBoTranslateActivity.getMentionedUsers(activity).get(i).get("id");
				}
				else
				{
					ids = ids + "#" + WeiBoTranslateActivity.getMentionedUsers(activity).get(i).get("id");
				}
			}
		}
		if ("01".equals(WeiBoTranslateActivity.getIsOpen(activity))
				&& "".equals(ids))
		{
			Toast.makeText(activity,
					"发私有广播必须@用户哦~", 1000).show();
		}
		else
		{
			// Only the edit field receives the default text; the local content variable keeps its
			// empty value.
			if (content.length() <= 0)
			{
				WeiBoTranslateActivity.getMessageEdit(activity).setText("转发微博");
			}
			System.out.println("ids==" + ids);
			WeiBoTranslateActivity.sendWeibo(activity, ids);
		}
	}
}
