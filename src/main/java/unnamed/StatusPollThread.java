/*
 * Background loop that, while the activity's pending type is 1, sleeps one second and then posts a
 * what-5 message to the activity's handler. It stops as soon as a check sees any other value.
 * LayoutResetClickListener sets type 1 and PopupCancelClickListener sets 2.
 */
package unnamed;

import android.os.Message;

import com.android.orderlier0.ui.OnlineSurveyReportActivity;

public final class StatusPollThread extends Thread {

    final OnlineSurveyReportActivity activity;

    public StatusPollThread(OnlineSurveyReportActivity onlinesurveyreportactivity)
    {
        this.activity = onlinesurveyreportactivity;
    }

    @Override
    public final void run()
    {
        do {
            // The type is checked before sleeping, so a change during the sleep still lets one
            // more message through.
            if (OnlineSurveyReportActivity.getPendingType(activity) != 1) {
                break;
            }
            try {
                Thread.sleep(1000L);
            } catch (InterruptedException interruptedexception) {
                (new ExceptionReporter(activity)).reportException(interruptedexception);
                interruptedexception.printStackTrace();
            }
            // After an interrupt the exception is reported and the message is still posted; the
            // loop goes on while the type stays 1.
            Message message = OnlineSurveyReportActivity.getHandler(activity).obtainMessage();
            message.what = 5;
            OnlineSurveyReportActivity.getHandler(activity).sendMessage(message);
        } while (true);
        if (OnlineSurveyReportActivity.getPendingType(activity) == 0) {
        }

    }
}
