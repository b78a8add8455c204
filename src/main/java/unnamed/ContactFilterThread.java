/*
 * Rebuilds the fragment's letter-sorted contact list on a background thread: it copies every
 * contact whose emptel is not the all-zero string, sorts the copy by the pinyin of each name, then
 * posts arg1 1 so ContactListHandler rebinds the list.
 */
package unnamed;

import android.os.Message;

import java.util.Collections;

final class ContactFilterThread extends Thread {
	final ContactFragment fragment;

	ContactFilterThread(ContactFragment contactFragment) {
		this.fragment = contactFragment;
	}

	@Override
	public final void run() {
		fragment.contactListPy.clear();
		for (int i = 0; i < fragment.contactList.size(); i++) {
			// 去除空的电话号码
			if (!"00000000000".equals((String) fragment.contactList.get(i).get("emptel"))) {
				fragment.contactListPy.add(fragment.contactList.get(i));
			}
		}

		// 字母排序
		Collections.sort(fragment.contactListPy, fragment.new NameComparator());
		Message msg = fragment.contactHandler.obtainMessage();
		msg.arg1 = 1;
		fragment.contactHandler.sendMessage(msg);
	}

}
