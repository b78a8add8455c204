/*
 * On a tap in the department list, this moves the pressed background to the tapped row. It records
 * that row, its position and its department ID in the activity, where SubmitClickListener3 and
 * StatisticHandler read the ID.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import com.android.orderlier0.ui.R;
import com.android.orderlier0.ui.Statistic_Check_Info_New_Activity;

final class DepartmentItemClickListener2 implements AdapterView.OnItemClickListener {
    final StatisticHandler handler;

    DepartmentItemClickListener2(StatisticHandler statisticHandler) {
        handler = statisticHandler;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    	LinearLayout l = (LinearLayout)view;
    	l.setBackgroundResource(R.drawable.new_list_bg_press);
    	
    	//恢复上一个选中项的背景
    	if(Statistic_Check_Info_New_Activity.getSelectedDepPosition(handler.activity) != -1
 	    	   && Statistic_Check_Info_New_Activity.getSelectedDepPosition(handler.activity) != position){
 	    		// Runs only when a different row was chosen before; -1 means nothing was chosen
 	    		// yet, and re-tapping the same row skips this so it stays pressed.
 	    		Statistic_Check_Info_New_Activity.getDepLayout(handler.activity).setBackgroundResource(R.drawable.new_list_bg_odd);
 	    }
    	
    	Statistic_Check_Info_New_Activity.setDepLayout(handler.activity, l);
    	Statistic_Check_Info_New_Activity.setSelectedDepPosition(handler.activity, position);
    	
    	// classNames holds IDs aligned with deptNames, with "0" at position 0 for the 全部 row, so
    	// tapping position 0 selects ID "0".
    	Statistic_Check_Info_New_Activity.setSelectedDepId(handler.activity, handler.activity.classNames.get(position).toString());
    	
    	Statistic_Check_Info_New_Activity.getLogTag(handler.activity);
    	String logInfo = "你选择的部门是：【" + handler.activity.classNames.get(position).toString() + "|" + 
    			 handler.activity.deptNames.get(position).toString() + "】";
    }
}
