/*
 * Starts the system camera for a new report photo after checking that external storage is mounted
 * and has room. Before launching, it records the target file name in the report store and the full
 * path on the activity.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.android.orderlier0.ui.ReportDraftActivity;

import java.io.File;

public final class CameraCaptureClickListener implements View.OnClickListener {

    final ReportDraftActivity activity;

    public CameraCaptureClickListener(ReportDraftActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        if (AppUtils.isSdCardMounted()) {
            // The threshold is in whatever unit getAvailableSdSize returns; the message shows it
            // to the user as 50M.
            if (AppUtils.getAvailableSdSize() < 50L) {
                Toast.makeText(activity, "存储空间不足50M，请清理后再拍照！", Toast.LENGTH_LONG).show();
                return;
            }
            ReportDraftActivity.getReportDir().mkdirs();
            ReportDraftActivity.setReportPath(activity, AppUtils.getPhotoFileName());
            // Hyphens and colons are stripped from the generated name, so a name like a-b:c.jpg
            // becomes abc.jpg.
            ReportDraftActivity.setReportPath(activity, ReportDraftActivity.getReportPath(activity).replace("-", ""));
            ReportDraftActivity.setReportPath(activity, ReportDraftActivity.getReportPath(activity).replace(":", ""));
            // Removing every state 01 name before saving the new one leaves this capture as the
            // only 01 entry written here.
            ReportDraftActivity.getReportDao(activity).deletePictureNameByState("01");
            ReportDraftActivity.getReportDao(activity).savePictureName(ReportDraftActivity.getReportPath(activity), "01");
            File returnFile = new File(ReportDraftActivity.getReportDir(), ReportDraftActivity.getReportPath(activity));
            ReportDraftActivity.setFilePath(activity, returnFile.getAbsolutePath());
            System.out.println("path_tmp>>>>>>>>" + ReportDraftActivity.getFilePath(activity));
            Uri photoUri = Uri.fromFile(returnFile);
            Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
            intent.putExtra("output", photoUri);
            intent.putExtra("android.intent.extra.videoQuality", 1);
            activity.startActivityForResult(intent, 0);
        } else {
            Toast.makeText(activity, "没有检测到手机SD卡，请您插入SD卡", Toast.LENGTH_LONG).show();
        }
    }
}
