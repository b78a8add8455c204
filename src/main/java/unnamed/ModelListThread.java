package unnamed;

import android.os.Message;

import com.android.orderlier.entity.PubDataList;
import com.android.orderlier.service.PubCommonServiceImpl;

/**
 * The thread that loads a page of templates from server. Creates a thread to
 * run.
 */
final class ModelListThread extends Thread {
	/**
	 * The outside class.
	 */
	final ModelListFragment2 fragment;
	/**
	 * The JSON string that the method to request.
	 */
	private final String requestJson;
	/**
	 * The request mode.
	 */
	private final int flag;

	/**
	 * The Constructor.
	 * @param modelListFragment2 The outside class.
	 * @param jString The JSON string to request a page.
	 * @param mode The request mode.
	 */
	ModelListThread(ModelListFragment2 modelListFragment2, String jString,
			int mode) {
		super();
		this.fragment = modelListFragment2;
		this.requestJson = jString;
		this.flag = mode;
	}

	/**
	 * Retrieve a page of templates and dismisses the dialog.
	 */
	@Override public void run() {
		PubDataList pdl = new PubCommonServiceImpl()
			.loadDataList(requestJson);
		Message msg = fragment.handler.obtainMessage();
		msg.obj = pdl;
		msg.what = 0;
		// arg1 carries the mode, so the handler can choose between replacing and appending.
		msg.arg1 = flag;
		fragment.handler.sendMessage(msg);
		// The dialog is dismissed after the message is queued, whether or not the load returned
		// data.
		fragment.progressDialog.dismiss();
	}
}
