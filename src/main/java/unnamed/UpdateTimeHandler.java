/*
 * Handles arg1 6 messages that carry a PubDataList. When the code is "00", it records the current
 * date as "updatetime" in the private "signoption" preferences, then passes the returned data to
 * AppUtils.updateSignReminds. Other arg1 values and other codes change nothing.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;

import com.android.orderlier.entity.PubDataList;
import com.android.orderlier0.ui.ConnectionChangeReceiver;

public final class UpdateTimeHandler extends Handler {
	final ConnectionChangeReceiver receiver;

	public UpdateTimeHandler(ConnectionChangeReceiver connectionChangeReceiver) {
		this.receiver = connectionChangeReceiver;
	}

	@Override
	public final void handleMessage(Message msg) {
		switch (msg.arg1) {
		case 6:
			PubDataList pubdata = (PubDataList)msg.obj;
			if (pubdata!=null && pubdata.getCode().equals("00")) {
				SharedPreferences sharedPreferences = ConnectionChangeReceiver.getContext(receiver).getSharedPreferences("signoption", Context.MODE_PRIVATE);
				SharedPreferences.Editor editor = sharedPreferences.edit();
				// commit() writes synchronously, so the new time is stored before
				// updateSignReminds runs.
				editor.putString("updatetime", AppUtils.getCurrentDate());
				// 提交数据存入到xml文件中
				editor.commit();
				
				AppUtils.updateSignReminds(1, pubdata.getData());
			}
			break;
		}
	}
}
