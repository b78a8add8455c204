/*
 * Rebuilds the persons list from the contacts list on a background thread, keeping only rows whose
 * "emptel" is not "00000000000". It sorts the list with the activity's NameComparator, then posts
 * arg1 1 to the activity's handler so that ContactLoadHandler dismisses the dialog and refreshes
 * the adapter.
 */
package unnamed;

import android.os.Message;

import com.android.orderlier0.ui.WeiboContactActivy;

import java.util.Collections;

public final class ContactSortThread extends Thread {

	final WeiboContactActivy activity;

	public ContactSortThread(WeiboContactActivy activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		WeiboContactActivy.getPersons(activity).clear();
		// 对list进行排序
		for (int i = 0; i < WeiboContactActivy.getContacts(activity).size(); i++) {
			if (!"00000000000".equals((String) (WeiboContactActivy.getContacts(activity).get(i).get("emptel")))) {
				// The same row maps are added, not copies, so flags such as "ischeck" are shared
				// between both lists.
				WeiboContactActivy.getPersons(activity).add(WeiboContactActivy.getContacts(activity).get(i));
			}
		}
		Collections.sort(WeiboContactActivy.getPersons(activity), activity.new NameComparator());

		Message msg = WeiboContactActivy.getHandler(activity).obtainMessage();
		msg.arg1 = 1;
		WeiboContactActivy.getHandler(activity).sendMessage(msg);
	}

}
