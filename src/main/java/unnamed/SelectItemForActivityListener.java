/*
 * On click, takes the ID of one main item adapter row and asks the activity to show it as the
 * query text, then to load the sub departments under that ID.
 */
package unnamed;

import android.view.View;

import com.android.orderlier0.ui.LocationEmployeePositionActivity;

public final class SelectItemForActivityListener implements View.OnClickListener {
        final LocationEmployeePositionActivity.MainItemAdapter adapter;
        private final int position;

        public SelectItemForActivityListener(LocationEmployeePositionActivity.MainItemAdapter adapter, int position) {
            this.adapter = adapter;
            this.position = position;
        }

        @Override
        public void onClick(final View v) {

            // A row with no ID passes "" to both activity calls, so the query text is cleared and
            // the load is asked for an empty ID.
            String selectedID = adapter.data.get(position).get("ID")==null?"":(String)adapter.data.get(position).get("ID");
            LocationEmployeePositionActivity.setQueryText(LocationEmployeePositionActivity.MainItemAdapter.getActivity(adapter), selectedID);
            LocationEmployeePositionActivity.loadSubDepartment(LocationEmployeePositionActivity.MainItemAdapter.getActivity(adapter), selectedID);
        }
    }
