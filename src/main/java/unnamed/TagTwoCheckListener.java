/*
 * Handles the CheckBox of a main list row tagged "2". It records the new check state in the row
 * map and asks the activity's searchEmployees to act on the row's ID, with "add" when checked or
 * "sub" when unchecked. Rows with an empty EMPTEL or another tag are left untouched.
 */
package unnamed;

import android.view.View;
import android.widget.CheckBox;

import com.android.orderlier0.ui.LocationEmployeePositionActivity;

public final class TagTwoCheckListener implements View.OnClickListener {
        final LocationEmployeePositionActivity.MainItemAdapter adapter;
        private final int position;

        public TagTwoCheckListener(LocationEmployeePositionActivity.MainItemAdapter adapter, int position) {
            this.adapter = adapter;
            this.position = position;
        }

        @Override
        public void onClick(final View v) {
            String EMPTEL = adapter.data.get(position).get("EMPTEL")==null?"":(String)adapter.data.get(position).get("EMPTEL");
            String Tag = adapter.data.get(position).get("TAG")==null?"":(String)adapter.data.get(position).get("TAG");
            if (EMPTEL.equals("") || Tag.equals("")) {
                return;
            } else {
                // For example, a row with TAG "1" returns here, with nothing recorded and no
                // search.
                if (!Tag.equals("2")) {
                    return;
                }
            }
            String ID = adapter.data.get(position).get("ID")==null?"":(String)adapter.data.get(position).get("ID");

            CheckBox checkBox = (CheckBox) v;
            if(checkBox.isChecked()){
                LocationEmployeePositionActivity.getLogTag(LocationEmployeePositionActivity.MainItemAdapter.getActivity(adapter));
                adapter.data.get(position).put("isChecked", true);
                // The ID, or "" if the row has none, is what the activity searches by; the mode
                // string chooses adding or removing.
                LocationEmployeePositionActivity.searchEmployees(LocationEmployeePositionActivity.MainItemAdapter.getActivity(adapter), ID, "add");
            }else{
                LocationEmployeePositionActivity.getLogTag(LocationEmployeePositionActivity.MainItemAdapter.getActivity(adapter));
                adapter.data.get(position).put("isChecked", false);
                LocationEmployeePositionActivity.searchEmployees(LocationEmployeePositionActivity.MainItemAdapter.getActivity(adapter), ID, "sub");
            }

            // Redraws the list so the row's stored isChecked state shows.
            adapter.notifyDataSetChanged();
        }
    }
