/*
 * Background thread that loads PubData for the given parameter through PubCommonServiceImpl and
 * posts it to the activity's handler with what 0. It then dismisses the activity's loading dialog.
 * The dialog closes only after the message is queued, so it stays up for the whole blocking load.
 */
package unnamed;

import android.os.Message;

import com.android.orderlier.entity.PubData;
import com.android.orderlier.service.PubCommonServiceImpl;
import com.android.orderlier0.ui.OnlineSurveyReportActivity;

public final class PubDataLoadThread2 extends Thread {

    final OnlineSurveyReportActivity activity;
    private final String param;

    public PubDataLoadThread2(OnlineSurveyReportActivity onlinesurveyreportactivity, String s)
    {
        this.activity = onlinesurveyreportactivity;
        param = s;
    }

    @Override
    public final void run()
    {
        PubCommonServiceImpl pubcommonserviceimpl = new PubCommonServiceImpl();
        PubData pubdata = pubcommonserviceimpl.loadData(param);
        Message message = OnlineSurveyReportActivity.getHandler(activity).obtainMessage();
        message.obj = pubdata;
        message.what = 0;
        OnlineSurveyReportActivity.getHandler(activity).sendMessage(message);
        // Called from this worker thread, after sendMessage.
        OnlineSurveyReportActivity.getLoadingDialog(activity).dismiss();
    }
}
