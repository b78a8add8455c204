/*
 * Handler tied to the draft list screen; it keeps the activity for message handling on the looper
 * of the thread that creates it.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.android.orderlier0.ui.DraftListActivity;

public final class DraftListHandler extends Handler{
	public DraftListHandler(DraftListActivity activity) {
		this.activity = activity;
	}

	final DraftListActivity activity;
	@Override
	public final void handleMessage(Message msg) {
		switch (msg.what) {
	}

	}

}
