/*
 * Opens the map screen for one tapped row of the trace list. It wraps the trace entry at the
 * tapped position in a one-element list, passes that list as the "searchResultListData" extra, and
 * starts the map activity for a result with request code 1.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.android.orderlier0.ui.LocationEmployeeHistoryPersonPositionActivity;
import com.android.orderlier0.ui.Statistic_Check_PositionOnMapActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class HistoryItemClickListener2 implements AdapterView.OnItemClickListener {
    /**
     * Activity whose traceList backs the rows of the list.
     */
    final LocationEmployeeHistoryPersonPositionActivity activity;

    public HistoryItemClickListener2(LocationEmployeeHistoryPersonPositionActivity locationemployeehistorypersonpositionactivity)
    {
        activity = locationemployeehistorypersonpositionactivity;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        List<Map<String , Object>> list = new ArrayList<>();
        // Requires traceList to be non-null and the position to be inside it.
        list.add(activity.traceList.get(position));
        if (list.size() > 0)
        {
            Intent intent = new Intent(activity, Statistic_Check_PositionOnMapActivity.class);
            Bundle bundle = new Bundle();
            // ArrayList is Serializable; the maps inside it must also be serializable when the
            // bundle is written.
            bundle.putSerializable("searchResultListData", (Serializable)list);
            intent.putExtras(bundle);
            // Request code 1 is the value the activity's onActivityResult receives.
            activity.startActivityForResult(intent, 1);
        } else
        {
            Toast.makeText(activity.getApplicationContext(), "还没有历史轨迹信息，无法地图显示！", Toast.LENGTH_SHORT).show();
        }
    }
}
