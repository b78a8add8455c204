/*
 * Closes the chooser dialog and starts the camera to capture into a file in the report directory.
 * First it checks for a mounted SD card and at least 50 units of free space, an amount the toast
 * gives as 50M.
 */
package unnamed;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.android.orderlier0.ui.RecordReportActivity;

import java.io.File;

public final class TakePhotoClick implements View.OnClickListener {

	final RecordReportActivity activity;
	private final Dialog dialog;

   public TakePhotoClick(RecordReportActivity recordReportActivity, Dialog dialog) {
	   activity=recordReportActivity;
	   this.dialog = dialog;
   }


   public final void onClick(View v) {
      this.dialog.cancel();
      if (AppUtils.isSdCardMounted()) {
    	if (AppUtils.getAvailableSdSize() < 50L) {
  			Toast.makeText(activity, "存储空间不足50M，请清理后再拍照！", Toast.LENGTH_LONG).show();
  	    }else{
  	    	// mkdirs makes sure the report directory exists before the camera is asked to write
  	    	// into it.
  	    	RecordReportActivity.getInfoReportDir().mkdirs();
  	    	RecordReportActivity.setTempPicName(activity, AppUtils.getPhotoFileName()); 
  	    	// Dashes and colons are stripped from the generated name; for example, a-b:c.jpg
  	    	// becomes abc.jpg.
  	    	RecordReportActivity.setTempPicName(activity, RecordReportActivity.getTempPicName(activity).replace("-", ""));
  	    	RecordReportActivity.setTempPicName(activity, RecordReportActivity.getTempPicName(activity).replace(":", ""));
  	    	// Deleting by state "01" comes before saving the new name with "01", so the fresh name
  	    	// is written only after the older entries are removed.
  	    	RecordReportActivity.getMyStore(activity).deletePictureNameByState("01");

        	RecordReportActivity.getMyStore(activity).savePictureName(RecordReportActivity.getTempPicName(activity), "01");

  	    	
  	    	File localFile = new File(RecordReportActivity.getInfoReportDir(), RecordReportActivity.getTempPicName(activity));
  	    	
  	    	RecordReportActivity.setPhotoPath(activity, localFile.getAbsolutePath());

  	    	System.out.println("path_tmp>>>>>>>>"+RecordReportActivity.getPhotoPath(activity));
  	    	
  	    	Uri photoSaveUri = Uri.fromFile(localFile);
  	    	Intent captureIntent = new Intent("android.media.action.IMAGE_CAPTURE");
  	    	// The output extra (MediaStore.EXTRA_OUTPUT) tells the camera app to write the full
  	    	// image to the prepared file; request code 0 marks the capture result.
  	    	captureIntent.putExtra("output", photoSaveUri);
  	        captureIntent.putExtra("android.intent.extra.videoQuality", 1);
  	    	activity.startActivityForResult(captureIntent, 0);
  	    }
      }else {
          Toast.makeText(activity, "没有检测到手机SD卡，请您插入SD卡", Toast.LENGTH_LONG).show();
    }
   }

}
