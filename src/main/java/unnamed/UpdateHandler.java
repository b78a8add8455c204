/*
 * Updates HelpActivity's UI from background work, dispatching on arg1. Case 1 takes a version
 * check result and either reports that the app is current or offers an update dialog. Cases 6 and
 * 7 show download progress and completion in the download message view, reading the byte counts
 * the download thread writes to the activity. Other codes are ignored.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.widget.Toast;

import com.android.orderlier.entity.PubDataList;
import com.android.orderlier.view.MyDialog;
import com.android.orderlier0.ui.HelpActivity;
import com.android.orderlier0.ui.R;

import java.util.Map;

public final class UpdateHandler extends Handler {
    final HelpActivity activity;

    public UpdateHandler(HelpActivity activity1) {
        activity = activity1;
    }

    @Override
    public final void handleMessage(Message message) {
        switch(message.arg1) {
        case 1: {
            // Dismissed first so the checking dialog closes whatever the result.
            if(HelpActivity.getProgressDialog(activity) != null)
                HelpActivity.getProgressDialog(activity).dismiss();
            PubDataList pubdatalist = (PubDataList)message.obj;
            if(pubdatalist != null && pubdatalist.getData() != null && !pubdatalist.getData().isEmpty())
            {
                String currentVC = AppInfoUtil.getMetaData(activity.getApplicationContext(), "VERSION");
                String newVC = ((Map)pubdatalist.getData().get(0)).get("versioncode").toString();
                // A server version that is not newer than the installed one counts as up to date;
                // a missing or empty result gets the same toast below.
                if(AppInfoUtil.compareVersionCodes(currentVC, newVC) >= 0)
                {
                    Toast toast = Toast.makeText(activity, "\u60A8\u5DF2\u7ECF\u662F\u6700\u65B0\u7248\u672C\uFF01", Toast.LENGTH_LONG);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                } else
                {
                    String versionDesc = ((Map)pubdatalist.getData().get(0)).get("versiondesc").toString();
                    // Semicolons in the server's description become line breaks in the dialog
                    // text.
                    versionDesc = versionDesc.replaceAll(";", "\n");
                    HelpActivity.setUpdateSuffix(activity, ((Map)pubdatalist.getData().get(0)).get("filepath").toString());
                    MyDialog mydialog = new MyDialog(activity, R.style.Theme_dialog, "\u5E94\u7528\u66F4\u65B0", (new StringBuilder(String.valueOf(versionDesc))).append("\n\u60A8\u9700\u8981\u66F4\u65B0\u65B0\u7248\u672C\u5417\uFF1F").toString(), "\u786E\u5B9A\u66F4\u65B0", "\u53D6\u6D88\u66F4\u65B0", null);
                    // The activity receives the dialog's button callbacks.
                    mydialog.setCallfuc(activity);
                    mydialog.show();
                }
            } else
            {
                Toast toast = Toast.makeText(activity, "\u60A8\u5DF2\u7ECF\u662F\u6700\u65B0\u7248\u672C\uFF01", Toast.LENGTH_LONG);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
            }
            break;
        }
        case 6: {
            // Multiplying by 100 before dividing keeps the percentage whole: 51200 of 204800 bytes
            // gives 5120000 / 204800 = 25.
            long l = activity.downloadedBytes * 100L;
            int percent = (int)(l / activity.fileLength);
            HelpActivity.getDownloadMessage(activity).setText((new StringBuilder("\u5DF2\u4E0B\u8F7D")).append(percent).append("%").toString());
            break;
        }
        case 7:
            HelpActivity.getDownloadMessage(activity).setText("\u4E0B\u8F7D\u5B8C\u6210");
            break;
        default:
            break;
        }
    }
}
