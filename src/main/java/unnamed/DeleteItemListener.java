/*
 * Removes one entry from the selected employees list when its delete control is clicked, and
 * clears the matching check mark in whichever employee list is on screen. The activity's mode
 * string picks that list. In "main" the listener walks the main adapter's rows, and in "sub" it
 * walks the sub adapter's rows. For each row whose ID equals the removed entry's ID, it sets
 * isChecked to false. It then removes the entry, redraws the selected list and passes the
 * remaining list back to the activity through showEmployees.
 */
package unnamed;

import android.view.View;

import com.android.orderlier0.ui.LocationEmployeePositionActivity;

import java.util.Map;

/**
 * Bound to one index in the selected employee adapter. The index is fixed when the listener is
 * built, so it must still point at the intended entry when the click arrives.
 */
public final class DeleteItemListener implements View.OnClickListener {

        final LocationEmployeePositionActivity.SelectedEmployeeAdapter adapter;
        private final int position;

        public DeleteItemListener(LocationEmployeePositionActivity.SelectedEmployeeAdapter adapter, int position) {
            this.adapter = adapter;
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            // When the list is null or empty, nothing is unchecked or removed, but the refresh and
            // showEmployees calls at the end still run.
            if(adapter.data != null && adapter.data.size()>0){

                // The mode is compared with equals, so getMode must return a non-null string here.
                if(LocationEmployeePositionActivity.getMode(LocationEmployeePositionActivity.SelectedEmployeeAdapter.getActivity(adapter)).equals("main")){
                    LocationEmployeePositionActivity.getLogTag(LocationEmployeePositionActivity.SelectedEmployeeAdapter.getActivity(adapter));
                    for(int i = 0; i < LocationEmployeePositionActivity.getMainAdapter(LocationEmployeePositionActivity.SelectedEmployeeAdapter.getActivity(adapter)).getCount(); i++){
                        LocationEmployeePositionActivity.getLogTag(LocationEmployeePositionActivity.SelectedEmployeeAdapter.getActivity(adapter));
                        String iface = "i="+i;
                        // A row with no ID is read as "", so it matches only a selected entry
                        // whose ID is also "".
                        String id_main_adapter = LocationEmployeePositionActivity.getMainAdapter(LocationEmployeePositionActivity.SelectedEmployeeAdapter.getActivity(adapter)).getItemMap(i).get("ID")==null?"":(String)LocationEmployeePositionActivity.getMainAdapter(LocationEmployeePositionActivity.SelectedEmployeeAdapter.getActivity(adapter)).getItemMap(i).get("ID");
                        Object Tag = LocationEmployeePositionActivity.getMainAdapter(LocationEmployeePositionActivity.SelectedEmployeeAdapter.getActivity(adapter)).getItemMap(i).get("TAG")==null?"":LocationEmployeePositionActivity.getMainAdapter(LocationEmployeePositionActivity.SelectedEmployeeAdapter.getActivity(adapter)).getItemMap(i).get("TAG");
                        // The loop counts rows through the main adapter but writes through
                        // getMainData(...).get(i), so both must list the same rows in the same
                        // order.
                        if (adapter.data != null && adapter.data.size()>0 && id_main_adapter.equals(adapter.data.get(position).getID())) {
                            // 从selectedEmployees移除与其ID相同的元素时，getData中相应的元素isChecked变成false
                            ((Map) LocationEmployeePositionActivity.getMainData(LocationEmployeePositionActivity.SelectedEmployeeAdapter.getActivity(adapter)).get(i)).put("isChecked",false);
                        }
                    }
                    if(LocationEmployeePositionActivity.getMainAdapter(LocationEmployeePositionActivity.SelectedEmployeeAdapter.getActivity(adapter))!=null){
                        LocationEmployeePositionActivity.getMainAdapter(LocationEmployeePositionActivity.SelectedEmployeeAdapter.getActivity(adapter)).notifyDataSetChanged();
                    }
                }else if(LocationEmployeePositionActivity.getMode(LocationEmployeePositionActivity.SelectedEmployeeAdapter.getActivity(adapter)).equals("sub")
                        && LocationEmployeePositionActivity.getSubAdapter(LocationEmployeePositionActivity.SelectedEmployeeAdapter.getActivity(adapter))!=null
                        && !LocationEmployeePositionActivity.getSubAdapter(LocationEmployeePositionActivity.SelectedEmployeeAdapter.getActivity(adapter)).isEmpty()){
                    // Reached only in mode "sub" with a non-null, non-empty sub adapter. Any other
                    // mode skips the unchecking and goes straight to the removal.
                    LocationEmployeePositionActivity.getLogTag(LocationEmployeePositionActivity.SelectedEmployeeAdapter.getActivity(adapter));
                    for(int i = 0; i < LocationEmployeePositionActivity.getSubAdapter(LocationEmployeePositionActivity.SelectedEmployeeAdapter.getActivity(adapter)).getCount(); i++){
                        LocationEmployeePositionActivity.getLogTag(LocationEmployeePositionActivity.SelectedEmployeeAdapter.getActivity(adapter));
                        String iface = "i="+i;
                        String id_sub_adapter = LocationEmployeePositionActivity.getSubAdapter(LocationEmployeePositionActivity.SelectedEmployeeAdapter.getActivity(adapter)).getItemMap(i).get("ID")==null?"":(String)LocationEmployeePositionActivity.getSubAdapter(LocationEmployeePositionActivity.SelectedEmployeeAdapter.getActivity(adapter)).getItemMap(i).get("ID");
                        Object Fid = LocationEmployeePositionActivity.getSubAdapter(LocationEmployeePositionActivity.SelectedEmployeeAdapter.getActivity(adapter)).getItemMap(i).get("FID")==null?"":LocationEmployeePositionActivity.getSubAdapter(LocationEmployeePositionActivity.SelectedEmployeeAdapter.getActivity(adapter)).getItemMap(i).get("FID");
                        Object Tag = LocationEmployeePositionActivity.getSubAdapter(LocationEmployeePositionActivity.SelectedEmployeeAdapter.getActivity(adapter)).getItemMap(i).get("TAG")==null?"":LocationEmployeePositionActivity.getSubAdapter(LocationEmployeePositionActivity.SelectedEmployeeAdapter.getActivity(adapter)).getItemMap(i).get("TAG");
                        // Same ID match as in main mode, applied to the sub adapter's own row i.
                        if (adapter.data != null && adapter.data.size()>0 && id_sub_adapter.equals(adapter.data.get(position).getID())) {
                            // 从selectedEmployees移除与其ID相同的元素时，subAdapter中相应的元素isChecked变成false
                            ((Map) LocationEmployeePositionActivity.getSubAdapter(LocationEmployeePositionActivity.SelectedEmployeeAdapter.getActivity(adapter)).getItemMap(i)).put("isChecked",false);
                        }
                    }
                    if(LocationEmployeePositionActivity.getSubAdapter(LocationEmployeePositionActivity.SelectedEmployeeAdapter.getActivity(adapter))!=null){
                        LocationEmployeePositionActivity.getSubAdapter(LocationEmployeePositionActivity.SelectedEmployeeAdapter.getActivity(adapter)).notifyDataSetChanged();
                    }
                }
                // Removal comes after both loops because they read adapter.data.get(position).
                // Removing first would shift later entries down one place. For example, with three
                // entries, removing index 1 leaves two, and get(1) would then return what was
                // index 2.
                adapter.data.remove(position);
            }
            // Redraws the selected list, then hands the current list, possibly now empty, to the
            // activity so its display matches.
            adapter.notifyDataSetChanged();
            LocationEmployeePositionActivity.SelectedEmployeeAdapter.getActivity(adapter).showEmployees(adapter.data);
        }


    }
