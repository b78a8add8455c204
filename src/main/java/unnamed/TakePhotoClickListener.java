/*
 * Launches the system camera for a photo saved in the weibo cache directory. First it checks that
 * the SD card is mounted and has at least 50 of free space in the units returned by
 * getAvailableSdSize. Then it builds a file name, records it in the user helper under state "06",
 * and passes the file's URI as EXTRA_OUTPUT with request code 49. The chooser dialog is closed
 * whether or not the camera starts.
 */
package unnamed;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Toast;

import com.android.orderlier0.ui.WeiboDetailActivity;

import java.io.File;

public final class TakePhotoClickListener implements View.OnClickListener {

	final WeiboDetailActivity activity;
	private final Dialog dialog;

	public TakePhotoClickListener(WeiboDetailActivity activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		if (!AppUtils.isFastClick()) {
			if (!AppUtils.isSdCardMounted()) {
				Toast.makeText(activity, "没有检测到手机SD卡，请您插入SD卡",
						Toast.LENGTH_LONG).show();
			} else {
				// The limit is compared in whatever unit getAvailableSdSize returns; the message
				// speaks of 50M.
				if (AppUtils.getAvailableSdSize() < 50L) {
					Toast.makeText(activity, "存储空间不足50M，请清理后再拍照！",
							Toast.LENGTH_LONG).show();
				} else {
					// 生成保存图片的路径
					WeiboDetailActivity.getWeiboCacheDir().mkdirs();
					// The generated name has every '-' and ':' removed, so "a-b:c.jpg" becomes
					// "abc.jpg".
					WeiboDetailActivity.setFilePath(activity, AppUtils
							.getPhotoFileName());
					WeiboDetailActivity.setFilePath(activity, WeiboDetailActivity
							.getFilePath(activity).replace("-", ""));
					WeiboDetailActivity.setFilePath(activity, WeiboDetailActivity
							.getFilePath(activity).replace(":", ""));
					// The old "06" record is deleted before the new name is saved, so the helper
					// holds one pending camera file name at a time.
					WeiboDetailActivity.getUserHelper(activity).deletePictureNameByState("06");
					WeiboDetailActivity.getUserHelper(activity).savePictureName(
							WeiboDetailActivity.getFilePath(activity), "06");
					// 将图片uri传给intent
					Uri imageUri = Uri.fromFile(new File(WeiboDetailActivity
							.getWeiboCacheDir(), WeiboDetailActivity.getFilePath(activity)));
					// 启动系统的相机
					Intent intent = new Intent(
							MediaStore.ACTION_IMAGE_CAPTURE);
					// With EXTRA_OUTPUT set, the camera writes the full image to this file instead
					// of returning a thumbnail.
					intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
					intent.putExtra("android.intent.extra.videoQuality", 1);
					activity.startActivityForResult(intent, 49);
				}
			}
			// Reached after a toast as well, so a failed check also closes the dialog.
			dialog.cancel();
		}
	}

}
