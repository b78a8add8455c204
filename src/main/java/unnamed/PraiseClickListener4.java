package unnamed;

import android.view.View;

import com.android.orderlier.util.JsonTool;
import com.android.orderlier.view.CustomProgressDialog;

import java.util.HashMap;
import java.util.Map;

/** Praises a row of WeiboListFragment, or takes the praise back (ISPRAISE above 0). */
final class PraiseClickListener4 implements View.OnClickListener
{
  final WeiboListFragment.WeiboAdapter adapter;
  private final int position;

  PraiseClickListener4(WeiboListFragment.WeiboAdapter weiboAdapter, int position)
  {
    this.adapter = weiboAdapter;
    this.position = position;
  }

  @Override
  public final void onClick(View view)
  {
    WeiboListFragment host = this.adapter.fragment;
    Map<String, Object> row = host.weiboList.get(this.position);
    int praise = row.get("ISPRAISE") == null ? 0 : ((Double) row.get("ISPRAISE")).intValue();
    Map<String, Object> requestParams = new HashMap<String, Object>();
    requestParams.put("compId", host.userInfo.getCompId());
    requestParams.put("empId", host.userInfo.getUserId());
    requestParams.put("weibo_id", row.get("ID"));
    requestParams.put("in_type", "01");
    requestParams.put("praise", "");
    requestParams.put("sqlType", "sql");
    requestParams.put("sqlKey", praise == 0 ? "sql_weibo_zan_client" : "sql_weibo_cancel_zan_client");
    host.progressDialog = CustomProgressDialog.createDialog(host.getActivity());
    host.progressDialog.show();
    host.startItemSubmit(JsonTool.maptojson(requestParams), this.position);
  }
}
