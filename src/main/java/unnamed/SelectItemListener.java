/*
 * On click, reads the ID of one main item adapter row, puts it into the activity's query text and
 * then loads the sub departments for that same ID.
 */
package unnamed;

import android.view.View;

import com.android.orderlier0.ui.LocationEmployeePositionActivity;

public final class SelectItemListener implements View.OnClickListener {
        final LocationEmployeePositionActivity.MainItemAdapter adapter;
        private final int position;

        public SelectItemListener(LocationEmployeePositionActivity.MainItemAdapter adapter, int position) {
            this.adapter = adapter;
            this.position = position;
        }

        @Override
        public void onClick(final View v) {

            // A missing ID becomes "" and is passed on unchanged to both setQueryText and
            // loadSubDepartment.
            String selectedID = adapter.data.get(position).get("ID")==null?"":(String)adapter.data.get(position).get("ID");
            LocationEmployeePositionActivity.setQueryText(LocationEmployeePositionActivity.MainItemAdapter.getActivity(adapter), selectedID);
            LocationEmployeePositionActivity.loadSubDepartment(LocationEmployeePositionActivity.MainItemAdapter.getActivity(adapter), selectedID);
        }
    }
