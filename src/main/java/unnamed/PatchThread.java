/*
 * Background thread that rebuilds a full APK from the installed one and a downloaded patch. It
 * extracts the running app's APK to the old-APK path under the sd-card root. It then calls
 * PatchUtils.patch with that old file, the new-APK path and wqsa.apk as the patch, all under the
 * same root. The patch return code, or 1 if extraction did not report success, goes to the update
 * handler as arg1, where 0 triggers the install.
 */
package unnamed;

import com.android.orderlier0.ui.LoginActivity_New;
import com.cundong.utils.PatchUtils;

public final class PatchThread extends Thread
{

    @Override
    public void run()
    {
        try
        {
            // Brief 10 ms pause before starting; an interrupt only prints its stack trace and the
            // work carries on.
            sleep(10L);
        }
        catch(InterruptedException interruptedexception)
        {
            interruptedexception.printStackTrace();
        }
        String s = LoginActivity_New.extractApk(activity.getPackageName(), (new StringBuilder(String.valueOf(LoginActivity_New.getSdCardRoot(activity)))).append(LoginActivity_New.getOldApkName(activity)).toString(), activity);
        // Any result that contains success anywhere in the string counts as a successful
        // extraction.
        if(s.indexOf("success") >= 0)
        {
            // Each path is the root string followed directly by a file name, so the root must
            // already end with a separator.
            int i = PatchUtils.patch((new StringBuilder(String.valueOf(LoginActivity_New.getSdCardRoot(activity)))).append(LoginActivity_New.getOldApkName(activity)).toString(), (new StringBuilder(String.valueOf(LoginActivity_New.getSdCardRoot(activity)))).append(LoginActivity_New.getNewApkName(activity)).toString(), (new StringBuilder(String.valueOf(LoginActivity_New.getSdCardRoot(activity)))).append("wqsa.apk").toString());
            android.os.Message message = LoginActivity_New.getUpdateHandler(activity).obtainMessage();
            message.arg1 = i;
            LoginActivity_New.getUpdateHandler(activity).sendMessage(message);
        } else
        {
            android.os.Message message1 = LoginActivity_New.getUpdateHandler(activity).obtainMessage();
            message1.arg1 = 1;
            LoginActivity_New.getUpdateHandler(activity).sendMessage(message1);
        }
    }

    public PatchThread(LoginActivity_New loginactivity_new)
    {
        super();
        activity = loginactivity_new;
    }

    final LoginActivity_New activity;
}
