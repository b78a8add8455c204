package unnamed;

import android.view.View;

import com.android.orderlier.util.JsonTool;
import com.android.orderlier.view.CustomProgressDialog;

import java.util.HashMap;
import java.util.Map;

/** Follows the author of a row of WeiboListFragment, or stops following (FOCUS above 0). */
final class FollowClickListener implements View.OnClickListener
{
  final WeiboListFragment.WeiboAdapter adapter;
  private final int position;

  FollowClickListener(WeiboListFragment.WeiboAdapter weiboAdapter, int position)
  {
    this.adapter = weiboAdapter;
    this.position = position;
  }

  @Override
  public final void onClick(View view)
  {
    WeiboListFragment host = this.adapter.fragment;
    Map<String, Object> row = host.weiboList.get(this.position);
    int focus = row.get("FOCUS") == null ? 0 : ((Double) row.get("FOCUS")).intValue();
    Map<String, Object> requestParams = new HashMap<String, Object>();
    requestParams.put("comId", host.userInfo.getCompId());
    requestParams.put("user_id", host.userInfo.getUserId());
    requestParams.put("in_target_id", row.get("EMPLOYEE_ID"));
    requestParams.put("sqlType", "sql");
    requestParams.put("sqlKey", focus == 0 ? "sql_weibo_fouse_client" : "sql_weibo_unfouse_client");
    host.progressDialog = CustomProgressDialog.createDialog(host.getActivity());
    host.progressDialog.show();
    host.startItemAction(JsonTool.maptojson(requestParams), this.position);
  }
}
