/*
 * Loads the next page of the fragment's survey list when more pages remain, and otherwise turns
 * off pull-to-load; the fragment's onLoadMore posts it. It advances currentPage before it builds
 * the request, so the handler later compares the page that was asked for against pageCount. Mode 1
 * tells the handler to append to the list rather than replace it.
 */
package unnamed;

import com.android.orderlier.util.JsonTool;

import java.util.HashMap;

final class LoadMoreTask2
  implements Runnable
{
  final SurveyListFragment fragment;

  LoadMoreTask2(SurveyListFragment paramSurveyListFragment)
  {
    this.fragment = paramSurveyListFragment;
  }

  public final void run()
  {
    if (this.fragment.pageCount > this.fragment.currentPage)
    {
      this.fragment.currentPage = (1 + this.fragment.currentPage);
      HashMap localHashMap = new HashMap();
      localHashMap.put("companyId", this.fragment.userInfo.getCompId());
      localHashMap.put("userId", this.fragment.userInfo.getUserId());
      localHashMap.put("sqlType", "sql");
      if ("1".equals(this.fragment.listType))
        localHashMap.put("sqlKey", "sql_getonlinesurvey_midlist_client");
      else if ("2".equals(this.fragment.listType))
        localHashMap.put("sqlKey", "sql_getonlinesurvey_rightlist_client");
      else if ("0".equals(this.fragment.listType))
        localHashMap.put("sqlKey", "sql_getonlinesurvey_alllist_client");
      String mapJson = JsonTool.maptojson(localHashMap);
      // This drops the map JSON's closing brace and appends a page object. For currentPage 3 the
      // request ends in ,"page":{"currentPage":3,"pageRecordCount":"10"}}.
      String pagedJson = mapJson.substring(0, -1 + mapJson.length()) + ",\"page\":{\"currentPage\":" + this.fragment.currentPage + ",\"pageRecordCount\":\"10\"}}";
      localHashMap.clear();
      this.fragment.fetchModels(pagedJson, 1);
    }
    else
    {
      this.fragment.listView.setPullLoadEnable(false);
    }
    // Runs on both branches, so the load-more footer is reset whether or not a request was sent.
    SurveyListFragment.stopLoading(this.fragment);
  }
}
