package unnamed;

import android.view.View;

final class ReloadClickListener2 implements View.OnClickListener{
  
  final UploadInfoFragment outer;
  
  ReloadClickListener2(final UploadInfoFragment outer){
    this.outer = outer;
  }

  
  /**
   * Passes the click to the fragment's access$5200.
   */
  public void onClick(View paramView){
    UploadInfoFragment.access$5200(outer);
  }
  
}
