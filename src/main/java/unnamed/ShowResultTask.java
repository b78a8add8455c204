/*
 * Background thread that sends requestData through PubCommonServiceImpl.updateData and posts the
 * PubData reply to the handler with arg1 5. SignHandler case 5 treats a null reply as a network
 * failure.
 */
package unnamed;

import android.os.Message;

import com.android.orderlier.entity.PubData;
import com.android.orderlier.service.PubCommonServiceImpl;

final class ShowResultTask extends Thread {
	final SignInFragment fragment;

	private final String requestData;
	
	ShowResultTask(SignInFragment signinfragment1, String s) {
		super();
		fragment = signinfragment1;
		requestData = s;
	}

	@Override
	public final void run()
	{
		PubData pubData = (new PubCommonServiceImpl()).updateData(requestData);
		Message message = fragment.handler.obtainMessage();
		message.obj = pubData;
		message.arg1 = 5;
		fragment.handler.sendMessage(message);
	}
}
