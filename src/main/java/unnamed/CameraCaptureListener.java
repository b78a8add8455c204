/*
 * Click handler that starts the camera to take a photo for the survey. It checks for a mounted SD
 * card and enough free space, then builds a file name in the activity's template directory. It
 * records that name through the activity's data manager under state "01" and launches the
 * image-capture intent with the file as output. The activity receives the capture under request
 * code 0.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.android.orderlier0.ui.OnlineSurveyReportActivity;

import java.io.File;

public final class CameraCaptureListener implements View.OnClickListener {
    final OnlineSurveyReportActivity activity;

    public CameraCaptureListener(OnlineSurveyReportActivity onlinesurveyreportactivity)
    {
        this.activity = onlinesurveyreportactivity;
    }

    @Override
    public final void onClick(View view)
    {
        if (AppUtils.isSdCardMounted()) {
            long freeSize = AppUtils.getAvailableSdSize();
            // The threshold is 50 in whatever unit AppUtils.getAvailableSdSize reports; below it a
            // toast is shown and no capture starts.
            if (freeSize < 50L) {
                Toast.makeText(this.activity, "\u5b58\u50a8\u7a7a\u95f4\u4e0d\u8db350M\uff0c\u8bf7\u6e05\u7406\u540e\u518d\u62cd\u7167\uff01", Toast.LENGTH_LONG).show();
            } else {
                // Creates the template directory if it is absent, so the camera can write the
                // output file into it.
                OnlineSurveyReportActivity.getTemplateDir().mkdirs();
                OnlineSurveyReportActivity.setSavePath(activity, AppUtils.getPhotoFileName());
                // Dashes and then colons are stripped from the generated name; a name such as
                // ab-c:d.jpg becomes abcd.jpg.
                OnlineSurveyReportActivity.setSavePath(activity, OnlineSurveyReportActivity.getSavePath(activity).replace("-", ""));
                OnlineSurveyReportActivity.setSavePath(activity, OnlineSurveyReportActivity.getSavePath(activity).replace(":", ""));
                // Earlier names stored with state "01" are removed before the new one is saved, so
                // the stored pending name matches this capture.
                OnlineSurveyReportActivity.getDataManager(activity).deletePictureNameByState("01");
                OnlineSurveyReportActivity.getDataManager(activity).savePictureName(OnlineSurveyReportActivity.getSavePath(activity), "01");
                File file = new File(OnlineSurveyReportActivity.getTemplateDir(), OnlineSurveyReportActivity.getSavePath(activity));
                Uri uri = Uri.fromFile(file);
                Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
                // "output" is the camera's EXTRA_OUTPUT key, so the full-size image is written to
                // this file instead of being returned in the result.
                intent.putExtra("output", uri);
                intent.putExtra("android.intent.extra.videoQuality", 1);
                this.activity.startActivityForResult(intent, 0);
            }
        } else {
            Toast.makeText(this.activity, "\u6ca1\u6709\u68c0\u6d4b\u5230\u624b\u673aSD\u5361\uff0c\u8bf7\u60a8\u63d2\u5165SD\u5361", Toast.LENGTH_LONG).show();
        }
    }
}
