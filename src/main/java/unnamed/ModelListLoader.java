/*
 * Loads the model list for one list state on a background thread. It posts the result to the
 * fragment's handler with what 0 and the caller's arg1, and then dismisses the fragment's progress
 * dialog.
 */
package unnamed;

import android.os.Message;

import com.android.orderlier.entity.ModelInfoList;
import com.android.orderlier.service.PubCommonServiceImpl;

final class ModelListLoader extends Thread {
	final ModelListFragment env;
	private final String listState;
	/**
	 * Passed through unchanged as arg1 so the handler can tell which request the list answers.
	 */
	private final int messageArg;

	ModelListLoader(ModelListFragment env, String listState,
			int messageArg) {
		this.env = env;
		this.listState = listState;
		this.messageArg = messageArg;
	}

	@Override
	public final void run() {
		PubCommonServiceImpl commonServiceImpl = new PubCommonServiceImpl();
		ModelInfoList result = commonServiceImpl.getModelList(listState);

		Message message = env.handler.obtainMessage();
		message.obj = result;
		message.what = 0;
		message.arg1 = messageArg;
		env.handler.sendMessage(message);

		// The message is queued before the dialog is dismissed.
		env.progressDialog.dismiss();
	}
}
