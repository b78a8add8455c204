/*
 * Launches the camera for a new photo. After the fast-click check it requires a mounted SD card
 * and at least 50 free by getAvailableSdSize. It then builds a file name and records it under
 * state "06". Finally it starts ACTION_IMAGE_CAPTURE with request code 49, writing into the weibo
 * directory.
 */
package unnamed;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.android.orderlier0.ui.WeiboShareActivity;

import java.io.File;

public final class TakePhotoClickListener2 implements View.OnClickListener {
	final WeiboShareActivity activity;
    private final Dialog dialog;
    
    public TakePhotoClickListener2(WeiboShareActivity activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
    public final void onClick(View v) {
    	if(!AppUtils.isFastClick()){
    		if(AppUtils.isSdCardMounted()){
    			// Too little space or a missing card only shows a toast; the dialog is still
    			// cancelled below, but a fast repeat tap skips everything and leaves it open.
    			if(AppUtils.getAvailableSdSize()<50){
    				Toast.makeText(activity, "存储空间不足50M，请清理后再拍照！", Toast.LENGTH_LONG).show();
    			}else{
                	WeiboShareActivity.getWeiboDir().mkdirs();
            		WeiboShareActivity.setSavedPath(activity, AppUtils.getPhotoFileName());
            		// Dashes and colons are stripped from the generated name, e.g. "a-b:c.jpg"
            		// becomes "abc.jpg"; the same stripped name is saved under "06" and used for
            		// the output file.
            		WeiboShareActivity.setSavedPath(activity,WeiboShareActivity.getSavedPath(activity).replace("-", ""));
            		WeiboShareActivity.setSavedPath(activity,WeiboShareActivity.getSavedPath(activity).replace(":", ""));
                   	WeiboShareActivity.getUserHelper(activity).deletePictureNameByState("06");
            		WeiboShareActivity.getUserHelper(activity).savePictureName(WeiboShareActivity.getSavedPath(activity) , "06");
            		Uri imageUri = Uri.fromFile(new File(WeiboShareActivity.getWeiboDir(), WeiboShareActivity.getSavedPath(activity)));
            		Intent intent = new Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
            		// EXTRA_OUTPUT makes the camera write the full image to this file instead of
            		// returning only a thumbnail in the result.
            		intent.putExtra(android.provider.MediaStore.EXTRA_OUTPUT,imageUri);
            		intent.putExtra("android.intent.extra.videoQuality", 1);
                	activity.startActivityForResult(intent, 49);			
    			}
    		}else{
    			Toast.makeText(activity, "没有检测到手机SD卡，请您插入SD卡", Toast.LENGTH_LONG).show();
			}
    		dialog.cancel();
    	}
    }
}
