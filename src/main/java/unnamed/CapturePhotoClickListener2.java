/*
 * Starts the camera to take a report photo, but only after checking that an SD card is mounted and
 * has enough free space. The file name comes from AppUtils.getPhotoFileName with dashes and colons
 * removed, and it is recorded through the user info loader under state 01. The full path is kept
 * on the activity as the pending path, and the camera result returns to the activity with request
 * code 0.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.android.orderlier0.ui.Statistic_CustomerReportRecordDetailActivity;

import java.io.File;

/**
 * 拍照上传点击事件
 */
public final class CapturePhotoClickListener2 implements View.OnClickListener {
    final Statistic_CustomerReportRecordDetailActivity activity;

	public CapturePhotoClickListener2(
			Statistic_CustomerReportRecordDetailActivity customerReportRecordDetailActivity) {
		super();
		this.activity = customerReportRecordDetailActivity;
	}

	/**
	 * 点击事件
	 */
	@Override
	public void onClick(View view) {
		if (AppUtils.isSdCardMounted()) {	//判断sd卡是否存在
			long freeSize = AppUtils.getAvailableSdSize();
			// Free space below 50, as AppUtils.getAvailableSdSize reports it, stops the capture
			// with a toast; exactly 50 is allowed through.
			if (freeSize < 50L) {
				Toast.makeText(activity, "\u5B58\u50A8\u7A7A\u95F4\u4E0D\u8DB350M\uFF0C\u8BF7\u6E05\u7406\u540E\u518D\u62CD\u7167\uFF01", Toast.LENGTH_LONG) .show();
			} else {
				// The report directory is created if needed, so the camera has a folder to write
				// into.
				Statistic_CustomerReportRecordDetailActivity.getInfoReportDir().mkdirs();
				Statistic_CustomerReportRecordDetailActivity.setTempImageName(activity, AppUtils.getPhotoFileName());
				// Dashes and colons are stripped in two passes, so a name like a-b:c.jpg becomes
				// abc.jpg.
				Statistic_CustomerReportRecordDetailActivity.setTempImageName(activity, Statistic_CustomerReportRecordDetailActivity.getTempImageName(activity).replace("-", ""));
				Statistic_CustomerReportRecordDetailActivity.setTempImageName(activity, Statistic_CustomerReportRecordDetailActivity.getTempImageName(activity).replace(":", ""));
				// Names saved earlier under state 01 are deleted before the new name is saved
				// under the same state.
				Statistic_CustomerReportRecordDetailActivity.getUserInfoLoader(activity).deletePictureNameByState("01");
				Statistic_CustomerReportRecordDetailActivity.getUserInfoLoader(activity).savePictureName(Statistic_CustomerReportRecordDetailActivity.getTempImageName(activity), "01");
				File file = new File(Statistic_CustomerReportRecordDetailActivity.getInfoReportDir(), Statistic_CustomerReportRecordDetailActivity.getTempImageName(activity));
				Statistic_CustomerReportRecordDetailActivity.setPendingPath(activity, file.getAbsolutePath());
				System.out.println((new StringBuilder("path_tmp>>>>>>>>")).append(Statistic_CustomerReportRecordDetailActivity
								.getPendingPath(activity)).toString());
				Uri uri = Uri.fromFile(file);
				Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
				// The output extra tells the camera to write the full image to this file instead
				// of returning a thumbnail.
				intent.putExtra("output", uri);
				intent.putExtra("android.intent.extra.videoQuality", 1);
				activity.startActivityForResult(intent, 0);
			}
		} else {
			Toast.makeText(activity, "\u6CA1\u6709\u68C0\u6D4B\u5230\u624B\u673ASD\u5361\uFF0C\u8BF7\u60A8\u63D2\u5165SD\u5361", Toast.LENGTH_LONG).show();
		}
	}
}
