/*
 * Handler for the patch result. It dismisses any loading dialog, then for result 0 opens the
 * rebuilt APK in the system package installer, and for any other value shows a long toast with a
 * fixed message. PatchThread sends it the code returned by PatchUtils.patch, or 1 when extraction
 * fails.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.android.orderlier0.ui.LoginActivity_New;

import java.io.File;

public final class InstallHandler extends Handler
{

    @Override
    public void handleMessage(Message message)
    {
        if (LoginActivity_New.getLoadingDialog(activity) != null)
            LoginActivity_New.getLoadingDialog(activity).dismiss();
        switch (message.arg1)
        {
        case 0:
            Intent intent = new Intent("android.intent.action.VIEW");
            // The NEW_TASK flag lets the installer start as its own task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // Uses the same sd-card root and new APK name that PatchThread wrote the patched file
            // to.
            File file = new File(LoginActivity_New.getSdCardRoot(activity), LoginActivity_New.getNewApkName(activity));
            intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
            activity.startActivity(intent);
            break;

        default:
            Toast.makeText(activity, "\u5B89\u88C5\u5931\u8D25\uFF01", Toast.LENGTH_LONG).show();
            break;
        }
    }

    public InstallHandler(LoginActivity_New loginactivity_new)
    {
        super();
        activity = loginactivity_new;
    }

    final LoginActivity_New activity;
}
