/*
 * Receives LetterPositionThread's result on the fragment's handler thread and moves departmentList
 * to the row index carried in msg.what. Other arg1 values are ignored.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

final class SelectionHandler extends Handler {
	final ContactFragment fragment;

	SelectionHandler(ContactFragment contactFragment) {
		this.fragment = contactFragment;
	}

	@Override
	public final void handleMessage(Message msg) {
		switch (msg.arg1) {
		case 0:
			int position = msg.what;
			fragment.departmentList.setSelection(position);
			break;
		}
	}
}
