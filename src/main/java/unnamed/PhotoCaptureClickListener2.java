/*
 * Launches the camera for a contact photo after checking storage. It refuses with a toast when no
 * SD card is mounted or when getAvailableSdSize reports under 50. Otherwise it creates the report
 * directory, builds a file name, and asks the camera app to write the image there. The name is
 * stored as the activity's upload id, and the capture starts with request code 0.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.android.orderlier0.ui.AddCustContactActivity;

import java.io.File;

public final class PhotoCaptureClickListener2 implements android.view.View.OnClickListener
{

    final AddCustContactActivity activity;

    public PhotoCaptureClickListener2(AddCustContactActivity addcustcontactactivity)
    {
        activity = addcustcontactactivity;
    }

    public final void onClick(View view)
    {
        if(AppUtils.isSdCardMounted())
        {
            if(AppUtils.getAvailableSdSize() < 50L)
            {
                Toast.makeText(activity, "\u5B58\u50A8\u7A7A\u95F4\u4E0D\u8DB350M\uFF0C\u8BF7\u6E05\u7406\u540E\u518D\u62CD\u7167\uFF01", Toast.LENGTH_LONG).show();
            } else
            {
                // mkdirs also creates missing parents; its result is ignored, so an existing
                // directory is fine.
                AddCustContactActivity.getReportDir().mkdirs();
                AddCustContactActivity.setUploadId(activity, AppUtils.getPhotoFileName());
                // Dashes and then colons are stripped from the generated name, so "a-b:c.jpg"
                // becomes "abc.jpg" before the file is placed in the report directory.
                AddCustContactActivity.setUploadId(activity, AddCustContactActivity.getUploadId(activity).replace("-", ""));
                AddCustContactActivity.setUploadId(activity, AddCustContactActivity.getUploadId(activity).replace(":", ""));
                android.net.Uri uri = Uri.fromFile(new File(AddCustContactActivity.getReportDir(), AddCustContactActivity.getUploadId(activity)));
                Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
                // The "output" extra tells the camera app which file to write the full image to.
                intent.putExtra("output", uri);
                intent.putExtra("android.intent.extra.videoQuality", 1);
                activity.startActivityForResult(intent, 0);
            }
        } else
        {
            Toast.makeText(activity, "\u6CA1\u6709\u68C0\u6D4B\u5230\u624B\u673ASD\u5361\uFF0C\u8BF7\u60A8\u63D2\u5165SD\u5361", Toast.LENGTH_LONG).show();
        }
    }
}
