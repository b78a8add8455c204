/*
 * Opens the map screen for a tapped employee row in the history list, passing the employee's name,
 * phone and a whole-day time window. The rows are the activity's history items, which
 * DepartmentResultHandler stores when the employee list loads. The window covers the day taken
 * from the row's "time" value, or today when that value is missing or too short. Start and end are
 * strings of the form yyyyMMddHHmm.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.android.orderlier0.ui.LocationEmployeeHistoryPositionActivity;
import com.android.orderlier0.ui.LocationEmployeeHistoryPositionOnMapActivity;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

 final class DepartmentEmployeeItemClickListener implements AdapterView.OnItemClickListener {
    /**
     * Handler that installed this listener; its activity supplies the history items and starts the
     * map screen.
     */
    final DepartmentResultHandler handler;

    DepartmentEmployeeItemClickListener(DepartmentResultHandler departmentresulthandler)
    {
        handler = departmentresulthandler;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        String s = "";
        SimpleDateFormat simpledateformat = null;
        String startTime = "";

        // When the list or the row at this position is null, nothing happens; get(position)
        // assumes the position is inside the list.
        if (LocationEmployeeHistoryPositionActivity.getHistoryItems(handler.activity) != null && LocationEmployeeHistoryPositionActivity.getHistoryItems(handler.activity).get(position) != null)
        {

            Intent intent = new Intent();

            intent.setClass(handler.activity.getApplicationContext(), LocationEmployeeHistoryPositionOnMapActivity.class);

            // A missing "time" becomes the empty string, which falls back to today's window below.
            if (((Map)LocationEmployeeHistoryPositionActivity.getHistoryItems(handler.activity).get(position)).get("time") == null){
                s = "";
            }else{
                s = ((Map)LocationEmployeeHistoryPositionActivity.getHistoryItems(handler.activity).get(position)).get("time").toString();
            }

            // Produces eight digits, year then month then day, used as the day part of both
            // bounds.
            simpledateformat = new SimpleDateFormat("yyyyMMdd");

            String today = simpledateformat.format(new Date());

            // the whole day of the item's time, or of today when it has none
            if (s.equals("")){
                startTime = (new StringBuilder(String.valueOf(today))).append("0000").toString();

                s = (new StringBuilder(String.valueOf(today))).append("2359").toString();
            }
            else{
                // Only a value longer than 12 characters has its first 8 characters used as the
                // day; a value of 12 or fewer falls back to today. For a 14-character value, its
                // first 8 digits plus "0000" give the start and plus "2359" give the end, each 12
                // characters long.
                if (s.length() > 12){
                    String date = s.substring(0, 8);

                    startTime = (new StringBuilder(String.valueOf(date))).append("0000").toString();

                    // s is reused from here on as the end of the window.
                    s = (new StringBuilder(String.valueOf(date))).append("2359").toString();
                }else{

                    startTime = (new StringBuilder(String.valueOf(today))).append("0000").toString();

                    s = (new StringBuilder(String.valueOf(today))).append("2359").toString();
                }
            }


            // A missing name or phone is sent as an empty string, so both extras are always
            // present.
            if (((Map)LocationEmployeeHistoryPositionActivity.getHistoryItems(handler.activity).get(position)).get("name") == null)
            {
                intent.putExtra("emp_name", "");
            } else
            {
                intent.putExtra("emp_name", ((Map)LocationEmployeeHistoryPositionActivity.getHistoryItems(handler.activity).get(position)).get("name").toString());
            }
            if (((Map)LocationEmployeeHistoryPositionActivity.getHistoryItems(handler.activity).get(position)).get("phone") == null)
            {
                intent.putExtra("emp_tel", "");
            } else
            {
                intent.putExtra("emp_tel", ((Map)LocationEmployeeHistoryPositionActivity.getHistoryItems(handler.activity).get(position)).get("phone").toString());
            }

            // Both bounds are 12 characters, the same day with 0000 and 2359, so the map screen
            // covers one full day.
            intent.putExtra("emp_start_time", startTime);
            intent.putExtra("emp_end_time", s);
            handler.activity.startActivity(intent);
        }
    }
}
