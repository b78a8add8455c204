/*
 * Runs when the photo choice in a dialog is picked: it closes the dialog and checks that external
 * storage is mounted with at least 50 free, which the message treats as megabytes. It then builds
 * a file name, records it in the session store under state "01", and launches the camera with that
 * file in the template directory as output, using request code 0.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.Toast;

import com.android.orderlier0.ui.ArchiveModelActivity;

import java.io.File;

/**
 * 拍照的监听器
 */
public final class PhotoCaptureListener implements DialogInterface.OnClickListener {
	final ArchiveModelActivity act;
	public PhotoCaptureListener(ArchiveModelActivity activity){
		act = activity;
	}
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		if(AppUtils.isSdCardMounted()){
			if(AppUtils.getAvailableSdSize() < 50){
				Toast.makeText(act,"存储空间不足50M，请清理后再拍照！", Toast.LENGTH_LONG).show();
			}else{
				ArchiveModelActivity.getTemplateDir().mkdirs();
				ArchiveModelActivity.setTemplatePath(act,AppUtils.getPhotoFileName());
				// The generated name is cleaned of every '-' and ':' before it is stored or used
				// as a file name.
				ArchiveModelActivity.setTemplatePath(act,ArchiveModelActivity.getTemplatePath(act).replace("-",""));
				ArchiveModelActivity.setTemplatePath(act,ArchiveModelActivity.getTemplatePath(act).replace(":",""));
				// Names already saved with state "01" are deleted first, so the new name replaces
				// them rather than adding to them.
				ArchiveModelActivity.getSessionHelper(act).deletePictureNameByState("01");
				ArchiveModelActivity.getSessionHelper(act).savePictureName(ArchiveModelActivity.getTemplatePath(act), "01");
				Uri uri = Uri.fromFile(new File(ArchiveModelActivity.getTemplateDir(),ArchiveModelActivity.getTemplatePath(act)));
				Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
				intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
				intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
				act.startActivityForResult(intent, 0);
			}
		}else{
			Toast.makeText(act,"没有检测到手机SD卡，请您插入SD卡", Toast.LENGTH_LONG).show();
		}
	}

}
