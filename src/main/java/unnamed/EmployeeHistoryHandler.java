/*
 * Shows the fetched location history for one employee on the handler's thread. It dismisses the
 * progress dialog, stores the received array on the activity, and then either calls populateList
 * when data exists or clears the list and shows a "no history found" toast. The toast names the
 * search range only when both the start and end times are at least 12 characters long.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.widget.ArrayAdapter;
import android.widget.Toast;

import com.android.orderlier.entity.EmployeeLocationInfo;
import com.android.orderlier0.ui.LocationEmployeeHistoryPersonPositionActivity;

import java.util.ArrayList;

public final class EmployeeHistoryHandler extends Handler
{
    final LocationEmployeeHistoryPersonPositionActivity activity;

    public EmployeeHistoryHandler(LocationEmployeeHistoryPersonPositionActivity locationemployeehistorypersonpositionactivity)
    {
        activity = locationemployeehistorypersonpositionactivity;
    }

    @Override
    public final void handleMessage(Message message)
    {
        // Typed as the array that EmployeeHistoryFetchThread posts.
        EmployeeLocationInfo aemployeelocationinfo[];
        if (LocationEmployeeHistoryPersonPositionActivity.getProgressDialog(activity) != null)
            LocationEmployeeHistoryPersonPositionActivity.getProgressDialog(activity).dismiss();

        // The array posted by the fetch thread; null stands for no data.
        aemployeelocationinfo = (EmployeeLocationInfo[])message.obj;
        LocationEmployeeHistoryPersonPositionActivity.setLocationInfos(activity , aemployeelocationinfo);

        // Only null counts as no data; a non-null empty array still goes to populateList.
        if (LocationEmployeeHistoryPersonPositionActivity.getLocationInfos(activity) == null){
            String msg = "";
            ArrayList arraylist = new ArrayList();
            arraylist.removeAll(arraylist);
            // An adapter with no items clears rows left from an earlier search.
            ArrayAdapter arrayadapter = new ArrayAdapter(activity.getApplicationContext(), android.R.layout.simple_list_item_1);
            LocationEmployeeHistoryPersonPositionActivity.getListView(activity).setAdapter(arrayadapter);
            String start_time = "";
            String end_time = "";

            // times are formatted from yyyyMMddHHmm to yyyy-MM-dd HH:mm
            if (LocationEmployeeHistoryPersonPositionActivity.getStartTime(activity) != null && LocationEmployeeHistoryPersonPositionActivity.getStartTime(activity).length() >= 12)
            {
                // Characters 0–4 are the year, 4–6 the month, 6–8 the day, 8–10 the hour and 10–12
                // the minute, so 12 digits become a 16-character "yyyy-MM-dd HH:mm". Anything past
                // the 12th character is dropped.
                StringBuilder stringbuilder = new StringBuilder(String.valueOf(LocationEmployeeHistoryPersonPositionActivity.getStartTime(activity).substring(0, 4)));
                StringBuilder stringbuilder1 = stringbuilder.append("-");
                StringBuilder stringbuilder2 = stringbuilder1.append(LocationEmployeeHistoryPersonPositionActivity.getStartTime(activity).substring(4, 6)).append("-");
                StringBuilder stringbuilder3 = stringbuilder2.append(LocationEmployeeHistoryPersonPositionActivity.getStartTime(activity).substring(6, 8));
                StringBuilder stringbuilder4 = stringbuilder3.append(" ");
                StringBuilder stringbuilder5 = stringbuilder4.append(LocationEmployeeHistoryPersonPositionActivity.getStartTime(activity).substring(8, 10)).append(":");
                start_time = stringbuilder5.append(LocationEmployeeHistoryPersonPositionActivity.getStartTime(activity).substring(10, 12)).toString();

            }

            // The end time is reformatted the same way.
            if (LocationEmployeeHistoryPersonPositionActivity.getEndTime(activity) != null && LocationEmployeeHistoryPersonPositionActivity.getEndTime(activity).length() >= 12)
            {
                StringBuilder stringbuilder6 = new StringBuilder(String.valueOf(LocationEmployeeHistoryPersonPositionActivity.getEndTime(activity).substring(0, 4)));
                StringBuilder stringbuilder7 = stringbuilder6.append("-");
                StringBuilder stringbuilder8 = stringbuilder7.append(LocationEmployeeHistoryPersonPositionActivity.getEndTime(activity).substring(4, 6)).append("-");

                StringBuilder stringbuilder9 = stringbuilder8.append(LocationEmployeeHistoryPersonPositionActivity.getEndTime(activity).substring(6, 8));
                StringBuilder stringbuilder10 = stringbuilder9.append(" ");
                StringBuilder stringbuilder11 = stringbuilder10.append(LocationEmployeeHistoryPersonPositionActivity.getEndTime(activity).substring(8, 10)).append(":");
                end_time = stringbuilder11.append(LocationEmployeeHistoryPersonPositionActivity.getEndTime(activity).substring(10, 12)).toString();
            }


            // If either time is missing or shorter than 12 characters, the message leaves out the
            // range.
            if ("".equals(start_time) || "".equals(end_time)) {
                msg = "没有搜索到人员历史轨迹信息";
            }
            else if (!"".equals(start_time) && !"".equals(end_time)) {
                msg = "没有搜索到人员(在" + start_time + "至" + end_time + ")" + "的历史轨迹信息";
            }

            Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
            // Cleared along with the list so that no old entries remain.
            activity.traceList = null;
        }
        else{
            activity.populateList();
        }
    }
}
