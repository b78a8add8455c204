/*
 * On a tap in the schedule list, this moves the pressed background from the previously selected
 * row to the tapped one. It stores that row, its position and the matching schedule ID in the
 * activity.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import com.android.orderlier0.ui.R;
import com.android.orderlier0.ui.Statistic_Check_Info_New_Activity;

final class ScheduleItemClickListener2 implements AdapterView.OnItemClickListener {
    final StatisticHandler handler;

    ScheduleItemClickListener2(StatisticHandler statisticHandler) {
        handler = statisticHandler;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    	LinearLayout l = (LinearLayout)view;
    	l.setBackgroundResource(R.drawable.new_list_bg_press);
    	
    	//恢复上一个选中项的背景
    	if(Statistic_Check_Info_New_Activity.getSelectedClassPosition(handler.activity) != -1
    	   && Statistic_Check_Info_New_Activity.getSelectedClassPosition(handler.activity) != position){
    		// Runs only when another row was selected before; -1 means none yet, and re-tapping
    		// the same row leaves it pressed.
    		Statistic_Check_Info_New_Activity.getClassLayout(handler.activity).setBackgroundResource(R.drawable.new_list_bg_odd);
    	}
    	
    	Statistic_Check_Info_New_Activity.setClassLayout(handler.activity, l);
    	Statistic_Check_Info_New_Activity.setSelectedClassPosition(handler.activity, position);
    	// getDepFilterList holds schedule IDs filled in step with the schedule names in
    	// StatisticHandler, so the tapped position picks the ID of the name shown.
    	String dailyClassesID = Statistic_Check_Info_New_Activity.getDepFilterList(handler.activity).get(position).toString();
    	Statistic_Check_Info_New_Activity.setScheduleId(handler.activity, dailyClassesID);
    }
}
