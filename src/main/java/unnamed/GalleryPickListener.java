/*
 * Gallery option of the photo dialog: unless AppUtils.isFastClick reports true, it clears earlier
 * picks, opens the system image picker on external media and closes the dialog.
 */
package unnamed;

import android.app.Dialog;
import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

final class GalleryPickListener
  implements View.OnClickListener
{
  final UploadInfoFragment host;
  private final Dialog dialog;
  
  GalleryPickListener(UploadInfoFragment uploadInfoFragment, Dialog dialog)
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
    Intent intent = new Intent("android.intent.action.PICK", MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
    intent.putExtra("scale", true);
    intent.putExtra("return-data", true);
    // The pick comes back to the fragment under request code 113, apart from the camera's 49.
    this.host.startActivityForResult(intent, 113);
    this.dialog.cancel();
  }
}
