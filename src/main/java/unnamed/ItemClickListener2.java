/*
 * Handles taps in the department list. It highlights the tapped row, restores the background of
 * the previously selected row, and stores the tapped department's ID as the activity's keyword.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import com.android.orderlier0.ui.R;
import com.android.orderlier0.ui.Statistic_Check_FreeList_Activity;

final class ItemClickListener2 implements AdapterView.OnItemClickListener {
	final FreeListMessageHandler handler;

	ItemClickListener2(FreeListMessageHandler handler) {
		this.handler=handler;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        LinearLayout localLinearLayout = (LinearLayout)view;
        localLinearLayout.setBackgroundResource(R.drawable.new_list_bg_press);
        // Selected index -1 means no row was chosen yet, so there is no earlier row to reset;
        // tapping the same row again leaves it pressed.
        if ((Statistic_Check_FreeList_Activity.getSelectedIndex(handler.activity) != -1) && (Statistic_Check_FreeList_Activity.getSelectedIndex(handler.activity) != position))
        	Statistic_Check_FreeList_Activity.getFilterLayout(handler.activity).setBackgroundResource(R.drawable.new_list_bg_odd);
    	Statistic_Check_FreeList_Activity.setFilterLayout(handler.activity,localLinearLayout);
    	Statistic_Check_FreeList_Activity.setSelectedIndex(handler.activity,position);
    	// This works because deptItems is index-aligned with the names shown, so position 0 gives
    	// "0".
    	Statistic_Check_FreeList_Activity.setKeyword(handler.activity,((String)Statistic_Check_FreeList_Activity.getDeptItems(handler.activity).get(position)).toString());
    }
}
