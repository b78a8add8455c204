/*
 * Shows a paged list of online surveys, with three tabs (all, not joined, joined) and a keyword
 * search. First display, the tabs and search call loadPage, which builds a JSON request and starts
 * a loader thread. That thread's message reaches ModelListHandler, which replaces or appends to
 * models and updates pageCount. Pull-to-load posts LoadMoreTask2, which advances currentPage
 * first. The helper classes read and write the package-visible fields directly.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.android.orderlier.entity.ModelInfo;
import com.android.orderlier.entity.UserInfo;
import com.android.orderlier.util.JsonTool;
import com.android.orderlier.view.CustomProgressDialog;
import com.android.orderlier.view.XListView;
import com.android.orderlier0.ui.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class SurveyListFragment extends Fragment
  implements CompoundButton.OnCheckedChangeListener, XListView.IXListViewListener
{
  EditText keywordEdit;
  /**
   * Holds the total page count last reported by the server. Its start value of 1 means a load-more
   * before any response finds no further page and turns pulling off.
   */
  int pageCount = 1;
  /**
   * Tabs and search reset this to 1, but their first request sends page 0; only LoadMoreTask2
   * advances it.
   */
  int currentPage = 1;
  /**
   * Selects the query: "0" is the all list, "1" the mid list and "2" the right list. Any other
   * value sends no sqlKey.
   */
  String listType = "1";
  UserInfo userInfo;
  CustomProgressDialog progressDialog = null;
  XListView listView = null;
  /**
   * The adapter holds this same list instance, so in-place edits appear after
   * notifyDataSetChanged. A replace-mode load assigns a new list and rebuilds the adapter.
   */
  List<ModelInfo> models = new ArrayList();
  SurveyListAdapter adapter;
  /**
   * Bound to the looper of the thread that constructs the fragment. Loader threads send results
   * here, and onLoadMore posts its delayed task here.
   */
  Handler handler = new ModelListHandler(this);
  /**
   * Only loadPage sends the keyword; the load-more request built in LoadMoreTask2 has no keyword
   * entry.
   */
  String keyword = "";
  private RadioButton leftTab;
  private RadioButton midTab;
  private RadioButton rightTab;
  private ImageButton searchButton;
  private AppDatabaseHelper userHelper;

  public final View onCreateView(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, Bundle paramBundle)
  {
    View localView = paramLayoutInflater.inflate(R.layout.surveylist, null);
    this.userHelper = new AppDatabaseHelper(getActivity());
    // Must be loaded before loadPage below, which reads the company and user ids from it.
    this.userInfo = this.userHelper.getUserInfo();
    this.leftTab = ((RadioButton)localView.findViewById(R.id.tab_left));
    this.midTab = ((RadioButton)localView.findViewById(R.id.tab_mid));
    this.rightTab = ((RadioButton)localView.findViewById(R.id.tab_right));
    this.keywordEdit = ((EditText)localView.findViewById(R.id.editText_key));
    this.searchButton = ((ImageButton)localView.findViewById(R.id.searchbtn));
    this.leftTab.setOnCheckedChangeListener(this);
    this.midTab.setOnCheckedChangeListener(this);
    this.rightTab.setOnCheckedChangeListener(this);
    this.leftTab.setText("全部");
    this.midTab.setText("未参与");
    this.rightTab.setText("已参与");
    this.keywordEdit = ((EditText)localView.findViewById(R.id.editText_key));
    this.listView = ((XListView)localView.findViewById(R.id.modellists));
    this.listView.setPullLoadEnable(true);
    this.listView.setPullRefreshEnable(false);
    this.listView.setXListViewListener(this);
    // The first load passes currentPage, which is 1, in replace mode; tab and search reloads pass
    // 0.
    loadPage(this.currentPage);
    this.searchButton.setOnClickListener(new SearchClickListener3(this));
    return localView;
  }

  public final void onActivityCreated(Bundle paramBundle)
  {
    super.onActivityCreated(paramBundle);
  }

  /**
   * The handler calls this on every replace-mode load. It wraps the current models list in a new
   * adapter and re-attaches the item click listener.
   */
  public final void bindAdapter()
  {
    this.adapter = new SurveyListAdapter(getActivity(), this.models);
    this.listView.setAdapter(this.adapter);
    this.listView.setOnItemClickListener(new SurveyItemClickListener(this));
  }

  /**
   * Shows a progress dialog that the loader thread dismisses, then sends a replace-mode request
   * for the given page number. The page goes only into the request; currentPage is left unchanged.
   */
  public final void loadPage(int page)
  {
    this.progressDialog = CustomProgressDialog.createDialog(getActivity());
    this.progressDialog.show();
    HashMap localHashMap = new HashMap();
    localHashMap.put("companyId", this.userInfo.getCompId());
    localHashMap.put("userId", this.userInfo.getUserId());
    localHashMap.put("keyword", this.keyword);
    localHashMap.put("sqlType", "sql");
    if ("1".equals(this.listType))
      localHashMap.put("sqlKey", "sql_getonlinesurvey_midlist_client");
    else if ("2".equals(this.listType))
      localHashMap.put("sqlKey", "sql_getonlinesurvey_rightlist_client");
    else if ("0".equals(this.listType))
      localHashMap.put("sqlKey", "sql_getonlinesurvey_alllist_client");
    // The splice below relies on this JSON ending in one closing brace. For example, {"k":"v"}
    // with page 0 becomes {"k":"v","page":{"currentPage":0,"pageRecordCount":"10"}}.
    String mapJson = JsonTool.maptojson(localHashMap);
    // The paging object is spliced in before the JSON's closing brace
    String pagedJson = mapJson.substring(0, -1 + mapJson.length()) + ",\"page\":{\"currentPage\":" + page + ",\"pageRecordCount\":\"10\"}}";
    localHashMap.clear();
    fetchModels(pagedJson, 0);
  }

  /**
   * Mode 0 replaces the list and any other mode appends. Each call starts a new thread.
   */
  public final void fetchModels(String json, int mode)
  {
    new ModelListLoadThread(this, json, mode).start();
  }

  // Resets the list's pull-to-refresh and load-more states
  static void stopLoading(SurveyListFragment paramSurveyListFragment)
  {
    paramSurveyListFragment.listView.stopRefresh();
    paramSurveyListFragment.listView.stopLoadMore();
    paramSurveyListFragment.listView.setRefreshTime("刚刚");
  }

  /**
   * Waits 200 ms on the handler's thread before LoadMoreTask2 checks whether another page exists.
   */
  public final void onLoadMore()
  {
    this.handler.postDelayed(new LoadMoreTask2(this), 200L);
  }

  /**
   * Left empty; onCreateView turns pull-to-refresh off.
   */
  public final void onRefresh()
  {
  }

  /**
   * Handles the return from the report screen (request 1). On success, the first item whose
   * view_id matches is marked state 2 in the all list or removed from the mid list; the right list
   * is left as it is.
   */
  public final void onActivityResult(int requestCode, int resultCode, Intent data)
  {
    super.onActivityResult(requestCode, resultCode, data);
    switch (requestCode)
    {
    case 1:
      Activity localActivity = getActivity();
      if (resultCode == localActivity.RESULT_OK)
      {
        String viewId = data.getStringExtra("view_id");
        for (int i = 0; i < this.models.size(); i++)
        {
          if ((this.models.get(i).getView_id().equals(viewId)) && (this.listType.equals("0")))
          {
            this.models.get(i).setSurveystate("2");
            break;
          }
          if ((this.models.get(i).getView_id().equals(viewId)) && (this.listType.equals("1")))
          {
            this.models.remove(i);
            break;
          }
        }
        this.adapter.notifyDataSetChanged();
      }
      break;
    default:
      break;
    }
  }

  /**
   * Makes the three radio buttons act as one group: checking one clears the list, reloads it for
   * that type and unchecks the other two. Those uncheck calls come back here with isChecked false
   * and are ignored.
   */
  public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
  {
    if (isChecked)
    {
      if (buttonView == this.leftTab)
      {
        if (this.models != null)
          this.models.clear();
        if (this.adapter != null)
          this.adapter.notifyDataSetChanged();
        this.listType = "0";
        this.currentPage = 1;
        this.listView.setPullLoadEnable(true);
        loadPage(0);
        this.midTab.setChecked(false);
        this.rightTab.setChecked(false);
      }
      else if (buttonView == this.midTab)
      {
        if (this.models != null)
          this.models.clear();
        if (this.adapter != null)
          this.adapter.notifyDataSetChanged();
        this.listType = "1";
        this.currentPage = 1;
        this.listView.setPullLoadEnable(true);
        loadPage(0);
        this.leftTab.setChecked(false);
        this.rightTab.setChecked(false);
      }
      else if (buttonView == this.rightTab)
      {
        if (this.models != null)
          this.models.clear();
        if (this.adapter != null)
          this.adapter.notifyDataSetChanged();
        this.listView.setPullLoadEnable(true);
        this.listType = "2";
        this.currentPage = 1;
        loadPage(0);
        this.leftTab.setChecked(false);
        this.midTab.setChecked(false);
      }
    }
  }

  /**
   * Reads the list it was given, so it sees the fragment's in-place changes to that same list.
   */
  final class SurveyListAdapter extends BaseAdapter
  {
    private List<ModelInfo> models;
    private Context context;

    public final Object getItem(int position)
    {
      return this.models.get(position);
    }

    public SurveyListAdapter(Context paramContext, List<ModelInfo> paramList)
    {
      this.context = paramContext;
      this.models = paramList;
    }

    public final int getCount()
    {
      return this.models.size();
    }

    public final long getItemId(int position)
    {
      return position;
    }

    /**
     * Inflates a row only when there is no convertView to recycle; a recycled row's child views
     * come from its ViewHolder tag.
     */
    public final View getView(int position, View convertView, ViewGroup parent)
    {
      LayoutInflater localLayoutInflater = LayoutInflater.from(this.context);
      ViewHolder localViewHolder;
      if (convertView == null)
      {
        localViewHolder = new ViewHolder();
        convertView = localLayoutInflater.inflate(R.layout.surveylistitem, null);
        localViewHolder.image = ((ImageView)convertView.findViewById(R.id.info_img));
        localViewHolder.nameView = ((TextView)convertView.findViewById(R.id.itemname));
        localViewHolder.timeView = ((TextView)convertView.findViewById(R.id.itemtime));
        localViewHolder.topLine = ((TextView)convertView.findViewById(R.id.line1));
        localViewHolder.bottomLine = ((TextView)convertView.findViewById(R.id.line2));
        convertView.setTag(localViewHolder);
      }
      else
      {
        localViewHolder = (ViewHolder)convertView.getTag();
      }
      // Connector lines are hidden above the first item and below the last one
      if ((position == 0) && (this.models.size() == 1))
      {
        // INVISIBLE keeps the line's space in the layout.
        localViewHolder.topLine.setVisibility(View.INVISIBLE);
        localViewHolder.bottomLine.setVisibility(View.INVISIBLE);
      }
      else if ((position == 0) && (this.models.size() > 1))
      {
        localViewHolder.topLine.setVisibility(View.INVISIBLE);
        localViewHolder.bottomLine.setVisibility(View.VISIBLE);
      }
      else if (position == -1 + this.models.size())
      {
        // Reached only for the last of two or more items, since both position-0 cases are handled
        // first.
        localViewHolder.topLine.setVisibility(View.VISIBLE);
        localViewHolder.bottomLine.setVisibility(View.INVISIBLE);
      }
      else
      {
        localViewHolder.topLine.setVisibility(View.VISIBLE);
        localViewHolder.bottomLine.setVisibility(View.VISIBLE);
      }
      localViewHolder.nameView.setText(this.models.get(position).getModelName());
      // Shows the date range as the effective date, the 至 separator, then the expiry date.
      localViewHolder.timeView.setText(this.models.get(position).getEff_date() + "至" + this.models.get(position).getExp_date());
      return convertView;
    }

    /**
     * Caches a row's child views in the row's tag, so recycled rows skip findViewById.
     */
    final class ViewHolder
    {
      ImageView image;
      TextView nameView;
      TextView timeView;
      TextView topLine;
      TextView bottomLine;

      ViewHolder()
      {
      }
    }
  }
}
