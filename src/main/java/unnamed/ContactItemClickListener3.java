/*
 * Handles a click on a row of the fragment's contact list, acting on viewMode. Outside mode 2 it
 * opens ContactInfoActivity with the row's name and id. In mode 1 it reads these from
 * contactListPy, otherwise from contactList. In mode 2, rows whose emptel is 00000000000 expand or
 * collapse the rows linked to them through fid. Other rows in mode 2 open the same detail screen.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.android.orderlier0.ui.ContactInfoActivity;

import java.util.Map;

final class ContactItemClickListener3 implements AdapterView.OnItemClickListener {
    final ContactFragment fragment;

    ContactItemClickListener3(ContactFragment fragment2) {
        fragment = fragment2;
    }

    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        System.out.println("aaaaaaaaaaaaaaaaaaaaa");
        if(fragment.viewMode != 2) {
            // In mode 1, position is used as an index into contactListPy, so that list must be the
            // one whose rows are on screen; contactList is used in the other modes.
            if(fragment.viewMode == 1) {
                Intent intent = new Intent();
                intent.setClass(fragment.getActivity(), ContactInfoActivity.class);
                intent.putExtra("name", (String)((Map)fragment.contactListPy.get(position)).get("name"));
                intent.putExtra("id", (String)((Map)fragment.contactListPy.get(position)).get("id"));
                fragment.startActivity(intent);
            } else {
                Intent intent = new Intent();
                intent.setClass(fragment.getActivity(), ContactInfoActivity.class);
                intent.putExtra("name", (String)((Map)fragment.contactList.get(position)).get("name"));
                intent.putExtra("id", (String)((Map)fragment.contactList.get(position)).get("id"));
                fragment.startActivity(intent);
            }
        } else {
        	// Rows with the placeholder number toggle the "show" flag of the rows whose fid is their id
        	if("00000000000".equals(((String)((Map)fragment.contactList.get(position)).get("emptel")))) {
        		// A null show or "0" takes the else branch and becomes "1"; any other value
        		// becomes "0". For example, a row with show "1" and id "7" sets itself, and every
        		// row with fid "7", to "0".
        		if(!"0".equals(((String)((Map)fragment.contactList.get(position)).get("show"))) && ((Map)fragment.contactList.get(position)).get("show") != null) {
                    ((Map)fragment.contactList.get(position)).put("show", "0");
                    // Linked rows are found by fid equal to this row's id; rows whose own emptel
                    // is 00000000000 are skipped and keep their flag. A null id on the clicked row
                    // throws NullPointerException.
                    for(int j = 0; j < fragment.contactList.size(); j++)
                        if(((String)((Map)fragment.contactList.get(position)).get("id")).equals((String)((Map)fragment.contactList.get(j)).get("fid")) && !"00000000000".equals(((String)((Map)fragment.contactList.get(j)).get("emptel"))))
                            ((Map)fragment.contactList.get(j)).put("show", "0");

                    // Makes currentAdapter rebind, so the rows are redrawn with the new show
                    // values.
                    fragment.currentAdapter.notifyDataSetChanged();
                } else {
                    ((Map)fragment.contactList.get(position)).put("show", "1");
                    // Same matching as the collapse loop, setting the linked rows to "1" instead.
                    for(int j1 = 0; j1 < fragment.contactList.size(); j1++)
                        if(((String)((Map)fragment.contactList.get(position)).get("id")).equals((String)((Map)fragment.contactList.get(j1)).get("fid")) && !"00000000000".equals(((String)((Map)fragment.contactList.get(j1)).get("emptel"))))
                            ((Map)fragment.contactList.get(j1)).put("show", "1");

                    fragment.currentAdapter.notifyDataSetChanged();
                }
        	} else {
	            // Any other row in mode 2 opens the detail screen, reading from contactList as the
	            // default branch does.
	            Intent intent = new Intent();
	            intent.setClass(fragment.getActivity(), ContactInfoActivity.class);
	            intent.putExtra("name", (String)((Map)fragment.contactList.get(position)).get("name"));
	            intent.putExtra("id", (String)((Map)fragment.contactList.get(position)).get("id"));
	            fragment.startActivity(intent);
        	}
        }
    }
}
