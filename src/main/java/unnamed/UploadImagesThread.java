/*
 * On a worker thread, turns each selected file path into a file Uri and passes it to
 * ImageUtils2.watermarkUri with the login helper and template directory. The returned file name is
 * added as a picture named with a random UUID plus ".png". After the loop it sends message what 7
 * to the activity's handler.
 */
package unnamed;

import android.net.Uri;
import android.os.Message;

import com.android.orderlier0.ui.TemplateActivity;

import java.io.File;
import java.util.UUID;

public final class UploadImagesThread extends Thread {
	final TemplateActivity activity;

	public UploadImagesThread(TemplateActivity activity) {
		 this.activity = activity;
	}

	@Override
	public final void run() {
		// An empty selection skips the loop but still sends what 7.
		for (int ii = 0; ii < TemplateActivity.getSelectedFiles(activity)
				.size(); ii++) {
			System.out.println("filename[" + ii + "]>>>>>>"
					+ TemplateActivity.getSelectedFiles(activity)
							.get(ii));
			Uri uri = Uri.fromFile(new File(TemplateActivity.getSelectedFiles(
					activity).get(ii)));
			String fileName = ImageUtils2.watermarkUri(uri, TemplateActivity
					.getLoginHelper(activity), TemplateActivity
					.getTemplateDir(), activity);
			// A fresh UUID per file keeps the stored names distinct, even when two selected files
			// share a name.
			activity.addPicture(fileName, UUID.randomUUID().toString() + ".png", "png",
					"0", "0");
		}
        Message m = TemplateActivity.getHandler(activity).obtainMessage();
		m.what = 7;
        TemplateActivity.getHandler(activity).sendMessage(m);
	}
}
