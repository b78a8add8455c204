/*
 * Background thread that calls reportInfo with the report id given at construction and posts the
 * returned String array to the activity's handler as a what-1 message. This keeps the blocking
 * service call off the UI thread.
 */
package unnamed;

import android.os.Message;

import com.android.orderlier.service.PubCommonServiceImpl;
import com.android.orderlier0.ui.OnlineSurveyReportActivity;

public final class SurveyUploadThread extends Thread {

    final OnlineSurveyReportActivity activity;
    private final String reportId;

    public SurveyUploadThread(OnlineSurveyReportActivity onlinesurveyreportactivity, String id)
    {
        this.activity = onlinesurveyreportactivity;
        reportId = id;
    }

    @Override
    public final void run()
    {
        PubCommonServiceImpl pubcommonserviceimpl = new PubCommonServiceImpl();
        String result[] = pubcommonserviceimpl.reportInfo(reportId);
        Message message = OnlineSurveyReportActivity.getHandler(activity).obtainMessage();
        // The array goes to the handler as returned, with no check here.
        message.obj = result;
        message.what = 1;
        OnlineSurveyReportActivity.getHandler(activity).sendMessage(message);
    }
}
