/*
 * Runs off the UI thread to watermark each selected file path and register the result as a png
 * picture on the activity. It then posts a message with what 5, which UploadMessageHandler handles
 * by dismissing the loading dialog and refreshing the photo adapter.
 */
package unnamed;

import android.net.Uri;
import android.os.Message;

import com.android.orderlier0.ui.ReportRecordDetailActivity;

import java.io.File;
import java.util.UUID;

public final class ImageUploadThread extends Thread {
    final ReportRecordDetailActivity activity;

    public ImageUploadThread(final ReportRecordDetailActivity reportRecordDetailActivity) {
        super();
        this.activity = reportRecordDetailActivity;
    }

    @Override
    public final void run() {
        // The size is read again on every pass, so the loop covers whatever the list holds at each
        // check.
        for (int i = 0; i < ReportRecordDetailActivity.getFilePaths(activity).size(); ++i) {
            System.out.println(new StringBuilder("filename[").append(i).append("]>>>>>>").append((String) ReportRecordDetailActivity.getFilePaths(activity).get(i)).toString());
            final String watermarkUri = ImageUtils2.watermarkUri(Uri.fromFile(new File((String) ReportRecordDetailActivity.getFilePaths(activity).get(i))), ReportRecordDetailActivity.getDbHelper(activity), ReportRecordDetailActivity.getOutputDir(), activity);
            // Each picture gets a random UUID name ending in .png, and the last three arguments
            // are fixed at "0".
            activity.addPictures(watermarkUri, new StringBuilder(String.valueOf(UUID.randomUUID().toString())).append(".png").toString(), "png", "0", "0", "0");
        }
        // Sent once after the loop, even when the path list is empty.
        final Message obtainMessage = ReportRecordDetailActivity.getHandler(activity).obtainMessage();
        obtainMessage.what = 5;
        ReportRecordDetailActivity.getHandler(activity).sendMessage(obtainMessage);
    }
}
