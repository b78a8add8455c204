package unnamed;

import android.view.View;

final class ReloadClickListener2 implements View.OnClickListener{
  
  final UploadInfoFragment outer;
  
  ReloadClickListener2(final UploadInfoFragment outer){
    this.outer = outer;
  }

  
  /**
   * Passes the click to the fragment's refresh.
   */
  public void onClick(View view){
    outer.refresh();
  }
  
}
