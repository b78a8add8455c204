/*
 * Watermarks each selected file on a background thread and adds it to the activity's picture list
 * under a random .png name. Then it posts arg1 7, which UploadResultHandler uses to show the
 * picture grid.
 */
package unnamed;

import android.net.Uri;
import android.os.Message;

import com.android.orderlier0.ui.WeiboDetailActivity;

import java.io.File;
import java.util.UUID;

public final class UploadImagesThread2 extends Thread {

	final WeiboDetailActivity activity;

	public UploadImagesThread2(WeiboDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// The list size is read again on every pass, so the loop runs over the list as it is at
		// that moment.
		for (int i = 0; i < WeiboDetailActivity.getFilePaths(activity).size(); i++) {
			System.out.println("filename[" + i + "]>>>>>>"
					+ WeiboDetailActivity.getFilePaths(activity).get(i));
			String fileName = ImageUtils2.watermarkUri(Uri.fromFile(new File(
					WeiboDetailActivity.getFilePaths(activity).get(i))),
					WeiboDetailActivity.getUserHelper(activity),
					WeiboDetailActivity.getWeiboCacheDir(), activity);
			// A random UUID gives each added picture a distinct name, even when the same file is
			// chosen twice.
			activity.addPictures(fileName, UUID.randomUUID().toString()
					+ ".png", "png", "A");

		}
		Message msg7 = activity.handler.obtainMessage();
		msg7.arg1 = 7;
		activity.handler.sendMessage(msg7);
	}

}
