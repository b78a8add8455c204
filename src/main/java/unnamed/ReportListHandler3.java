/*
 * Runs on the thread whose Looper it was created with and turns server results for the report list
 * activity into ReportDraft entries. When msg.what is 0, it appends a loaded page, stores the page
 * count, sorts, and installs or refreshes the adapter; if nothing came back, it shows an empty
 * list with a toast. When msg.what is 1, it puts newly fetched drafts ahead of the existing ones
 * and sorts again. Both cases dismiss the progress dialog first and only touch the list when the
 * PubDataList's code is "00". Row taps go to ReportItemClickListener3, which reads the same draft
 * list.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.widget.ArrayAdapter;
import android.widget.Toast;

import com.android.orderlier.entity.PubDataList;
import com.android.orderlier.entity.ReportDraft;
import com.android.orderlier0.ui.Statistic_Info_Report_List_Activity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public final class ReportListHandler3 extends Handler {
    final Statistic_Info_Report_List_Activity activity;

    public ReportListHandler3(Statistic_Info_Report_List_Activity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message msg) {
        PubDataList dataList;
        List data;
        int i;
        switch(msg.what) {
            case 0:
                // Loaded page: appended to the current reports, arg1 == 0 means a fresh list
                dataList=(PubDataList) msg.obj;
                // The dialog is dismissed before the result is checked, so it also closes when the
                // request failed.
                if(Statistic_Info_Report_List_Activity.getmDialog(activity).isShowing()) {
                    Statistic_Info_Report_List_Activity.getmDialog(activity).dismiss();
                }
                // A null result or any other code leaves the list unchanged and shows no message.
                if(dataList!=null&&"00".equals(dataList.getCode())) {
                    int loadType=msg.arg1;
                    data=dataList.getData();
                    if(data!=null&&!data.isEmpty()) {
                        // The page count arrives as a string. It is compared with the current page
                        // below and in LoadMoreRunnable5.
                        Statistic_Info_Report_List_Activity.setCount(activity, Integer.parseInt(dataList.getPage().getPageCount()));
                        for(i=0; i<data.size(); i++) {
                            ReportDraft draft=new ReportDraft();
                            // CONTENT, INFO_TITLE, ID, DATE_TIME, EMPLOYEE_NAME and
                            // DEPARTMENT_NAME are converted with toString() and no null check, so
                            // each row must contain them. Only LOC_DESC and TERMINAL_CODE fall
                            // back to "".
                            draft.setContent(((Map) data.get(i)).get("CONTENT").toString());
                            draft.setTitle(((Map) data.get(i)).get("INFO_TITLE").toString());
                            draft.setInfoId(((Map) data.get(i)).get("ID").toString());
                            // COUN is cast to Double, so numeric values in these row maps are
                            // expected as Double.
                            draft.setCount((Double) (((Map) data.get(i)).get("COUN")));
                            String date=((Map) data.get(i)).get("DATE_TIME").toString();
                            // The id is DATE_TIME up to its last colon, so "10:15:30" becomes
                            // "10:15". A DATE_TIME with no colon makes substring(0, -1) throw.
                            draft.setId(date.substring(0, date.lastIndexOf(":")));
                            draft.setEmployeeName(((Map) data.get(i)).get("EMPLOYEE_NAME").toString());
                            draft.setDepartmentName(((Map) data.get(i)).get("DEPARTMENT_NAME").toString());
                            draft.setLocationdesc((((Map) data.get(i)).get("LOC_DESC") == null ? "" : ((Map) data.get(i)).get("LOC_DESC").toString()));
                            draft.setPhone((((Map) data.get(i)).get("TERMINAL_CODE") == null ? "" : ((Map) data.get(i)).get("TERMINAL_CODE").toString()));
                            // Only a load of type 0 records its first row's DATE_TIME as both the
                            // create start and the refresh mark. Other load types keep the earlier
                            // values.
                            if(loadType==0&&i==0) {
                                Statistic_Info_Report_List_Activity.setCreateStart(activity, ((Map) data.get(i)).get("DATE_TIME").toString());
                                Statistic_Info_Report_List_Activity.setRefresh(activity, ((Map) data.get(i)).get("DATE_TIME").toString());
                            }
                            draft.setCreattime(((Map) data.get(i)).get("DATE_TIME").toString());
                            // A missing latitude, longitude or count becomes 0, and a missing
                            // READSTATE becomes "0".
                            draft.setLatitude((((Map) data.get(i)).get("LATITUDE") == null ? 0 : (Double) ((Map) data.get(i)).get("LATITUDE")));
                            draft.setLongitude((((Map) data.get(i)).get("LONGITUDE") == null ? 0 : (Double) ((Map) data.get(i)).get("LONGITUDE")));
                            draft.setUnreadcount((((Map) data.get(i)).get("READCOUNTS") == null ? 0 : (Double) ((Map) data.get(i)).get("READCOUNTS")));
                            draft.setUnreadreplycount((((Map) data.get(i)).get("UNREADREPLYCOUNTS") == null ? 0 : (Double) ((Map) data.get(i)).get("UNREADREPLYCOUNTS")));
                            draft.setReadstate((((Map) data.get(i)).get("READSTATE") == null ? "0" : (String) ((Map) data.get(i)).get("READSTATE")));
                            Statistic_Info_Report_List_Activity.getReportDrafts(activity).add(draft);
                        }
                        // Sorting the whole list after appending means the order comes from
                        // ReportComparator, not from the order in which pages arrived.
                        Collections.sort(Statistic_Info_Report_List_Activity.getReportDrafts(activity), activity.new ReportComparator());
                        // Pull-to-load is turned off once no page is left. For example, with count
                        // 2 and current page 2, no further load is offered.
                        if(Statistic_Info_Report_List_Activity.getCount(activity)<=Statistic_Info_Report_List_Activity.getCurrtentPage(activity)) {
                            Statistic_Info_Report_List_Activity.getmPullAwePrenticePartnerlistr(activity).setPullLoadEnable(false);
                        }
                        // The existing adapter is reused only for a load type other than 0. A
                        // type-0 load always builds a new MyAdapter and attaches it to the list.
                        if(Statistic_Info_Report_List_Activity.getAdapter(activity)!=null&&loadType!=0) {
                            Statistic_Info_Report_List_Activity.getAdapter(activity).notifyDataSetChanged();
                        } else {
                            Statistic_Info_Report_List_Activity.setAdapter(activity, activity.new MyAdapter(activity));
                            Statistic_Info_Report_List_Activity.getmPullAwePrenticePartnerlistr(activity).setAdapter(Statistic_Info_Report_List_Activity.getAdapter(activity));
                        }
                        // The list's listener and item-click handler are set again on every loaded
                        // page.
                        Statistic_Info_Report_List_Activity.getmPullAwePrenticePartnerlistr(activity).setXListViewListener(activity);
                        Statistic_Info_Report_List_Activity.getmPullAwePrenticePartnerlistr(activity).setOnItemClickListener(new ReportItemClickListener3(this));
                    } else {
                        // With no rows, an empty ArrayAdapter replaces the list contents, setA is
                        // called on the activity, pull-to-load is turned off and a centered toast
                        // appears.
                        ArrayAdapter<String> adapter=new ArrayAdapter(activity.getApplicationContext(), android.R.layout.simple_list_item_1);
                        Statistic_Info_Report_List_Activity.getmPullAwePrenticePartnerlistr(activity).setAdapter(adapter);
                        Statistic_Info_Report_List_Activity.setA(activity);
                        Statistic_Info_Report_List_Activity.getmPullAwePrenticePartnerlistr(activity).setPullLoadEnable(false);
                        Toast tst=Toast.makeText(activity, "没有搜索到任何数据 ", Toast.LENGTH_SHORT);
                        tst.setGravity(Gravity.CENTER, 0, 0);
                        tst.show();
                    }
                }
                break;
            case 1:
                // Refresh: new reports go before the ones already shown
                dataList=(PubDataList) msg.obj;
                if(Statistic_Info_Report_List_Activity.getmDialog(activity).isShowing()) {
                    Statistic_Info_Report_List_Activity.getmDialog(activity).dismiss();
                }
                if(dataList!=null&&"00".equals(dataList.getCode())) {
                    data=dataList.getData();
                    if(data!=null&&!data.isEmpty()) {
                        // The current drafts are copied to temp and the shared list is cleared.
                        // The new rows are added first and the old ones after, so the same list
                        // object the adapter uses is refilled in place.
                        List<ReportDraft> temp=new ArrayList();
                        for(i=0; i<Statistic_Info_Report_List_Activity.getReportDrafts(activity).size(); i++) {
                            temp.add((ReportDraft) Statistic_Info_Report_List_Activity.getReportDrafts(activity).get(i));
                        }
                        Statistic_Info_Report_List_Activity.getReportDrafts(activity).clear();
                        for(int j=0; j<data.size(); j++) {
                            ReportDraft draft=new ReportDraft();
                            draft.setContent(((Map) data.get(j)).get("CONTENT").toString());
                            draft.setTitle(((Map) data.get(j)).get("INFO_TITLE").toString());
                            draft.setInfoId(((Map) data.get(j)).get("ID").toString());
                            draft.setCount((Double) (((Map) data.get(j)).get("COUN")));
                            String date=((Map) data.get(j)).get("DATE_TIME").toString();
                            draft.setId(date.substring(0, date.lastIndexOf(":")));
                            draft.setEmployeeName(((Map) data.get(j)).get("EMPLOYEE_NAME").toString());
                            draft.setPhone((((Map) data.get(j)).get("TERMINAL_CODE") == null ? "" : ((Map) data.get(j)).get("TERMINAL_CODE").toString()));
                            draft.setDepartmentName(((Map) data.get(j)).get("DEPARTMENT_NAME").toString());
                            draft.setLocationdesc((((Map) data.get(j)).get("LOC_DESC") == null ? "" : ((Map) data.get(j)).get("LOC_DESC").toString()));
                            draft.setLatitude((((Map) data.get(j)).get("LATITUDE") == null ? 0 : (Double) ((Map) data.get(j)).get("LATITUDE")));
                            draft.setLongitude((((Map) data.get(j)).get("LONGITUDE") == null ? 0 : (Double) ((Map) data.get(j)).get("LONGITUDE")));
                            draft.setCreattime(((Map) data.get(j)).get("DATE_TIME").toString());
                            draft.setUnreadcount((((Map) data.get(j)).get("READCOUNTS") == null ? 0 : (Double) ((Map) data.get(j)).get("READCOUNTS")));
                            draft.setUnreadreplycount((((Map) data.get(j)).get("UNREADREPLYCOUNTS") == null ? 0 : (Double) ((Map) data.get(j)).get("UNREADREPLYCOUNTS")));
                            draft.setReadstate((((Map) data.get(j)).get("READSTATE") == null ? "0" : (String) ((Map) data.get(j)).get("READSTATE")));
                            // The first new row's DATE_TIME becomes the refresh mark. The page
                            // count and the create start are not changed on refresh.
                            if(j==0) {
                                Statistic_Info_Report_List_Activity.setRefresh(activity, ((Map) data.get(j)).get("DATE_TIME").toString());
                            }
                            Statistic_Info_Report_List_Activity.getReportDrafts(activity).add(draft);
                        }
                        for(i=0; i<temp.size(); i++) {
                            ReportDraft draft=temp.get(i);
                            Statistic_Info_Report_List_Activity.getReportDrafts(activity).add(draft);
                        }
                        temp.clear();
                        // Sorting after the merge puts the final order in ReportComparator's
                        // hands, whatever the insertion order. An empty refresh result skips all
                        // of this and shows no toast, unlike case 0.
                        Collections.sort(Statistic_Info_Report_List_Activity.getReportDrafts(activity), activity.new ReportComparator());
                        Statistic_Info_Report_List_Activity.getAdapter(activity).notifyDataSetChanged();
                    }
                }
                break;
        }
    }
}
