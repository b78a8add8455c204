/*
 * Receives the background loaders' results and updates the fragment, choosing the work by
 * msg.arg1: 0 fills the shift list, 1 the department list, 2 builds the summary pie chart and 3
 * fills the per-item list. All state lives in fields of the shared StatisticCheckFragment, which
 * the list listeners and ChartSelectListener created here read later. On first load the results
 * chain: a good shift list calls loadDepStats, and a good department list then calls
 * loadDailyDetail and loadDepDetail. Code 2 is what CheckInfoLoader sends and code 3 what
 * SubCheckInfoLoader sends. A failed or empty reply hides the affected views and, if the fragment
 * is attached, shows a toast.
 */
package unnamed;

import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.android.orderlier.entity.PubDataList;
import com.android.orderlier0.ui.R;
import com.github.mikephil.charting.charts.PieChart;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class StatMessageHandler extends Handler {

    final StatisticCheckFragment fragment;

    /**
     * The no-argument Handler constructor binds to the looper of the thread that creates it, so
     * this must be built on the main thread for the view updates below.
     */
    StatMessageHandler( StatisticCheckFragment statisticfragment ){
        super();
        fragment = statisticfragment;
    }

    @Override
    public final void handleMessage(final Message msg) {
        //关闭查询进度条
        if (fragment.progressDialog != null) {
            fragment.progressDialog.dismiss();
        }
        // Codes other than 0 to 3 do nothing beyond closing the dialog above.
        switch (msg.arg1) {
            case 0:
                //更新班次信息
                PubDataList classInfo = (PubDataList) msg.obj;
                // Success needs a non-null result, code "00" and at least one row; the other codes
                // check only for non-null data.
                if (classInfo != null && "00".equals(classInfo.getCode()) && !classInfo.getData().isEmpty()) {
                    final List<Map<String, Object>> shiftInfo = classInfo.getData();
                    fragment.classList = new ArrayList<String>();
                    fragment.depList = new ArrayList<String>();
                    // Each row's SCHEDULE_NAME goes to classList and its ID to depList at the same
                    // index; values are cast to String, so a non-string value throws
                    // ClassCastException.
                    for (int i = 0; i < shiftInfo.size(); i++) {
                        fragment.classList.add((String) shiftInfo.get(i).get("SCHEDULE_NAME"));
                        fragment.depList.add((String) shiftInfo.get(i).get("ID"));
                    }
                    // Reset to "0" each time the shift list is rebuilt, before any shift is
                    // tapped.
                    fragment.selectedClass = "0";
                    StatisticCheckFragment.DailyClassAdapter classAdapter = fragment.new
                            DailyClassAdapter(fragment.getActivity(), fragment.classList);
                    fragment.classListView.setAdapter(classAdapter);
                    StatisticCheckFragment.setListViewHeight(fragment.classListView);
                    fragment.classListView.setOnItemClickListener(new ShiftItemClickListener2(this));
                    // Only the first load goes on to loadDepStats; later replies stop after
                    // refreshing the list.
                    if (fragment.firstLoad) {
                        fragment.loadDepStats(fragment.userId, fragment.compId);
                    }
                    fragment.searchBtn.setVisibility(View.VISIBLE);
                } else {
                    // Failure hides the progress views, the summary, the check list and the search
                    // button.
                    fragment.companyInfoProgress.setVisibility(View.GONE);
                    fragment.companyInfo.setVisibility(View.GONE);
                    fragment.depInfoProgress.setVisibility(View.GONE);
                    fragment.checkListView.setVisibility(View.GONE);
                    fragment.searchBtn.setVisibility(View.GONE);
                    String tag = fragment.tag;
                    // isAdded guards the toast, since getActivity returns null once the fragment
                    // is detached.
                    if (fragment.isAdded()) {
                        Toast.makeText(fragment.getActivity(), "班次信息未获取成功，无法统计考勤!", Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            case 1:
                //更新部门信息
                fragment.userData = (PubDataList) msg.obj;
                // An empty data list still passes and leaves only the "全部" entry.
                if (fragment.userData != null && fragment.userData.getData() != null) {
                    final int count = fragment.userData.getData().size();
                    fragment.classNames = new ArrayList<String>();
                    fragment.depNames = new ArrayList<String>();
                    // "全部" with ID "0" is put first in both lists, so shown position n maps to
                    // server row n-1: two rows give ["全部", A, B] and ["0", idA, idB].
                    fragment.depNames.add("0");
                    fragment.classNames.add("全部");
                    for (int i = 0; i < count; i++) {
                        // toString throws NullPointerException if a row lacks NAME or ID.
                        fragment.classNames.add(fragment.userData.getData().get(i).get("NAME").toString());
                        fragment.depNames.add(fragment.userData.getData().get(i).get("ID").toString());
                    }
                    StatisticCheckFragment.ClassItemAdapter adapter = fragment.new
                            ClassItemAdapter(fragment.getActivity(), fragment.classNames);
                    fragment.depListView.setAdapter(adapter);
                    StatisticCheckFragment.setListViewHeight(fragment.depListView);
                    fragment.depListView.setOnItemClickListener(new DepartmentItemClickListener(this));
                    if (fragment.firstLoad) {
                        // The first load continues only if selectedClass is non-empty afterwards,
                        // and then requests both results for department "0", the 全部 entry.
                        StatisticCheckFragment.selectFirstClass(fragment);
                        if (!fragment.selectedClass.equals("")) {
                            fragment.selectedDate = fragment.dateText.getText().toString().trim();
                            fragment.classNameView.setText(fragment.selectedDate + " ");
                            // The trimmed date text is the day queried; classNameView starts with
                            // it, and ChartSelectListener prefixes its drill-down titles with that
                            // view's text.
                            fragment.loadDailyDetail("0", fragment.userId, fragment.compId, fragment.selectedDate, fragment.selectedClass);
                            fragment.loadDepDetail("0", fragment.userId, fragment.compId, fragment.selectedDate, fragment.selectedClass);
                        }
                    }
                } else {
                    fragment.companyInfoProgress.setVisibility(View.GONE);
                    fragment.companyInfo.setVisibility(View.GONE);
                    fragment.depInfoProgress.setVisibility(View.GONE);
                    fragment.checkListView.setVisibility(View.GONE);
                    String tag = fragment.tag;
                    if (fragment.isAdded()) {
                        Toast.makeText(fragment.getActivity(), "部门信息未获取成功，无法统计考勤!",
                                Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            case 2:
                // 组装饼状图显示的数组
                if (fragment.progressDialog != null) {
                    fragment.progressDialog.dismiss();
                }
                fragment.classData = (PubDataList) msg.obj;
                // Null data and an empty list both hide the summary and show the same toast.
                if (fragment.classData != null && fragment.classData.getData() != null) {
                    if(fragment.classData.getData().size()>0){
                        fragment.companyInfoProgress.setVisibility(View.GONE);
                        fragment.companyInfo.setVisibility(View.VISIBLE);
                        //组装饼图数据源
                        fragment.pieChart = (PieChart) fragment.chartView.findViewById(R.id.chart);
                        fragment.pieChart.clear();
                        fragment.classRows = fragment.classData.getData();
                        // Counts come only from the first row and must be Double when present,
                        // since any other type throws ClassCastException; the int cast drops the
                        // fraction, so 12.0 and 12.7 both give 12, and a missing key gives 0.
                        fragment.totalCount = fragment.classRows.get(0).get("ALLCOUNT") == null ? 0 : (int) (0 + (Double) fragment.classRows.get(0).get("ALLCOUNT"));
                        // Keys map to fields as okCount ← CHECK_NO_SB, errorCount ← CHECK_ERROR,
                        // leaveCount ← CHECK_OK, earlyCount ← LEAVE, noXbCount ← CHECK_NO_XB,
                        // noSignCount ← CHECK_EARLY; ChartSelectListener relies on the same
                        // pairing.
                        fragment.okCount = fragment.classRows.get(0).get("CHECK_NO_SB") == null ? 0 : (int) (0 + (Double) fragment.classRows.get(0).get("CHECK_NO_SB"));
                        fragment.errorCount = fragment.classRows.get(0).get("CHECK_ERROR") == null ? 0 : (int) (0 + (Double) fragment.classRows.get(0).get("CHECK_ERROR"));
                        fragment.leaveCount = fragment.classRows.get(0).get("CHECK_OK") == null ? 0 : (int) (0 + (Double) fragment.classRows.get(0).get("CHECK_OK"));
                        fragment.earlyCount = fragment.classRows.get(0).get("LEAVE") == null ? 0 : (int) (0 + (Double) fragment.classRows.get(0).get("LEAVE"));
                        fragment.noXbCount = fragment.classRows.get(0).get("CHECK_NO_XB") == null ? 0 : (int) (0 + (Double) fragment.classRows.get(0).get("CHECK_NO_XB"));
                        fragment.noSignCount = fragment.classRows.get(0).get("CHECK_EARLY") == null ? 0 : (int) (0 + (Double) fragment.classRows.get(0).get("CHECK_EARLY"));
                        // Appeal counts and SCHEDULENUM only feed labels and header text and are
                        // not stored in the fragment.
                        int errorAppCount = (fragment.classRows.get(0).get("CHECK_ERROR_APP") == null) ? 0 : ((int) (0 + (Double) fragment.classRows.get(0).get("CHECK_ERROR_APP")));
                        int earlyAppCount = (fragment.classRows.get(0).get("CHECK_EARLY_APP") == null) ? 0 : ((int) (0 + (Double) fragment.classRows.get(0).get("CHECK_EARLY_APP")));
                        int schedule = fragment.classRows.get(0).get("SCHEDULENUM") == null ? 0 : (int) (0 + (Double) fragment.classRows.get(0).get("SCHEDULENUM"));
                        fragment.employeeCountView.setText("共" + fragment.totalCount + "人" + "   " + schedule + "个班次");
                        fragment.companyNameView.setText(fragment.classRows.get(0).get("NAME") == null ? "" : fragment.classRows.get(0).get("NAME").toString());

                        Map<String, Object> chartData = new HashMap<String, Object>();//饼图数据容器
                        chartData.put("title", "统计数据");
                        // Each label is the category word followed by its count, e.g. "未签到3";
                        // ChartSelectListener finds the category again by that word.
                        String sq_errorCount = "未签到" + fragment.okCount;
                        String sq_noxbCount = "未签退" + fragment.noXbCount;
                        String sq_errorCount2 = "";
                        String sq_oklCount3 = "";
                        // A positive appeal count adds a note: 5 late with 1 appeal gives "迟到5
                        // (1人申诉)".
                        if (errorAppCount > 0) {
                            sq_errorCount2 = "迟到" + (fragment.errorCount) + " (" + errorAppCount + "人申诉)";
                        } else {
                            sq_errorCount2 = "迟到" + (fragment.errorCount);
                        }
                        if (earlyAppCount > 0) {
                            sq_oklCount3 = "早退" + (fragment.noSignCount) + " (" + earlyAppCount + "人申诉)";
                        } else {
                            sq_oklCount3 = "早退" + (fragment.noSignCount);
                        }

                        String kl_dkCount = "正常" + fragment.leaveCount;
                        String kl_qjCount = "请假" + fragment.earlyCount;

                        ArrayList<Float> valueList = new ArrayList<>();
                        ArrayList<String> sortList = new ArrayList<>();
                        ArrayList<Integer> colorList = new ArrayList<>();

                        // 只加入人数大于0的分项
                        if (fragment.okCount > 0) {
                            // Value, label and colour are appended together, keeping the three
                            // lists index-aligned in the fixed order 未签到, 未签退, 迟到, 早退, 正常, 请假 with
                            // zero categories skipped; only late 5 and normal 20 gives labels
                            // ["迟到5", "正常20"].
                            valueList.add((float) fragment.okCount);
                            sortList.add(sq_errorCount);
                            colorList.add(Color.rgb(218, 43, 43));
                        }
                        if (fragment.noXbCount > 0) {
                            valueList.add((float) fragment.noXbCount);
                            sortList.add(sq_noxbCount);
                            colorList.add(Color.rgb(255, 110, 50));
                        }
                        if (fragment.errorCount > 0) {
                            valueList.add((float) fragment.errorCount);
                            sortList.add(sq_errorCount2);
                            colorList.add(Color.rgb(136, 54, 212));
                        }
                        if (fragment.noSignCount > 0) {
                            valueList.add((float) fragment.noSignCount);
                            sortList.add(sq_oklCount3);
                            colorList.add(Color.rgb(154, 156, 252));
                        }
                        if (fragment.leaveCount > 0) {
                            valueList.add((float) fragment.leaveCount);
                            sortList.add(kl_dkCount);
                            colorList.add(Color.rgb(37, 171, 103));
                        }
                        if (fragment.earlyCount > 0) {
                            valueList.add((float) fragment.earlyCount);
                            sortList.add(kl_qjCount);
                            colorList.add(Color.rgb(200, 231, 0));
                        }

                        // The map stores primitive arrays; if every count is zero, all three
                        // arrays are empty.
                        float[] values = new float[valueList.size()];
                        String[] sorts = new String[valueList.size()];
                        int[] colors = new int[valueList.size()];
                        for (int i = 0; i < valueList.size(); i++) {
                            values[i] = valueList.get(i);
                            sorts[i] = sortList.get(i);
                            colors[i] = colorList.get(i);
                        }
                        chartData.put("Vals", values); //对应数值
                        chartData.put("titles", sorts);    //数值意义
                        chartData.put("colors", colors);        //对应颜色
                        chartData.put("center_text", "签到\n统计");                //中心文字

                        PieChartHelper helper = new PieChartHelper();
                        helper.setupPieChart(fragment.pieChart, chartData);
                        String[] strsorts = sorts;
                        // The same array that labels the slices goes to the listener, so an
                        // entry's index finds its label; changing one without the other breaks
                        // that mapping.
                        fragment.pieChart.setOnChartValueSelectedListener(new ChartSelectListener(this,strsorts));
                    }else{
                        //显示为空
                        fragment.companyInfoProgress.setVisibility(View.GONE);
                        fragment.companyInfo.setVisibility(View.GONE);
                        String tag = fragment.tag;
                        if (fragment.isAdded()) {
                            Toast.makeText(fragment.getActivity(),
                                    "部门汇总统计信息未获取成功!", Toast.LENGTH_SHORT).show();
                        }
                    }

                } else {
                    fragment.companyInfoProgress.setVisibility(View.GONE);
                    fragment.companyInfo.setVisibility(View.GONE);
                    String tag = fragment.tag;
                    if (fragment.isAdded()) {
                        Toast.makeText(fragment.getActivity(), "部门汇总统计信息未获取成功!",
                                Toast.LENGTH_SHORT).show();
                    }

                }
                break;
            case 3:
                //关闭分项统计列表加载进度条
                if (fragment.classProgressDialog != null) {
                    // Code 3 also closes its own classProgressDialog, besides the query dialog
                    // closed above.
                    fragment.classProgressDialog.dismiss();
                }

                fragment.depData = (PubDataList) msg.obj;

                if (fragment.depData != null && fragment.depData.getData() != null) {
                    // A non-empty result shows all rows through DepStatAdapter; empty or null data
                    // hides the list and shows a toast.
                    if(fragment.depData.getData().size()>0){
                        fragment.depInfoProgress.setVisibility(View.GONE);
                        fragment.checkListView.setVisibility(View.VISIBLE);
                        fragment.depRows = fragment.depData.getData();
                        StatisticCheckFragment.DepStatAdapter adapter = fragment.new
                                DepStatAdapter(fragment.getActivity(), fragment.depRows);
                        fragment.checkListView.setAdapter(adapter);
                    }else{
                        //搜索为空
                        fragment.depInfoProgress.setVisibility(View.GONE);
                        fragment.checkListView.setVisibility(View.GONE);
                        String tag = fragment.tag;
                        if (fragment.isAdded()) {
                            Toast.makeText(fragment.getActivity(),
                                    "部门统计分项统计信息未获取成功!", Toast.LENGTH_SHORT).show();
                        }
                    }
                } else {
                    fragment.depInfoProgress.setVisibility(View.GONE);
                    fragment.checkListView.setVisibility(View.GONE);
                    String tag = fragment.tag;
                    if (fragment.isAdded()) {
                        Toast.makeText(fragment.getActivity(),
                                "部门统计分项统计信息未获取成功!", Toast.LENGTH_SHORT).show();
                    }
                }
                break;
        }
    }

}
