/*
 * Opens the settings list screen from the fragment for a result, using request code 65 so the
 * fragment can tell its reply apart.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.android.orderlier0.ui.SetingListActivity;

final class OpenSettingsClickListener implements View.OnClickListener{
  
  final UploadInfoFragment outer;
  
  OpenSettingsClickListener(final UploadInfoFragment outer){
    this.outer = outer;
  }

  public void onClick(View view){
    Intent localIntent = new Intent();
    localIntent.setClass(outer.getActivity(), SetingListActivity.class);
    outer.startActivityForResult(localIntent,65);
  }
}
