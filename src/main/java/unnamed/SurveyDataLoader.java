/*
 * Loads survey statistics on a background thread, using request JSON prepared by the caller. It
 * passes the JSON to the service's loadData and posts the PubData to the activity's handler with
 * what 0. It then dismisses the activity's progress dialog. SurveyStatisticHandler builds the
 * statistics layout from that data.
 */
package unnamed;

import android.os.Message;

import com.android.orderlier.entity.PubData;
import com.android.orderlier.service.PubCommonServiceImpl;
import com.android.orderlier0.ui.OnlineSurveyStatisticActivity;

public final class SurveyDataLoader extends Thread {
	final OnlineSurveyStatisticActivity activity;
	private final String sendData;
	
	public SurveyDataLoader(OnlineSurveyStatisticActivity activity, String sendData) {
		super();
		this.activity = activity;
		this.sendData = sendData;
	}

	@Override
	public final void run() {
		PubCommonServiceImpl service = new PubCommonServiceImpl();
		PubData pData = service.loadData(sendData);
		
		Message msg = OnlineSurveyStatisticActivity.getHandler(this.activity).obtainMessage();
		msg.obj = pData;
		msg.what = 0;
		OnlineSurveyStatisticActivity.getHandler(this.activity).sendMessage(msg);
		OnlineSurveyStatisticActivity.getProgressDialog(this.activity).dismiss();
	}
}
