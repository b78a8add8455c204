/*
 * Main-thread handler that receives background query results for the employee daily report
 * activity and rebuilds its lists, choosing the branch by msg.arg1. Arg 3 carries a PubDataList of
 * employees, sent by EmployeeListLoader, which is turned into Statistic_Info_Count rows for the
 * employee list. Arg 1 carries a Statistic_Info_CountList of daily counts: it fills the department
 * list on first load and fills the combined report list shown in listView. Any progress dialog is
 * dismissed first, and any other arg value does nothing more.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Toast;

import com.android.orderlier.entity.PubDataList;
import com.android.orderlier.entity.Statistic_Info_Count;
import com.android.orderlier.entity.Statistic_Info_CountList;
import com.android.orderlier0.ui.Statistic_Info_Report_Daily_Adapter;
import com.android.orderlier0.ui.Statistic_Info_Report_Employee_Daily_Activity;

import java.util.ArrayList;
import java.util.List;

public final class EmployeeCountHandler extends Handler {
    final Statistic_Info_Report_Employee_Daily_Activity activity;

    public EmployeeCountHandler(Statistic_Info_Report_Employee_Daily_Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message msg) {
        // Dismissed before the switch, so an empty or unknown result still clears the progress
        // dialog.
        if (Statistic_Info_Report_Employee_Daily_Activity.getProgressDialog(activity) != null) {
            Statistic_Info_Report_Employee_Daily_Activity.getProgressDialog(activity).dismiss();
        }
        switch (msg.arg1) {
            // employee list loaded
            case 3:
                // The filter key is reset to two single quotes whenever an employee result
                // arrives, even an empty one.
                Statistic_Info_Report_Employee_Daily_Activity.setFilterKey(activity, "''");
                PubDataList employeeData = (PubDataList) msg.obj;
                // A null result, null data or an empty list hides both the employee list and the
                // department layout and stops there.
                if (employeeData == null || employeeData.getData() == null || employeeData.getData().isEmpty()) {
                    Toast.makeText(activity.getApplicationContext(), "未获取到人员信息！", Toast.LENGTH_SHORT).show();
                    activity.employeeListView.setVisibility(View.GONE);
                    Statistic_Info_Report_Employee_Daily_Activity.getDepartmentLayout(activity).setVisibility(View.GONE);
                    return;
                }
                // Old entries are cleared so that a repeated load does not append duplicates; an
                // already empty list needs nothing.
                if (Statistic_Info_Report_Employee_Daily_Activity.getEmployeeCounts(activity) == null || Statistic_Info_Report_Employee_Daily_Activity.getEmployeeCounts(activity).isEmpty()) {
                } else {
                    Statistic_Info_Report_Employee_Daily_Activity.getEmployeeCounts(activity).clear();
                }
                for (int i = 0; i < employeeData.getData().size(); i++) {
                    Statistic_Info_Count employeeCount = new Statistic_Info_Count();
                    // Each employee is stored in a Statistic_Info_Count: the ID column goes into
                    // the department-id field and EMPLOYEE_NAME into the name field.
                    employeeCount.setDEPARTMENT_ID(employeeData.getData().get(i).get("ID").toString());
                    employeeCount.setDEPARTMENT_NAME(employeeData.getData().get(i).get("EMPLOYEE_NAME").toString());
                    Statistic_Info_Report_Employee_Daily_Activity.getEmployeeCounts(activity).add(employeeCount);
                }
                // The adapter is set up only after the list is refilled, and then both views are
                // made visible.
                activity.setupEmployeeAdapter();
                activity.employeeListView.setVisibility(View.VISIBLE);
                Statistic_Info_Report_Employee_Daily_Activity.getDepartmentLayout(activity).setVisibility(View.VISIBLE);
                return;
            // daily counts loaded
            case 1:
                // The result is stored on the activity first, and the checks below read it back
                // through getCountList.
                Statistic_Info_Report_Employee_Daily_Activity.setCountList(activity, (Statistic_Info_CountList) msg.obj);
                if (Statistic_Info_Report_Employee_Daily_Activity.getCountList(activity) == null || Statistic_Info_Report_Employee_Daily_Activity.getCountList(activity).getData() == null || Statistic_Info_Report_Employee_Daily_Activity.getCountList(activity).getData().isEmpty()) {
                    // With no data, listView gets an empty ArrayAdapter and clearAllCounts is
                    // called before returning.
                    Toast.makeText(activity.getApplicationContext(), "无信息！", Toast.LENGTH_SHORT).show();
                    List list = new ArrayList();
                    list.removeAll(list);
                    activity.listView.setAdapter(new ArrayAdapter(activity.getApplicationContext(), android.R.layout.simple_list_item_1));
                    Statistic_Info_Report_Employee_Daily_Activity.clearAllCounts(activity);
                    return;
                }
                List<Statistic_Info_Count> countList = Statistic_Info_Report_Employee_Daily_Activity.getCountList(activity).getData();
                // The department list is built only once: while it is empty, rows with FLAG 2 are
                // copied into it and buildPurposeData runs; later results leave it as it is.
                if (Statistic_Info_Report_Employee_Daily_Activity.getDepartmentCounts(activity) == null || Statistic_Info_Report_Employee_Daily_Activity.getDepartmentCounts(activity).isEmpty()) {
                    List<Statistic_Info_Count> actualList = Statistic_Info_Report_Employee_Daily_Activity.getCountList(activity).getData();
                    for (int i = 0; i < actualList.size(); i++) {
                        if (actualList.get(i).getFLAG() == 2) {
                            Statistic_Info_Report_Employee_Daily_Activity.getDepartmentCounts(activity).add(actualList.get(i));
                        }
                    }
                    activity.buildPurposeData();
                }
                // Two header rows with id 1111, FLAG 4 and an empty count are inserted, one before
                // the first data row and one before the second. For data rows A, B, C the list
                // becomes header, A, header, B, C; with one row it is header, A.
                for (int i = 0; i < countList.size(); i++) {
                    if (i == 0) {
                        Statistic_Info_Count allCount = new Statistic_Info_Count();
                        allCount.setDEPARTMENT_ID("1111");
                        allCount.setDEPARTMENT_NAME("全部");
                        allCount.setINFO_COUNT("");
                        allCount.setFLAG(4);
                        // Rows are appended to getAllCounts without clearing it here;
                        // QueryConfirmListener2 clears it before each new query.
                        Statistic_Info_Report_Employee_Daily_Activity.getAllCounts(activity).add(allCount);
                    }
                    if (i == 1) {
                        Statistic_Info_Count employeeCount = new Statistic_Info_Count();
                        employeeCount.setDEPARTMENT_ID("1111");
                        employeeCount.setDEPARTMENT_NAME("部门及人员");
                        employeeCount.setINFO_COUNT("");
                        employeeCount.setFLAG(4);
                        Statistic_Info_Report_Employee_Daily_Activity.getAllCounts(activity).add(employeeCount);
                    }
                    Statistic_Info_Report_Employee_Daily_Activity.getAllCounts(activity).add(countList.get(i));
                }
                // A new adapter is built over getAllCounts on every load, and the item listener is
                // bound after the adapter is set.
                activity.reportAdapter = new Statistic_Info_Report_Daily_Adapter(activity, Statistic_Info_Report_Employee_Daily_Activity.getAllCounts(activity));
                activity.listView.setAdapter(activity.reportAdapter);
                activity.bindItemClickListener();
                return;
            default:
        }
    }
}
