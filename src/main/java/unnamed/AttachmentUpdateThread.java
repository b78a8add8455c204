/*
 * Background thread that sends one attachment update through PubCommonServiceImpl and hands the
 * returned string to the activity's handler. The network call stays off the UI thread, and the
 * result is processed where the handler runs.
 */
package unnamed;

import android.os.Message;

import com.android.orderlier.service.PubCommonServiceImpl;
import com.android.orderlier0.ui.OnlineSurveyReportActivity;

public final class AttachmentUpdateThread extends Thread {

    final OnlineSurveyReportActivity activity;
    private final String attachmentInfo;
    private final int position;

    public AttachmentUpdateThread(OnlineSurveyReportActivity onlinesurveyreportactivity, String s, int i)
    {
        this.activity = onlinesurveyreportactivity;
        attachmentInfo = s;
        position = i;
    }

    @Override
    public final void run()
    {
        PubCommonServiceImpl pubcommonserviceimpl = new PubCommonServiceImpl();
        String result = pubcommonserviceimpl.updateInfoAttachment(attachmentInfo);
        Message message = OnlineSurveyReportActivity.getHandler(activity).obtainMessage();
        message.obj = result;
        // what 4 marks an attachment-update result, and arg1 carries the position given to the
        // constructor, so the receiver learns which item was updated.
        message.what = 4;
        message.arg1 = position;
        OnlineSurveyReportActivity.getHandler(activity).sendMessage(message);
    }
}
