/*
 * Watermarks each selected picture on a background thread and registers each result as a PNG media
 * item. It then sends what = 5 to the activity's handler, so follow-up work runs on the handler's
 * thread.
 */
package unnamed;

import android.net.Uri;
import android.os.Message;

import com.android.orderlier0.ui.RecordReportActivity;

import java.io.File;
import java.util.UUID;

public final class PhotoUploadThread extends  Thread {
	
	final RecordReportActivity activity;

	public PhotoUploadThread(RecordReportActivity recordReportActivity) {
		activity=recordReportActivity;
	}

	public final void run() {
			for(int i=0;i<RecordReportActivity.getSelectedFiles(activity).size();i++){
				System.out.println("filename["+i+"]>>>>>>"+RecordReportActivity.getSelectedFiles(activity).get(i));
			    String compositePic=ImageUtils2.watermarkUri(Uri.fromFile(new File(RecordReportActivity.getSelectedFiles(activity).get(i))), RecordReportActivity.getMyStore(activity), RecordReportActivity.getInfoReportDir(),activity);
			    // Each item gets a random UUID file name ending in .png. With no files selected,
			    // only the what = 5 message is sent.
			    activity.addMedia(compositePic, UUID.randomUUID().toString()+".png", "png", "0", "0");
			}
			Message message=RecordReportActivity.getHandler(activity).obtainMessage();
			message.what=5;
			RecordReportActivity.getHandler(activity).sendMessage(message);
	}
}
