/*
 * Click handler for the filter option labelled 只看别人. It sets filterType to "4", colors exceptTab
 * as selected and the other four tabs alike, resets paging and weiboList, reloads through
 * loadWeiboList and closes the popup.
 */
package unnamed;

import android.view.View;

final class FilterOthersListener implements View.OnClickListener
{
  final WeiboListFragment host;

  FilterOthersListener(WeiboListFragment vh)
  {
    this.host = vh;
  }

  @Override
  public final void onClick(View v)
  {
	  host.filterType = "4";
      host.exceptTab.setBackgroundColor(0xFF5E6473);
      host.specialTab.setBackgroundColor(0xFF767C87);
      host.focusTab.setBackgroundColor(0xFF767C87);
      host.allTab.setBackgroundColor(0xFF767C87);
      host.containTab.setBackgroundColor(0xFF767C87);
      host.lastDateTime = DateUtils.getNow();
      // Paging restarts at page 1 of 1. ResultHandler2 later replaces totalPage with the reply's
      // pageCount.
      host.currentPage = 1;
      host.totalPage = 1;
      host.listView.setPullLoadEnable(true);
	  host.listView.setPullRefreshEnable(true);
	  host.weiboList.clear();
	  if(host.adapter != null){
		  host.adapter.notifyDataSetChanged();
	  }
	  host.adapter =null;
	  host.loadFlag=true;
	  host.searchButton.setText("只看别人");
	  host.loadWeiboList(host.userInfo.getUserId(),host.userInfo.getCompId(),host.filterType);
	  if (host.popupWindow.isShowing())
      {
        host.popupWindow.dismiss();
        WeiboListFragment.clearPopupWindow(host);
      }
  }
}
