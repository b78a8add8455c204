/*
 * Reacts to a tap on a contact list row. In list type 2, a row whose "emptel" is "00000000000"
 * expands or collapses. Its "show" flag flips between "1" and "0", and the same value goes to each
 * row whose "fid" equals its "id", except rows that also carry that emptel; the list is then
 * redrawn. Every other row in type 2, and every row in the other types, opens ContactInfoActivity
 * with the row's "name" and "id". Type 1 reads the persons list and all other types read the
 * contacts list.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.android.orderlier0.ui.ContactInfoActivity;
import com.android.orderlier0.ui.WeiboContactActivy;

public final class ContactItemClickListener implements AdapterView.OnItemClickListener {
	final WeiboContactActivy activity;

	public ContactItemClickListener(WeiboContactActivy activity) {
		this.activity=activity;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		System.out.println("aaaaaaaaaaaaaaaaaaaaa");
		// position indexes the list the current adapter shows. ContactModeSwitchListener binds
		// contacts for type 2 and persons for type 1, so the list read in each branch must match
		// that binding.
		if (WeiboContactActivy.getListType(activity) == 2) {
			if ("00000000000".equals((String) (WeiboContactActivy.getContacts(activity).get(position).get("emptel")))) {
				// A null "show" counts as collapsed, so the first tap expands.
				if ("0".equals((String) WeiboContactActivy.getContacts(activity).get(position).get("show")) || WeiboContactActivy.getContacts(activity).get(position).get("show") == null) {
					WeiboContactActivy.getContacts(activity).get(position).put("show", "1");
					for (int i = 0; i < WeiboContactActivy.getContacts(activity).size(); i++) {
						// Only direct children are touched, and children that carry the same
						// emptel keep their flag. For example, tapping a collapsed row with "id"
						// "7" sets "show" to "1" on it and on each row with "fid" "7" whose emptel
						// differs.
						if (((String) WeiboContactActivy.getContacts(activity).get(position).get("id")).equals((String) WeiboContactActivy.getContacts(activity).get(i).get("fid"))&& !"00000000000".equals((String) (WeiboContactActivy.getContacts(activity).get(i)
								.get("emptel")))) {
							WeiboContactActivy.getContacts(activity).get(i).put("show", "1");
						}
					}
					// The redraw runs once after the loop, so all flag changes appear together.
					WeiboContactActivy.getAdapter(activity).notifyDataSetChanged();
				} else {
					WeiboContactActivy.getContacts(activity).get(position).put("show", "0");
					for (int i = 0; i < WeiboContactActivy.getContacts(activity).size(); i++) {
						if (((String) WeiboContactActivy.getContacts(activity).get(position).get("id")).equals((String) WeiboContactActivy.getContacts(activity).get(i).get("fid"))&& !"00000000000".equals((String) (WeiboContactActivy.getContacts(activity).get(i)
								.get("emptel")))) {
							WeiboContactActivy.getContacts(activity).get(i).put("show", "0");
						}
					}
					WeiboContactActivy.getAdapter(activity).notifyDataSetChanged();
				}
			} else {
				
				// 传递一个数据到另一个Activity
			
				 Intent intent = new Intent();
				 // The info screen receives only the name and id as string extras.
				 intent.setClass(activity, ContactInfoActivity.class);
				 intent.putExtra("name",(String) WeiboContactActivy.getContacts(activity).get(position).get("name"));
				 intent.putExtra("id",(String) WeiboContactActivy.getContacts(activity).get(position).get("id"));
				
			
				 activity.startActivity(intent);
				 
			}
		} else if (WeiboContactActivy.getListType(activity) == 1)// 拼音排序
		{
			Intent intent = new Intent();
			intent.setClass(activity, ContactInfoActivity.class);

			intent.putExtra("name", (String) WeiboContactActivy.getPersons(activity).get(position).get("name"));
			intent.putExtra("id", (String) WeiboContactActivy.getPersons(activity).get(position).get("id"));

			activity.startActivity(intent);

		} else {
			Intent intent = new Intent();
			intent.setClass(activity, ContactInfoActivity.class);

			intent.putExtra("name",(String) WeiboContactActivy.getContacts(activity).get(position).get("name"));
			intent.putExtra("id", (String) WeiboContactActivy.getContacts(activity).get(position).get("id"));

			activity.startActivity(intent);
		}

	}
}
