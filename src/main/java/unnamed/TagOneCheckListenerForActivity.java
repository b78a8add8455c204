/*
 * Keeps the activity's selected employees list in step with the CheckBox of one sub item adapter
 * row. Only rows with a non-empty EMPTEL and TAG "1" are handled. Checking stores isChecked true
 * in the row map and appends a new EmployeeForLoactaion built from the row, including its
 * ATTACHMENT_PATH, unless an entry with that ID is already present. Unchecking stores false and
 * drops the first entry with the same ID. The list returned by getSelectedEmployees is changed in
 * place and handed back to the activity for display.
 */
package unnamed;

import android.view.View;
import android.widget.CheckBox;

import com.android.orderlier.entity.EmployeeForLoactaion;
import com.android.orderlier0.ui.LocationEmployeePositionActivity;

import java.util.List;

public final class TagOneCheckListenerForActivity implements View.OnClickListener {
        final LocationEmployeePositionActivity.SubItemAdapter adapter;
        private final int position;

        public TagOneCheckListenerForActivity(LocationEmployeePositionActivity.SubItemAdapter adapter, int position) {
            this.adapter = adapter;
            this.position = position;
        }

        @Override
        public void onClick(final View v) {
            String EMPTEL = adapter.data.get(position).get("EMPTEL")==null?"":(String)adapter.data.get(position).get("EMPTEL");
            String Tag = adapter.data.get(position).get("TAG")==null?"":(String)adapter.data.get(position).get("TAG");
            // Any row without a phone or tag, or with a tag other than "1", ends the click here
            // with neither the row map nor the selection changed.
            if (EMPTEL.equals("") || Tag.equals("")) {
                return;
            } else {
                if (!Tag.equals("1")) {
                    return;
                }
            }

            // v must be a CheckBox, or the cast throws. Its isChecked value is read after the
            // click has flipped it, so true means the user just checked it.
            CheckBox checkBox = (CheckBox) v;
            String ID;
            List<EmployeeForLoactaion> selected;
            if(checkBox.isChecked()){
                LocationEmployeePositionActivity.getLogTag(LocationEmployeePositionActivity.SubItemAdapter.getActivity(adapter));
                adapter.data.get(position).put("isChecked", true);
                // A row without an ID is stored and compared as "".
                ID = adapter.data.get(position).get("ID")==null?"":(String)adapter.data.get(position).get("ID");
                selected = LocationEmployeePositionActivity.getSelectedEmployees(LocationEmployeePositionActivity.SubItemAdapter.getActivity(adapter));
                // A non-empty list is first scanned by ID. If the row is already selected, no
                // entry is added and no display call is made.
                if (selected != null && selected.size()>0){
                    boolean has = false;
                    for(int i=0;i<selected.size();i++){
                        if(ID.equals(selected.get(i).getID())){
                            has = true;
                            break;
                        }
                    }
                    if (!has){
                        EmployeeForLoactaion employee = new EmployeeForLoactaion();
                        employee.setID(adapter.data.get(position).get("ID")==null?"":(String)adapter.data.get(position).get("ID"));
                        // Concatenation turns any ORDERINDEX value into text, for example the
                        // number 7 into "7", while the other fields are cast directly to String.
                        employee.setORDERINDEX(adapter.data.get(position).get("ORDERINDEX")==null?"":(""+adapter.data.get(position).get("ORDERINDEX")));
                        employee.setFID(adapter.data.get(position).get("FID")==null?"":(String)adapter.data.get(position).get("FID"));
                        employee.setNAME(adapter.data.get(position).get("NAME")==null?"":(String)adapter.data.get(position).get("NAME"));
                        employee.setWORKPOSITION(adapter.data.get(position).get("WORKPOSITION")==null?"":(String)adapter.data.get(position).get("WORKPOSITION"));
                        employee.setEMPTEL(adapter.data.get(position).get("EMPTEL")==null?"":(String)adapter.data.get(position).get("EMPTEL"));
                        employee.setCOMPANYNAME(adapter.data.get(position).get("COMPANYNAME")==null?"":(String)adapter.data.get(position).get("COMPANYNAME"));
                        // Unlike the main list listener, this copy also fills PATH from the row's
                        // ATTACHMENT_PATH, with "" if it is absent.
                        employee.setPATH(adapter.data.get(position).get("ATTACHMENT_PATH")==null?"":(String)adapter.data.get(position).get("ATTACHMENT_PATH"));
                        selected.add(employee);
                        adapter.notifyDataSetChanged();
                        LocationEmployeePositionActivity.SubItemAdapter.getActivity(adapter).showEmployees(selected);
                    }
                }
                else{
                    // For an empty list, the entry is added without a duplicate check, and the
                    // activity's static showSelectedEmployees redraws it.
                    EmployeeForLoactaion employee = new EmployeeForLoactaion();
                    employee.setID(adapter.data.get(position).get("ID")==null?"":(String)adapter.data.get(position).get("ID"));
                    employee.setORDERINDEX(adapter.data.get(position).get("ORDERINDEX")==null?"":(""+adapter.data.get(position).get("ORDERINDEX")));
                    employee.setFID(adapter.data.get(position).get("FID")==null?"":(String)adapter.data.get(position).get("FID"));
                    employee.setNAME(adapter.data.get(position).get("NAME")==null?"":(String)adapter.data.get(position).get("NAME"));
                    employee.setWORKPOSITION(adapter.data.get(position).get("WORKPOSITION")==null?"":(String)adapter.data.get(position).get("WORKPOSITION"));
                    employee.setEMPTEL(adapter.data.get(position).get("EMPTEL")==null?"":(String)adapter.data.get(position).get("EMPTEL"));
                    employee.setCOMPANYNAME(adapter.data.get(position).get("COMPANYNAME")==null?"":(String)adapter.data.get(position).get("COMPANYNAME"));
                    employee.setPATH(adapter.data.get(position).get("ATTACHMENT_PATH")==null?"":(String)adapter.data.get(position).get("ATTACHMENT_PATH"));
                    selected.add(employee);
                    LocationEmployeePositionActivity.showSelectedEmployees(LocationEmployeePositionActivity.SubItemAdapter.getActivity(adapter), selected);
                }
            }else{
                LocationEmployeePositionActivity.getLogTag(LocationEmployeePositionActivity.SubItemAdapter.getActivity(adapter));
                adapter.data.get(position).put("isChecked", false);
                ID = adapter.data.get(position).get("ID")==null?"":(String)adapter.data.get(position).get("ID");
                selected = LocationEmployeePositionActivity.getSelectedEmployees(LocationEmployeePositionActivity.SubItemAdapter.getActivity(adapter));
                if (selected != null && selected.size()>0){
                    // Removes only the first entry whose ID matches. Breaking right after remove
                    // avoids stepping past the element that shifted into index i.
                    for(int i=0;i<selected.size();i++){
                        if(ID.equals(selected.get(i).getID())){
                            selected.remove(i);
                            break;
                        }
                    }
                    // Runs only when the list had entries. Unchecking while nothing is selected
                    // changes the row map but not the selection display.
                    adapter.notifyDataSetChanged();
                    LocationEmployeePositionActivity.SubItemAdapter.getActivity(adapter).showEmployees(selected);
                }
            }

            // Every path past the guard ends here, so the row's updated isChecked state is
            // redrawn.
            adapter.notifyDataSetChanged();
        }
    }
