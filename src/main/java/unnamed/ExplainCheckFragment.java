/*
 * Shows a paged list of requests, with two tabs for the pending and the already decided lists, a
 * search dialog that filters by date range and keywords, and pull-to-load paging. loadPage builds
 * the JSON request and starts LoadThread3, which fetches the data off the main thread and posts
 * the result to ExplainListHandler. That handler replaces dataList for a first page and appends to
 * it for later pages. The helper classes in this package read and write the fragment's
 * package-private fields directly, so those fields are shared state. Tapping a row opens
 * Explain_Check_Info_Activity with request code 1, and an approved result removes the matching
 * row.
 */
package unnamed;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.orderlier.util.JsonTool;
import com.android.orderlier.view.CustomProgressDialog;
import com.android.orderlier.view.XListView;
import com.android.orderlier0.ui.R;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * 补签审批
 *
 */
public final class ExplainCheckFragment extends Fragment implements CompoundButton.OnCheckedChangeListener,
        XListView.IXListViewListener {

    /**
     * 审批列表的适配器
     */
    ExplainListAdapter adapter = null;
    /* 当前审批方式 */
    String checkState = "0";
    /**
     * 消息处理
     */
    Handler handler = new ExplainListHandler(this);
    /**
     * 等待框
     */
    CustomProgressDialog progressDialog = null;

    /**
     * 数据列表控件
     */
    XListView listView = null;
    /**
     * 数据列表数据
     */
    List<Map<String, Object>> dataList = new ArrayList<Map<String, Object>>();
    /**
     * 当前页
     */
    int currentPage = 1;
    /**
     * 总页数
     */
    int pageCount = 1;

    /**
     * 按起始时间筛选审批记录
     */
    private Button searchButton;
    /**
     * Supplies the company and user ids sent with every list request; it is created in
     * onCreateView, so loadPage must not run before that.
     */
    AppDatabaseHelper userSession;
    private TextView dateView;
    private RadioButton uncheckedTab;
    private RadioButton checkedTab;
    /**
     * OpenSearchClickListener builds a new dialog on each open; the cancel and submit listeners
     * close it.
     */
    Dialog searchDialog;
    /**
     * Default range bounds in yyyyMMdd form, sent as starttime and endtime until a search changes
     * them; the fixed width lets them be compared as strings.
     */
    String startTime = "20110101";
    String endTime = "20990101";
    /**
     * Sent with every request; only SubmitClickListener7 replaces it, using the text of the
     * dialog's keyword box.
     */
    String keywords = "";
    /**
     * Zero-padded parts of the last picked start and end dates, filled in by DateSetListener7.
     */
    String startYear;
    String endYear;
    String startMonth;
    String endMonth;
    String startDay;
    String endDay;
    // 0-startTime;1-endTime
    int dateTarget = -1;
    /**
     * Gives the initial date of both pickers; it is read once, when the fragment is created.
     */
    Calendar calendar = Calendar.getInstance(Locale.CHINA);
    /**
     * OpenSearchClickListener binds these to the views of the current search dialog; they are null
     * until the dialog first opens.
     */
    TextView startDateView;
    TextView endDateView;
    EditText keywordEdit;
    Button submitButton;
    /**
     * One listener serves both pickers, and dateTarget tells it which date is being set.
     */
    DatePickerDialog.OnDateSetListener dateSetListener = new DateSetListener7(this);


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.explain_check_list, null);
        searchButton = (Button) view.findViewById(R.id.search_btn);
        dateView = (TextView) view.findViewById(R.id.currentdate);
        Date date = new Date();
        // Shows today's date in the full date style of the device locale.
        String currentDate = DateFormat.getDateInstance(DateFormat.FULL).format(date);
        dateView.setText(currentDate);
        uncheckedTab = (RadioButton) view.findViewById(R.id.tab_left);
        checkedTab = (RadioButton) view.findViewById(R.id.tab_right);
        uncheckedTab.setOnCheckedChangeListener(this);
        checkedTab.setOnCheckedChangeListener(this);
        uncheckedTab.setText("未审批");
        checkedTab.setText("已审批");
        userSession = new AppDatabaseHelper(getActivity());
        listView = (XListView) view.findViewById(R.id.modellists);
        listView.setPullLoadEnable(true);
        // Pull-to-refresh is switched off, and onRefresh does nothing.
        listView.setPullRefreshEnable(false);
        listView.setXListViewListener(this);
        // The first page loads with checkState "0". The adapter is created only when
        // ExplainListHandler receives this page.
        loadPage(currentPage);
        searchButton.setOnClickListener(new OpenSearchClickListener(this));
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * 初始化适配器
     */
    public void initAdapter() {
        // ExplainListHandler calls this for each first-page reply, so a new adapter is set each
        // time. The adapter reads the fragment's dataList field on every call, so it sees the list
        // that the handler just assigned.
        adapter = new ExplainListAdapter(getActivity());
        // 将适配器注册到控件上去。
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new ItemClickListener8(this));
    }

    /**
     * 加载指定页面
     *
     * @param page
     */
    public void loadPage(final int page) {
        // Each call stores a new dialog in progressDialog; LoadThread3 dismisses whatever dialog
        // that field holds when it finishes.
        progressDialog = CustomProgressDialog.createDialog(getActivity());
        progressDialog.show();
        Map<String, Object> data = new HashMap<String, Object>();
        data.put("companyId", userSession.getUserInfo().getCompId());
        data.put("userId", userSession.getUserInfo().getUserId());
        data.put("starttime", startTime);
        data.put("endtime", endTime);
        data.put("keywords", keywords);
        data.put("sqlType", "sql");
        // 0-待审批;1-已审批
        if ("0".equals(checkState)) {
            data.put("sqlKey", "sql_expain_uncheck_list_client");
        } else if ("1".equals(checkState)) {
            data.put("sqlKey", "sql_expain_checked_list_client");
        }
        String dataParam = JsonTool.maptojson(data);
        // Drops the closing brace of the JSON object so the page block can be appended. For page
        // 1, {"a":"b"} becomes {"a":"b","page":{"currentPage":1,"pageRecordCount":"10"}}. This
        // requires the output of maptojson to end with "}".
        dataParam = dataParam.substring(0, dataParam.length() - 1);
        dataParam += ",\"page\":{\"currentPage\":" + page
                + ",\"pageRecordCount\":\"10\"}}";
        data.clear();
        // Mode 0 tells ExplainListHandler to replace the list rather than append to it.
        requestList(dataParam, 0);
    }

    /**
     * 加载列表
     *
     * @param datastr
     */
    public void requestList(String datastr, int flag) {
        // flag becomes the message's arg1: 0 replaces dataList and 1 appends to it.
        new LoadThread3(this, datastr, flag).start();
    }

    /**
     * App 列表滑动到底部触发的方法
     */

    @Override
    public void onLoadMore() {
        // LoadMoreRunnable6 builds the next-page request on the main thread 200 ms later, and it
        // also stops the list's loading indicator.
        handler.postDelayed(new LoadMoreRunnable6(this), 200);
    }

    /**
     * App 列表滑动到顶触发下拉刷新方法
     */

    @Override
    public void onRefresh() {
    }

    @Override
    public void onCheckedChanged(CompoundButton view, boolean isChecked) {
        // Only the tab being checked does anything. Setting the other tab unchecked calls this
        // method again with isChecked false, and that call is ignored.
        if (isChecked) {
            if (view == uncheckedTab) {
                checkState = "0";
                // Switching tabs restarts paging at page 1 and empties the list first, so rows
                // from the other tab are not shown while the new page loads.
                currentPage = 1;
                listView.setVisibility(View.VISIBLE);
                if (!dataList.isEmpty()) {
                    dataList.clear();
                }
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                listView.setPullLoadEnable(true);
                loadPage(currentPage);
                checkedTab.setChecked(false);
            } else if (view == checkedTab) {
                checkState = "1";
                currentPage = 1;
                listView.setVisibility(View.VISIBLE);
                if (!dataList.isEmpty()) {
                    dataList.clear();
                }
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                listView.setPullLoadEnable(true);
                loadPage(currentPage);
                uncheckedTab.setChecked(false);
            }
        }
    }

    /**
     * 处理一位数和两位数的显示
     *
     * @param data
     * @return
     */
    public static String twoDigits(int data) {
        // Pads values below 10 with one zero: 7 gives "07" and 12 gives "12".
        return data < 10 ? "0" + data : "" + data;
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 is the code ItemClickListener8 uses to open the detail screen.
        switch (requestCode) {
            case 1:
                if (resultCode == Activity.RESULT_OK) {
                    String id = data.getStringExtra("Id");
                    if (dataList != null && id != null && !id.equals("")) {
                        int dataSize = dataList.size();
                        // Removes only the first row whose ID matches the returned Id and then
                        // stops; the break also keeps the loop from indexing past the shortened
                        // list.
                        for (int i = 0; i < dataSize; i++) {
                            if (dataList.get(i).get("ID") != null) {
                                if (id.equals((String) dataList.get(i).get("ID"))) {
                                    dataList.remove(i);
                                    break;
                                }
                            }
                        }
                        if (adapter != null) {
                            adapter.notifyDataSetChanged();
                        }
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * 数据适配器
     */
    final class ExplainListAdapter extends BaseAdapter {

        private Context context = null;

        public ExplainListAdapter(Context context) {
            this.context = context;
        }

        /**
         * The count and the rows come straight from the fragment's dataList, so any change to that
         * list needs notifyDataSetChanged to appear.
         */
        @Override
        public int getCount() {
            return dataList.size();
        }

        @Override
        public Object getItem(int position) {
            return dataList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The row position also serves as the item id.
            return position;
        }


        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            LayoutInflater mInflater = LayoutInflater.from(context);
            // Each row is inflated once and then reused, with its ViewHolder kept in the view's
            // tag so that findViewById is not called again.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = mInflater.inflate(R.layout.explainchecklistitem, null);
                // 绑定控件
                holder.itemLayout = (RelativeLayout) convertView.findViewById(R.id.sharelistitem);
                holder.nameView = (TextView) convertView.findViewById(R.id.name);
                holder.statusView = (TextView) convertView.findViewById(R.id.itemname);
                holder.timeView = (TextView) convertView.findViewById(R.id.vacationtime);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            String name = dataList.get(position).get("EMPLOYEE_NAME") == null ?
                    "" :
                    (String) dataList.get(position).get("EMPLOYEE_NAME");
            holder.nameView.setText(name);
            // 0-未签到;1-迟到;2-早退
            String timecardFlag = dataList.get(position).get("TIMECARD_FLAG") == null ?
                    "" :
                    (String) dataList.get(position).get("TIMECARD_FLAG");
            // Maps each TIMECARD_FLAG code to its label and badge background.
            if ("0".equals(timecardFlag)) {
                holder.statusView.setText("未签到");
                holder.statusView.setBackgroundResource(R.drawable.check_sb);
            } else if ("1".equals(timecardFlag)) {
                holder.statusView.setText(" 迟  到 ");
                holder.statusView.setBackgroundResource(R.drawable.check_delay);
            } else if ("2".equals(timecardFlag)) {
                holder.statusView.setText(" 早  退 ");
                holder.statusView.setBackgroundResource(R.drawable.check_early);
            }
            String vacationtime = dataList.get(position).get("APPLICATE_DATE") == null ?
                    "" :
                    (String) dataList.get(position).get("APPLICATE_DATE");
            // Expects APPLICATE_DATE as yyyyMMdd and renders it as yyyy年MM月dd日. A missing value
            // (turned into "") or one shorter than eight characters is shown as it is.
            String date = vacationtime.length() < 8 ? vacationtime
                    : vacationtime.substring(0, 4) + "年" + vacationtime.substring(4, 6) + "月"
                    + vacationtime.substring(6, 8) + "日";
            holder.timeView.setText("日期" + date);
            return convertView;
        }

        /**
         * Holds the views of one row so that a reused row needs no further lookups.
         */
        final class ViewHolder {
            /**
             * 布局
             */
            RelativeLayout itemLayout;
            /**
             * 姓名
             */
            TextView nameView;
            /**
             * 状态
             */
            TextView statusView;
            /**
             * 补签日期
             */
            TextView timeView;
        }
    }
}
