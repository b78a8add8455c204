/*
 * Click listener that starts the system camera to save a photo into the template directory. It
 * requires a mounted SD card with at least 50 free, in the units getAvailableSdSize returns. It
 * builds a file name from AppUtils.getPhotoFileName with '-' and ':' removed, and replaces any
 * name stored under state "01" with this one. It then launches the image-capture intent with
 * request code 0. Each failed check shows a long toast instead.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.android.orderlier0.ui.OnMeetingSurveyStatisticActivity;

import java.io.File;

public final class TakePhotoListener implements View.OnClickListener {
	final OnMeetingSurveyStatisticActivity activity;

	public TakePhotoListener(OnMeetingSurveyStatisticActivity activity) {
		this.activity= activity;
	}
	public final void onClick(View view) {
      if (AppUtils.isSdCardMounted())
        if (AppUtils.getAvailableSdSize() < 50L) {
          Toast.makeText(this.activity, "存储空间不足50M，请清理后再拍照！", Toast.LENGTH_LONG).show();
        }
        else {
        	// mkdirs creates any missing directories and returns false when the directory already
        	// exists, which is harmless here.
        	OnMeetingSurveyStatisticActivity.getTemplateDirectory().mkdirs();
        	OnMeetingSurveyStatisticActivity.setTemplatePath(this.activity,AppUtils.getPhotoFileName());
        	// The two replace calls strip '-' and ':' from the name; for example, "a-b:c.jpg"
        	// becomes "abc.jpg".
        	OnMeetingSurveyStatisticActivity.setTemplatePath(this.activity,OnMeetingSurveyStatisticActivity.getTemplatePath(this.activity).replace("-", ""));
        	OnMeetingSurveyStatisticActivity.setTemplatePath(this.activity,OnMeetingSurveyStatisticActivity.getTemplatePath(this.activity).replace(":", ""));
          // Deleting before saving leaves a single name stored under state "01", the one this
          // capture writes.
          OnMeetingSurveyStatisticActivity.getUserManager(this.activity).deletePictureNameByState("01");
          OnMeetingSurveyStatisticActivity.getUserManager(this.activity).savePictureName(OnMeetingSurveyStatisticActivity.getTemplatePath(this.activity), "01");
          Uri uri = Uri.fromFile(new File(OnMeetingSurveyStatisticActivity.getTemplateDirectory(), OnMeetingSurveyStatisticActivity.getTemplatePath(this.activity)));
          Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
          // The "output" extra (MediaStore.EXTRA_OUTPUT) tells the camera to write the full image
          // to this file URI.
          intent.putExtra("output", uri);
          intent.putExtra("android.intent.extra.videoQuality", 1);
          this.activity.startActivityForResult(intent, 0);
          
        }else
      Toast.makeText(this.activity, "没有检测到手机SD卡，请您插入SD卡", Toast.LENGTH_LONG).show();
    
	}

}
