/*
 * Cancel option of the photo dialog: it closes the dialog unless AppUtils.isFastClick reports
 * true, and changes nothing else.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

final class PhotoDialogCancelListener
  implements View.OnClickListener
{
  final UploadInfoFragment host;
  private final Dialog dialog;
  
  PhotoDialogCancelListener(UploadInfoFragment uploadInfoFragment, Dialog dialog)
  {
    this.host = uploadInfoFragment;
    this.dialog = dialog;
  }
  
  public final void onClick(View v)
  {
    if (!AppUtils.isFastClick()) {
      this.dialog.cancel();
    }
  }
}
