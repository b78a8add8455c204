/*
 * Closes the chooser dialog and checks for a mounted SD card with at least 50 of free space, as
 * the warning's 50M says. It then builds a new photo name, records it in the database under state
 * 01 and launches the camera with that file as output. The name and the file's absolute path are
 * stored on the activity before the camera starts.
 */
package unnamed;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Toast;

import com.android.orderlier0.ui.ReportRecordDetailActivity;

import java.io.File;

/**
 * 单击拍照
 */
public final class CameraCaptureClickListener2  implements
		View.OnClickListener {
	final ReportRecordDetailActivity activity;
	private final Dialog dialog;
	
	public CameraCaptureClickListener2(ReportRecordDetailActivity report,
			Dialog dialog) {
		this.activity = report;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.cancel();

		if (AppUtils.isSdCardMounted()) {
			if (AppUtils.getAvailableSdSize() < 50) {
				Toast.makeText(activity, "存储空间不足50M，请清理后再拍照！", Toast.LENGTH_LONG).show();
			} else {
				// The camera can only write into a directory that exists, so it is created first.
				ReportRecordDetailActivity.getPicDir().mkdirs();
				
				
				ReportRecordDetailActivity.setTempPicName(activity, AppUtils.getPhotoFileName());

				// 去掉时间中的分隔符
				ReportRecordDetailActivity.setTempPicName(activity, ReportRecordDetailActivity.getTempPicName(activity).replace("-", ""));
				// Example: a name "a-b:c.jpg" becomes "ab:c.jpg" after the first replace, then
				// "abc.jpg".
				ReportRecordDetailActivity.setTempPicName(activity, ReportRecordDetailActivity.getTempPicName(activity).replace(":", ""));
				
				// The earlier state 01 entry is removed before the new name is saved under that
				// state.
				ReportRecordDetailActivity.getDbHelper(activity).deletePictureNameByState("01");
				ReportRecordDetailActivity.getDbHelper(activity).savePictureName(ReportRecordDetailActivity.getTempPicName(activity), "01");
				// The photo is named by the same getTempPicName value that was just stored in the
				// database.
				File file = new File(ReportRecordDetailActivity.getPicDir(), ReportRecordDetailActivity.getTempPicName(activity));// 文件名为时间
				ReportRecordDetailActivity.setPhotoPath(activity,file.getAbsolutePath());
				System.out.println("path_tmp>>>>>>>>" + ReportRecordDetailActivity.getPhotoPath(activity));
				Uri imageUri = Uri.fromFile(file);
				// With EXTRA_OUTPUT set, the camera writes the image to this file, so the stored
				// photo path, not the returned intent, locates the picture. Request code 0 tags
				// the result.
				Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
				intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
				intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1); // 0:
																	// low//
																	// 1：high

				activity.startActivityForResult(intent,
						0);
			}
		} else {
			Toast.makeText(activity, "没有检测到手机SD卡，请您插入SD卡", Toast.LENGTH_LONG).show();
		}
	}
		}
