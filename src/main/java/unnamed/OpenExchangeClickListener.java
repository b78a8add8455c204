/*
 * Opens ExchangeIndexActivity from the fragment for a result, with request code 10 identifying the
 * reply in the fragment's onActivityResult.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.android.orderlier0.ui.ExchangeIndexActivity;

final class OpenExchangeClickListener implements View.OnClickListener{
  
   final UploadInfoFragment outer;
  
   OpenExchangeClickListener(final UploadInfoFragment outer){
     this.outer = outer;
   }

  public void onClick(View view){
    Intent localIntent = new Intent();
    localIntent.setClass(outer.getActivity(), ExchangeIndexActivity.class);
    outer.startActivityForResult(localIntent,
      10);
  }
}
