/*
 * Click handler that has the detail activity owning the picture adapter open its photo chooser
 * through the static showPhotoChoose call.
 */
package unnamed;

import android.view.View;

import com.android.orderlier0.ui.WeiboDetailActivity;

public final class AdapterRefreshListener implements View.OnClickListener
{
  final WeiboDetailActivity.PictureAdapter adapter;

  public AdapterRefreshListener(WeiboDetailActivity.PictureAdapter adapter)
  {
    this.adapter = adapter;
  }

  @Override
  public final void onClick(View view)
  {
    WeiboDetailActivity.showPhotoChoose(WeiboDetailActivity.PictureAdapter.getActivity(adapter));
  }
}
