/*
 * Background thread that posts the given JSON with updateData. It hands the PubData result, which
 * may be null, to the activity handler in a message with arg1 = 0, which UserRegHandler treats as
 * the registration result.
 */
package unnamed;

import android.os.Message;

import com.android.orderlier.entity.PubData;
import com.android.orderlier.service.PubCommonServiceImpl;
import com.android.orderlier0.ui.UserRegActivity;

public final class RegSubmitThread extends Thread {
	private final String jsonData;
	final UserRegActivity activity;
	@Override
	public final void run() {
		PubData pubData = (new PubCommonServiceImpl()).updateData(this.jsonData);
		Message loginMsg = UserRegActivity.getHandler(activity).obtainMessage();
		loginMsg.arg1 = 0;
		loginMsg.obj = pubData;
		UserRegActivity.getHandler(activity).sendMessage(loginMsg);
	}
	public RegSubmitThread(UserRegActivity orgRegActivity, String jsonData) {
		super();
		this.activity = orgRegActivity;
		this.jsonData = jsonData;
	}
}
