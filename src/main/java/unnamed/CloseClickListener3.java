/*
 * Click handler that closes the settings screen by finishing its activity.
 */
package unnamed;

import android.view.View;

import com.android.orderlier0.ui.SetingListActivity;

public final class CloseClickListener3 implements View.OnClickListener{
  
  final SetingListActivity outer;
  
  public CloseClickListener3(final SetingListActivity outer){
    this.outer = outer;
  }

  @Override
  public void onClick(View view) {
    outer.finish();
  }

}
