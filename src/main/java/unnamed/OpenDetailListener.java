/*
 * Click handler that starts WeiboDetailActivity from the list fragment with request code 1, so the
 * result returns to the fragment.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.android.orderlier0.ui.WeiboDetailActivity;

final class OpenDetailListener implements View.OnClickListener
{
  final WeiboListFragment host;

  OpenDetailListener(WeiboListFragment vh)
  {
    this.host = vh;
  }

  @Override
  public final void onClick(View v)
  {
    Intent localIntent = new Intent(host.getActivity(), WeiboDetailActivity.class);
    host.startActivityForResult(localIntent, 1);
  }
}
