/*
 * Click handler that shows the list fragment's weibo_pop tab popup at the clicked view. It stores
 * the view's screen position and, when popupWidth would pass the right edge, writes the overflow
 * into pageSize before initTabs and showPopup.
 */
package unnamed;

import android.view.View;

import com.android.orderlier0.ui.R;

final class ShowPopupListener implements View.OnClickListener
{
  final WeiboListFragment host;

  ShowPopupListener(WeiboListFragment vh)
  {
    this.host = vh;
  }

  @Override
  public final void onClick(View v)
  {
	  // Example: x 700, popupWidth 200 and width 800 give 900 >= 800, so pageSize = 700 - (800 -
	  // 200) = 100.
	  v.getLocationOnScreen(host.location);
      // keep the popup inside the screen width
      if (host.location[0] + host.popupWidth >= host.metrics.widthPixels)
    	  host.pageSize = host.location[0] - (host.metrics.widthPixels - host.popupWidth);
      host.tabRootView = host.getActivity().getLayoutInflater().inflate(R.layout.weibo_pop, null);
      host.initTabs();
      host.showPopup(host.tabRootView, v);
  }
}
