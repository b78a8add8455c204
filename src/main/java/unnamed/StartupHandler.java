/*
 * Handles IndexActivity's startup messages, dispatching on arg2. A value of 1 means a server probe
 * failed and the next address is tried. A value of 2 carries the festival image query result and
 * brings the local image file in line with it. Any other value means a server answered, so its
 * address is saved to preferences and startup continues. The activity's attempt counter and
 * started flag are shared with this handler and together pick the next server form to try.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;

import com.android.orderlier.entity.PubDataList;
import com.android.orderlier.util.CrashApplication;
import com.android.orderlier0.ui.IndexActivity;

import java.io.File;
import java.util.Map;

public final class StartupHandler extends Handler {
    final IndexActivity activity;

    public StartupHandler(IndexActivity activity1) {
        activity = activity1;
    }

    @Override
    public final void handleMessage(Message message) {
        int i = message.arg2;
        if(i == 1) {
            // Each server URL is tried twice before moving on, first with its host resolved and
            // then as written; with two URLs the order is 0 resolved, 0 raw, 1 resolved, 1 raw,
            // and the dialog shows once attempt reaches 2.
            if(activity.attempt < IndexActivity.getServerUrls(activity).size()) {
                System.out.print((new StringBuilder("pos===")).append(activity.attempt).toString());
                if(!IndexActivity.isStarted(activity)) {
                    activity.connectServer((new StringBuilder("http://")).append(IndexActivity.resolveHost(((String)IndexActivity.getServerUrls(activity).get(activity.attempt)).replace("http://", "").replace("/", ""))).append("/PubService.ws?wsdl").toString());
                    IndexActivity.setStarted(activity, true);
                } else {
                    System.out.print((new StringBuilder("pos111111111111111111===")).append(activity.attempt).toString());
                    // The list entry is used as written and "PubService.ws?wsdl" is appended
                    // directly, so entries need a trailing slash.
                    activity.connectServer((new StringBuilder(String.valueOf((String)IndexActivity.getServerUrls(activity).get(activity.attempt)))).append("PubService.ws?wsdl").toString());
                    IndexActivity.setStarted(activity, false);
                    // Advanced only after the raw form, so the resolved form of the next entry
                    // comes next.
                    activity.attempt = 1 + activity.attempt;
                }
            } else
            {
                Dialog dialog3 = (new AlertDialog.Builder(activity)).setTitle("\u7F51\u7EDC\u94FE\u63A5\u72B6\u51B5").setMessage("\u7F51\u7EDC\u94FE\u63A5\u4E0D\u6B63\u5E38\uFF0C\u8BF7\u60A8\u68C0\u67E5\u662F\u5426\u5F00\u542F\u7F51\u7EDC!").setPositiveButton("\u5173\u95ED", new NetworkDialogCloseListener(this)).create();
                // Avoids showing the dialog on an activity that is already finishing.
                if(!activity.isFinishing())
                    dialog3.show();
            }
        } else
        if(i == 2) {
            PubDataList pubdatalist = (PubDataList)message.obj;
            if(pubdatalist != null && pubdatalist.getData() != null && !pubdatalist.getData().isEmpty() && "00".equals(pubdatalist.getCode())) {
                // For an IMGPATH of "img\fest\a.png" the path becomes "img/fest/a.png", the
                // download URL is the base URL plus that path, and fileName is "/a.png", keeping
                // its leading slash.
                String imagePath = ((String)((Map)pubdatalist.getData().get(0)).get("IMGPATH")).replace("\\", "/");
                StringBuilder stringbuilder = new StringBuilder(String.valueOf(AppInfoUtil.getBaseUrl()));
                String imageUrl = stringbuilder.append(imagePath).toString();
                String fileName = imagePath.substring(imagePath.lastIndexOf("/"));
                File file = new File((new StringBuilder(String.valueOf(Environment.getExternalStorageDirectory()))).append("/wqsa/festival/").append(fileName).toString());
                // An existing file means this image is already cached; otherwise the whole
                // festival directory is cleared first so only the newest image remains.
                if(!file.exists()) {
                    AppUtils.deleteFileTreeRecursive(IndexActivity.getFestivalDir());
                    IndexActivity.downloadFestival(activity, imageUrl, fileName);
                }
            } else
            {
                // A missing, empty or non-"00" result clears any cached festival image.
                File file2 = IndexActivity.getFestivalDir();
                AppUtils.deleteFileTreeRecursive(file2);
            }
        } else
        {
            SharedPreferences.Editor editor = activity.getSharedPreferences("url_basic", Activity.MODE_PRIVATE).edit();
            // With started set, the last probe used the resolved form at the current attempt;
            // otherwise it used the raw entry at attempt minus one, since attempt was advanced
            // after it. Math.max keeps the index at 0 when no retry has advanced attempt.
            if(!IndexActivity.isStarted(activity))
                editor.putString("url", (String)IndexActivity.getServerUrls(activity).get(Math.max(0, activity.attempt - 1)));
            else
                editor.putString("url", (new StringBuilder("http://")).append(IndexActivity.resolveHost(((String)IndexActivity.getServerUrls(activity).get(activity.attempt)).replace("http://", "").replace("/", ""))).append("/").toString());
            // Committed synchronously, so the address is stored before the follow-up steps run.
            editor.commit();
            if(CrashApplication.isStartpic())
                IndexActivity.runStartupCheck(activity);
            activity.scheduleCheck();
        }
    }
}
