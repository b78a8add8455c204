/*
 * Takes the row index found by ContactSearchThread from msg.what and, for arg1 0, scrolls the
 * department list to that row on the handler's thread. Other arg1 values are ignored.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.android.orderlier0.ui.WeiboContactActivy;

public final class ContactSelectionHandler extends Handler {
	final WeiboContactActivy activity;

	public ContactSelectionHandler(WeiboContactActivy activity) {
		this.activity=activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		switch (msg.arg1) {
		case 0:

			int position = msg.what;
			WeiboContactActivy.getDepartmentList(activity).setSelection(position);
			break;
		default:
			break;
		}
	}
}
