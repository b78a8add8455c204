/*
 * Handles picking a department from the search panel's list. The panel is hidden, its toggle icon
 * is switched, and the chosen department's name is shown. Its id becomes the activity's report id,
 * which then drives loadDepartments.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.android.orderlier.entity.Statistic_Info_Count;
import com.android.orderlier0.ui.R;
import com.android.orderlier0.ui.Statistic_Info_Report_Employee_Daily_Activity;

public final class DepartmentItemClickListener3 implements AdapterView.OnItemClickListener {
    final Statistic_Info_Report_Employee_Daily_Activity activity;

    public DepartmentItemClickListener3(Statistic_Info_Report_Employee_Daily_Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        this.activity.searchContent.setVisibility(View.GONE);
        this.activity.purposeDownIcon.setImageResource(R.drawable.btn_up);
        // position indexes getDepartmentCounts, the same list EmployeeCountHandler fills with FLAG
        // 2 rows, so it must still match the adapter's rows.
        this.activity.deptView.setText(((Statistic_Info_Count) Statistic_Info_Report_Employee_Daily_Activity.getDepartmentCounts(this.activity).get(position)).getDEPARTMENT_NAME());
        Statistic_Info_Report_Employee_Daily_Activity.setReportId(this.activity, ((Statistic_Info_Count) Statistic_Info_Report_Employee_Daily_Activity.getDepartmentCounts(this.activity).get(position)).getDEPARTMENT_ID());
        // The id just stored is read back, so the reload uses the new selection.
        this.activity.loadDepartments(Statistic_Info_Report_Employee_Daily_Activity.getReportId(this.activity));
    }
}
