/*
 * Sends a verification request on a background thread and passes the PubData from loadData to the
 * activity's handler. It sets arg1 to 0, which is the only case TelNumVerifyHandler acts on.
 */
package unnamed;

import android.os.Message;

import com.android.orderlier.entity.PubData;
import com.android.orderlier.service.PubCommonServiceImpl;
import com.android.orderlier0.ui.TelNumVerificationActivity;

public final class VerifyDataLoader extends Thread {
	private final String requestJson;
	final TelNumVerificationActivity activity;

	public VerifyDataLoader(TelNumVerificationActivity activity,
			String requestJson) {
		this.activity = activity;
		this.requestJson = requestJson;
	}

	@Override
	public final void run() {
		PubCommonServiceImpl commonServiceImpl = new PubCommonServiceImpl();
		PubData result = commonServiceImpl.loadData(this.requestJson);

		Message message = TelNumVerificationActivity.getHandler(activity)
				.obtainMessage();
		message.obj = result;
		// what is left at the obtained default because TelNumVerifyHandler switches on arg1.
		message.arg1 = 0;
		TelNumVerificationActivity.getHandler(activity)
				.sendMessage(message);
	}
}
