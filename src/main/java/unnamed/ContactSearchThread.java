/*
 * Scans the persons list in order for the first row whose name, with whitespace removed and
 * converted by PinyinUtils.toPinyin, starts with the given prefix. It posts that row's index in
 * msg.what, with arg1 0, to the activity's delay handler, and ContactSelectionHandler then scrolls
 * the list there.
 */
package unnamed;

import android.os.Message;

import com.android.orderlier0.ui.WeiboContactActivy;

//在列表中搜索拼音首字母相同的第一个用户
public final class ContactSearchThread extends Thread {
	final WeiboContactActivy activity;
	private final String pinyinPrefix;

	public ContactSearchThread(WeiboContactActivy activity,String pinyinPrefix) {
		this.activity=activity;
		this.pinyinPrefix=pinyinPrefix;
	}

	@Override
	public final void run() {
		String py;
		int position = -1;
		for (int i = 0; i < WeiboContactActivy.getPersons(activity).size(); i++) {
			// The pattern \\s* removes every whitespace character, so "Li Ming" is converted as
			// "LiMing".
			py = ((String) WeiboContactActivy.getPersons(activity).get(i).get("name")).replaceAll("\\s*", "");
			py = PinyinUtils.toPinyin(py);
			System.out.println("py=" + py);
			// startsWith is case-sensitive, so the prefix must match the case that toPinyin
			// produces.
			if (py.startsWith(pinyinPrefix)) {
				position = i;
				break;
			}
		}
		System.out.println("position=" + position);
		// position stays -1 when nothing matches. A -1 posts nothing.
		if (position >= 0) {
			Message msg = WeiboContactActivy.getDelayHandler(activity).obtainMessage();
			msg.arg1 = 0;
			msg.what = position;
			WeiboContactActivy.getDelayHandler(activity).sendMessage(msg);
		}
	}
}
