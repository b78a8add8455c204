/*
 * Routes a tap on a count row to a detail screen, reading the row from the fragment's countItems
 * by the tapped position and the date range from the fragment's start and end year, month and day
 * parts. Each screen is started for a result from the fragment, so a RESULT_OK on return makes the
 * fragment reload the counts.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.android.orderlier.entity.Statistic_Info_Count;
import com.android.orderlier0.ui.Statistic_Info_Report_Employee_Daily_Activity;
import com.android.orderlier0.ui.Statistic_Info_Report_List_Activity;

final class CountItemClickListener implements AdapterView.OnItemClickListener {
    final CountsResultHandler handler;

    CountItemClickListener(final CountsResultHandler handler) { this.handler = handler; }

    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position indexes countItems directly, so this list must be the same one the handler
        // gave to the adapter.
        Statistic_Info_Count item = handler.fragment.countItems.get(position);

        // Rows with department id "1111" are the header rows the result handler inserts, and a tap
        // on them opens nothing.
        if ("1111".equals(item.getDEPARTMENT_ID())) {
            return;
        }
        // Flag 4 opens the employee daily screen with request code 3. The date extras join the
        // parts with "-", so padded parts give a fixed-width value.
        if(item.getFLAG() == 4){
        	
        	Intent intent = new Intent(handler.fragment.getActivity(), Statistic_Info_Report_Employee_Daily_Activity.class);
			intent.putExtra("id", item.getDEPARTMENT_ID());
            intent.putExtra("starttime", handler.fragment.startYear + "-" + handler.fragment.startMonth + "-" + handler.fragment.startDay);
            intent.putExtra("endtime", handler.fragment.endYear + "-" + handler.fragment.endMonth + "-" + handler.fragment.endDay);
            handler.fragment.startActivityForResult(intent, 3);
            return;
        }
        // A count of "0" opens no list. The toast is shown only while the fragment is attached,
        // because getActivity is null otherwise.
        if ("0".equals(item.getINFO_COUNT())) {
            if (handler.fragment.isAdded()) {
                Toast.makeText(handler.fragment.getActivity(), "当前没有可查看的信息上报数！", Toast.LENGTH_SHORT).show();
            }
            return;
        }
        // Flag 3, which the handler sets on the first data row, opens the list screen with type
        // "3" and request code 1. Any other row passes its own type with request code 2.
        if(item.getFLAG() == 3){
        	Intent intent = new Intent(handler.fragment.getActivity(), Statistic_Info_Report_List_Activity.class);
			intent.putExtra("type", "3");
        	intent.putExtra("id", item.getDEPARTMENT_ID());
            intent.putExtra("starttime", handler.fragment.startYear + "-" + handler.fragment.startMonth + "-" + handler.fragment.startDay);
            intent.putExtra("endtime", handler.fragment.endYear + "-" + handler.fragment.endMonth + "-" + handler.fragment.endDay);
            handler.fragment.startActivityForResult(intent, 1);
            return;
        }

        Intent intent = new Intent(handler.fragment.getActivity(), Statistic_Info_Report_List_Activity.class);
		intent.putExtra("type", item.getTYPE());
		intent.putExtra("id", item.getDEPARTMENT_ID());
        intent.putExtra("starttime", handler.fragment.startYear + "-" + handler.fragment.startMonth + "-" + handler.fragment.startDay);
        intent.putExtra("endtime", handler.fragment.endYear + "-" + handler.fragment.endMonth + "-" + handler.fragment.endDay);
        handler.fragment.startActivityForResult(intent, 2);
    }
}
