/*
 * Background thread that passes each selected file through ImageUtils2.watermarkUri and adds the
 * returned path to the activity's pictures as a PNG. After the loop it posts arg1 7, which
 * UploadResultHandler2 handles by showing the picture grid.
 */
package unnamed;

import android.net.Uri;
import android.os.Message;

import com.android.orderlier0.ui.WeiboShareActivity;

import java.io.File;
import java.util.UUID;

public final class ImageUploadThread2 extends Thread {
    final WeiboShareActivity activity;
    
    public ImageUploadThread2(WeiboShareActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
    	for(int i=0;i<WeiboShareActivity.getSelectedFiles(activity).size();i++){
            System.out.println("filename["+i+"]>>>>>>"+WeiboShareActivity.getSelectedFiles(activity).get(i));
            String GPS = ImageUtils2.watermarkUri(Uri.fromFile(new File(WeiboShareActivity.getSelectedFiles(activity).get(i))),WeiboShareActivity.getUserHelper(activity) , WeiboShareActivity.getWeiboDir(), activity);
            // Each entry gets a fresh UUID file name, so two selections of the same file still get
            // distinct names.
            activity.addPictures(GPS, UUID.randomUUID().toString()+".png", "png","A");
    	}
    	Message msg=activity.handler.obtainMessage();
    	msg.arg1 = 7;
    	activity.handler.sendMessage(msg);
    }
}
