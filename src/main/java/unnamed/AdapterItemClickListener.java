/*
 * Click handler for a picture in the detail screen's picture adapter. It reads the clicked view's
 * tag as an index, logs it with the picture count, and has the adapter's activity show the delete
 * dialog for it.
 */
package unnamed;

import android.view.View;

import com.android.orderlier0.ui.WeiboDetailActivity;

public final class AdapterItemClickListener implements View.OnClickListener
{
  final WeiboDetailActivity.PictureAdapter adapter;

  public AdapterItemClickListener(WeiboDetailActivity.PictureAdapter adapter)
  {
    this.adapter = adapter;
  }

  @Override
  public final void onClick(View view)
  {
    // The tag must hold decimal integer text, or parseInt throws.
    int index = Integer.parseInt(view.getTag().toString());
    System.out.println(index + "  jj  " + WeiboDetailActivity.PictureAdapter.getAdapterPictures(adapter).size());
    WeiboDetailActivity.PictureAdapter.getActivity(adapter).showDeleteDialog(index, WeiboDetailActivity.PictureAdapter.getAdapterPictures(adapter));
  }
}
