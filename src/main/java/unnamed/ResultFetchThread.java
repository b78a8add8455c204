/*
 * Background thread that reads the device IMSI through AppUtils.getImsi, stores it on the activity
 * as the download target and posts it to the handler with arg1 5.
 */
package unnamed;

import android.os.Looper;
import android.os.Message;

import com.android.orderlier0.ui.LoginActivity_New;

public final class ResultFetchThread extends Thread
{

    @Override
    public void run()
    {
        // Gives this thread a Looper before getImsi runs, for any code inside it that requires
        // one.
        Looper.prepare();
        String result = AppUtils.getImsi(activity);
        LoginActivity_New.setDownloadTarget(activity, result);
        Message r = activity.handler.obtainMessage();
        r.obj = result;
        r.arg1 = 5;
        activity.handler.sendMessage(r);
    }

    public ResultFetchThread(LoginActivity_New loginactivity_new)
    {
        super();
        activity = loginactivity_new;
    }

    final LoginActivity_New activity;
}
