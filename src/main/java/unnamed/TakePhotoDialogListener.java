/*
 * Starts the camera for a new photo after checking storage. It dismisses the dialog and requires a
 * mounted SD card with at least 50 of free space as reported by getAvailableSdSize; the message
 * calls this 50M. It then creates the template directory, derives a file name and records it under
 * state "01" in place of any earlier "01" name. Finally it launches ACTION_IMAGE_CAPTURE with that
 * file as output under request code 0.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.Toast;

import com.android.orderlier0.ui.TemplateActivity;

import java.io.File;

public final class TakePhotoDialogListener implements DialogInterface.OnClickListener {
	final TemplateActivity activity;

    public TakePhotoDialogListener(TemplateActivity activity) {
		 this.activity = activity;
	}

@Override
	public final void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
        if (AppUtils.isSdCardMounted()) {
			double size = AppUtils.getAvailableSdSize();

			if (size < 50L) {
                Toast.makeText(activity, "存储空间不足50M，请清理后再拍照！", Toast.LENGTH_LONG)
						.show();

			} else {
                TemplateActivity.getTemplateDir().mkdirs();

                TemplateActivity.setUploadDir(activity, AppUtils.getPhotoFileName());// 文件名称
                // Dashes and colons are stripped from the generated name; for example, "a-b:c.jpg"
                // would become "abc.jpg".
                TemplateActivity.setUploadDir(activity, TemplateActivity.getUploadDir(activity).replace("-", ""));
                TemplateActivity.setUploadDir(activity, TemplateActivity.getUploadDir(activity).replace(":", ""));
                // Deleting the old "01" entry first leaves only the newest pending photo name
                // under that state.
                TemplateActivity.getLoginHelper(activity).deletePictureNameByState("01");
                TemplateActivity.getLoginHelper(activity)
						.savePictureName(
                        TemplateActivity.getUploadDir(activity),
								"01");

				// The camera writes to this exact file, so the activity can find it later by the
				// name that was just saved.
				Uri uri = Uri.fromFile(new File(TemplateActivity
                        .getTemplateDir(), TemplateActivity
						.getUploadDir(activity)));
				Intent intent = new Intent(
						MediaStore.ACTION_IMAGE_CAPTURE);
				intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);//0:低，1:高
                activity.startActivityForResult(intent,
						0);
			}
		} else {
            Toast.makeText(activity, "没有检测到手机SD卡，请您插入SD卡",
					Toast.LENGTH_LONG).show();
		}
	}
}
