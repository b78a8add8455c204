/*
 * Finds the first contactListPy entry whose name, with whitespace removed, has pinyin starting
 * with the touched letter. It posts that index as msg.what with arg1 0 to selectionHandler, which
 * moves departmentList to that row.
 */
package unnamed;

import android.os.Message;

final class LetterPositionThread extends Thread {
	final ContactFragment fragment;
	private final String prefix;

	LetterPositionThread(ContactFragment contactFragment, String parmeter) {
		this.fragment = contactFragment;
		this.prefix = parmeter;
	}

	@Override
	public final void run() {
		// 该字母首次出现的位置，-1表示未找到
		int position = -1;
		for (int i = 0; i < fragment.contactListPy.size(); i++) {
			// 过滤空格
			String py = PinyinUtils.toPinyin(((String) fragment.contactListPy.get(i).get("name")).replaceAll("\\s*", ""));
			System.out.println("py=" + py);
			if (py.startsWith(prefix)) {
				position = i;
				break;
			}
		}
		System.out.println("position=" + position);
		// When no entry matches, nothing is posted and the list stays where it is.
		if (position >= 0) {
			Message msg = fragment.selectionHandler.obtainMessage();
			msg.arg1 = 0;
			msg.what = position;
			fragment.selectionHandler.sendMessage(msg);
		}

	}

}
