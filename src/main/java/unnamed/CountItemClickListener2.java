/*
 * Handles a tap on a row of the activity's combined report list. The row is looked up by position
 * in the activity's all-counts list, and header rows are ignored. A row with a zero count only
 * shows a toast; any other row opens Statistic_Info_Report_List_Activity for that row's type and
 * id over the activity's current start and end times.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.android.orderlier.entity.Statistic_Info_Count;
import com.android.orderlier0.ui.Statistic_Info_Report_Employee_Daily_Activity;
import com.android.orderlier0.ui.Statistic_Info_Report_List_Activity;

public final class CountItemClickListener2 implements AdapterView.OnItemClickListener {
    final Statistic_Info_Report_Employee_Daily_Activity activity;

    public CountItemClickListener2(Statistic_Info_Report_Employee_Daily_Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes getAllCounts directly, so that list must match the rows the adapter
        // shows; EmployeeCountHandler builds both from the same list.
        Statistic_Info_Count clickedItem = (Statistic_Info_Count) Statistic_Info_Report_Employee_Daily_Activity.getAllCounts(this.activity).get(position);
        // "1111" marks the section header rows
        if (!"1111".equals(clickedItem.getDEPARTMENT_ID())) {
            if ("0".equals(clickedItem.getINFO_COUNT())) {
                Toast.makeText(this.activity.getApplicationContext(), "当前没有可查看的信息上报数！", Toast.LENGTH_SHORT).show();
                return;
            }
            Intent intent = new Intent(this.activity, Statistic_Info_Report_List_Activity.class);
            intent.putExtra("type", clickedItem.getTYPE());
            intent.putExtra("id", clickedItem.getDEPARTMENT_ID());
            intent.putExtra("starttime", Statistic_Info_Report_Employee_Daily_Activity.getStartTime(this.activity));
            intent.putExtra("endtime", Statistic_Info_Report_Employee_Daily_Activity.getEndTime(this.activity));
            // Request code 1 identifies the reply when the list activity returns.
            this.activity.startActivityForResult(intent, 1);
        }
    }
}
