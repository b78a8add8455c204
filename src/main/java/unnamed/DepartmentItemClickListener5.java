/*
 * Marks a tapped row of the department list as selected. It highlights the row, resets the
 * background of the row highlighted before, and stores the row's layout, index and department ID
 * on the activity. The IDs come from itemNames, which DepartmentResultHandler fills in step with
 * deptNames, with "0" at index 0 for the reset entry.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import com.android.orderlier0.ui.LocationEmployeeHistoryPositionActivity;
import com.android.orderlier0.ui.R;

 final class DepartmentItemClickListener5 implements AdapterView.OnItemClickListener {
    /**
     * Handler that installed this listener; its activity holds the selection state and the ID
     * list.
     */
    final DepartmentResultHandler handler;

    DepartmentItemClickListener5(DepartmentResultHandler departmentresulthandler)
    {
        handler = departmentresulthandler;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        // Assumes each row view of this list is a LinearLayout.
        LinearLayout linearlayout = (LinearLayout)view;

        linearlayout.setBackgroundResource(R.drawable.list_bg_touch);
        // -1 means nothing has been selected yet. The old row is reset only when it is a different
        // row, so tapping the same row again keeps it highlighted.
        if (LocationEmployeeHistoryPositionActivity.getSelectedIndex(handler.activity) != -1 && LocationEmployeeHistoryPositionActivity.getSelectedIndex(handler.activity) != position)
            LocationEmployeeHistoryPositionActivity.getContentLayout(handler.activity).setBackgroundResource(R.drawable.item_no_line);

        // The layout is stored so that the next tap on another row can reset its background.
        LocationEmployeeHistoryPositionActivity.setContentLayout(handler.activity, linearlayout);
        LocationEmployeeHistoryPositionActivity.setSelectedIndex(handler.activity, position);

        // itemNames lines up with the rows, so tapping the first row selects ID "0".
        String selectedId = handler.activity.itemNames.get(position).toString();

        LocationEmployeeHistoryPositionActivity.setSelectedId(handler.activity,selectedId);

        LocationEmployeeHistoryPositionActivity.getTag(handler.activity);
        (new StringBuilder("你选择的部门是：【")).append(handler.activity.itemNames.get(position).toString()).append("|").append(handler.activity.deptNames.get(position).toString()).append("】").toString();
    }
}
