/*
 * Camera option of the photo dialog: unless AppUtils.isFastClick reports true, it clears earlier
 * picks, asks the camera to write temp.png under UploadInfoFragment.photoDir and closes the
 * dialog.
 */
package unnamed;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import java.io.File;

final class CameraCaptureListener2
  implements View.OnClickListener
{
  final UploadInfoFragment host;
  private final Dialog dialog;
  
  CameraCaptureListener2(UploadInfoFragment uploadInfoFragment, Dialog dialog)
  {
    this.host = uploadInfoFragment;
    this.dialog = dialog;
  }
  
  public final void onClick(View v)
  {
    if (AppUtils.isFastClick()) {
      return;
    }
    if (this.host.pictures != null) {
      this.host.pictures.clear();
    }
    Intent intentcamera = new Intent("android.media.action.IMAGE_CAPTURE");
    intentcamera.putExtra("output", Uri.fromFile(new File(UploadInfoFragment.photoDir + File.separator + "temp.png")));
    // The photo comes back to the fragment under request code 49; the gallery option uses 113.
    this.host.startActivityForResult(intentcamera, 49);
    this.dialog.cancel();
  }
}
