package unnamed;

import android.os.Message;

import com.android.orderlier.service.PubCommonServiceImpl;

/** Loads one page of ShareInfoFragment's shares and hands it to the fragment's handler. */
final class ShareListThread extends Thread {
	final ShareInfoFragment fragment;
	private final String json;

	ShareListThread(ShareInfoFragment fragment, String json) {
		this.fragment = fragment;
		this.json = json;
	}

	@Override
	public void run() {
		Message msg = fragment.loadHandler.obtainMessage();
		msg.obj = new PubCommonServiceImpl().loadDataList(json);
		fragment.loadHandler.sendMessage(msg);
	}
}
