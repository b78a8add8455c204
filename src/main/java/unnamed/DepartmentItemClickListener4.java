/*
 * Handles a tap on a row of the employee daily report list. It highlights the tapped row and gives
 * the previously selected row its normal selector background again. It then records the tapped
 * row's view, its position and the department id at that position on the activity. A selected
 * index of -1 counts as no earlier selection.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import com.android.orderlier.entity.Statistic_Info_Count;
import com.android.orderlier0.ui.R;
import com.android.orderlier0.ui.Statistic_Info_Report_Employee_Daily_Activity;

public final class DepartmentItemClickListener4 implements AdapterView.OnItemClickListener {
    final Statistic_Info_Report_Employee_Daily_Activity activity;

    public DepartmentItemClickListener4(Statistic_Info_Report_Employee_Daily_Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The cast requires every row view of this list to be a LinearLayout.
        LinearLayout item=(LinearLayout) view;
        item.setBackgroundResource(R.drawable.list_bg_touch);
        // Reset the background of the previously selected row
        if(Statistic_Info_Report_Employee_Daily_Activity.getSelectedIndex(activity)!=-1&&Statistic_Info_Report_Employee_Daily_Activity.getSelectedIndex(activity)!=position) {
            Statistic_Info_Report_Employee_Daily_Activity.getEmployeeLayout(activity).setBackgroundResource(R.drawable.list_bg_selector);
        }
        Statistic_Info_Report_Employee_Daily_Activity.setEmployeeLayout(activity, item);
        Statistic_Info_Report_Employee_Daily_Activity.setSelectedIndex(activity, position);
        // The department id comes from getEmployeeCounts at the same position, so that list must
        // be in the same order as the rows shown.
        Statistic_Info_Report_Employee_Daily_Activity.setReportId(activity, ((Statistic_Info_Count) Statistic_Info_Report_Employee_Daily_Activity.getEmployeeCounts(activity).get(position)).getDEPARTMENT_ID());
    }
}
