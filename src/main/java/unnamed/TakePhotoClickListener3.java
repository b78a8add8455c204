/*
 * Handles the camera button. When an SD card is mounted and getAvailableSdSize reports at least
 * 50, it builds a photo file name and starts the image capture intent with request code 0. The
 * intent writes into that file in the report directory. In the other cases it shows a long toast
 * instead.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.android.orderlier0.ui.ContactInfo_Cust_Activity;

import java.io.File;

public final class TakePhotoClickListener3 implements View.OnClickListener {
	final ContactInfo_Cust_Activity activity;

	public TakePhotoClickListener3(ContactInfo_Cust_Activity custActivity) {
		activity  = custActivity;
	}

	public final void onClick(View view) {
		if(AppUtils.isSdCardMounted()) {
			if(AppUtils.getAvailableSdSize() < 50L) {
				Toast.makeText(activity, "\u5B58\u50A8\u7A7A\u95F4\u4E0D\u8DB350M\uFF0C\u8BF7\u6E05\u7406\u540E\u518D\u62CD\u7167\uFF01", Toast.LENGTH_LONG).show();
			} else {
				// mkdirs creates the report directory and any missing parent directories before
				// the camera writes into it.
				ContactInfo_Cust_Activity.getReportDir().mkdirs();
				ContactInfo_Cust_Activity.setPhotoName(activity, AppUtils.getPhotoFileName());
		        // Every '-' and ':' is removed from the name returned by getPhotoFileName, so a
		        // name such as ab-cd:ef.jpg becomes abcdef.jpg.
		        ContactInfo_Cust_Activity.setPhotoName(activity, ContactInfo_Cust_Activity.getPhotoName(activity).replace("-", ""));
		        ContactInfo_Cust_Activity.setPhotoName(activity, ContactInfo_Cust_Activity.getPhotoName(activity).replace(":", ""));
		        Uri uri = Uri.fromFile(new File(ContactInfo_Cust_Activity.getReportDir(), ContactInfo_Cust_Activity.getPhotoName(activity)));
		        Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
		        // The "output" extra is MediaStore.EXTRA_OUTPUT, which tells the camera app to
		        // write the full image to this file Uri.
		        intent.putExtra("output", uri);
		        // The key is MediaStore.EXTRA_VIDEO_QUALITY; the value 1 selects high quality.
		        intent.putExtra("android.intent.extra.videoQuality", 1);
		        activity.startActivityForResult(intent, 0);
			}
		} else {
			Toast.makeText(activity, "\u6CA1\u6709\u68C0\u6D4B\u5230\u624B\u673ASD\u5361\uFF0C\u8BF7\u60A8\u63D2\u5165SD\u5361", Toast.LENGTH_LONG).show();
		}
	}
}
