/*
 * Flips the contact screen between list type 1 and list type 2 on each click. Switching to 2 hides
 * the side bar and binds a new ContactAdapter over the contacts list. Switching to 1 shows the
 * side bar; if the persons list is empty it shows a progress dialog and calls syncData, and
 * otherwise it binds a new adapter over the persons list at once.
 */
package unnamed;

import android.view.View;

import com.android.orderlier.view.CustomProgressDialog;
import com.android.orderlier0.ui.R;
import com.android.orderlier0.ui.WeiboContactActivy;

//切换列表显示方式
public final class ContactModeSwitchListener implements View.OnClickListener{
	final WeiboContactActivy activity;

	public ContactModeSwitchListener(WeiboContactActivy activity) {
		this.activity=activity;
	}

	@Override
	public final void onClick(View v) {
		// Any type other than 1 is treated as 2 and switched to 1.
		if (WeiboContactActivy.getListType(activity) == 1) {
			WeiboContactActivy.setListType(activity, 2) ;
			WeiboContactActivy.getStateButton(activity).setImageResource(R.drawable.icon_pelope);
			WeiboContactActivy.getSideBar(activity).setVisibility(View.GONE);
			// A new adapter is built on each switch, but over the same row maps, so flags stored
			// in the rows survive the switch.
			WeiboContactActivy.setAdapter(activity, new WeiboContactActivy.ContactAdapter(activity,WeiboContactActivy.getContacts(activity))) ;
			WeiboContactActivy.getDepartmentList(activity).setAdapter(WeiboContactActivy.getAdapter(activity));
		} else {
			if (WeiboContactActivy.getPersons(activity).isEmpty()) {
				WeiboContactActivy.setProgressDialog(activity, CustomProgressDialog.createDialog(activity)) ;
				WeiboContactActivy.getProgressDialog(activity).show();
				// No new adapter is bound on this path; the list keeps its current adapter until
				// something else rebinds or refreshes it.
				WeiboContactActivy.syncData(activity);
				WeiboContactActivy.setListType(activity, 1) ;

				WeiboContactActivy.getSideBar(activity).setVisibility(View.VISIBLE);
				WeiboContactActivy.getStateButton(activity).setImageResource(R.drawable.icon_org);
			} else {
				WeiboContactActivy.setListType(activity, 1);
				WeiboContactActivy.getSideBar(activity).setVisibility(View.VISIBLE);
				WeiboContactActivy.getStateButton(activity).setImageResource(R.drawable.icon_org);
				WeiboContactActivy.setAdapter(activity, new WeiboContactActivy.ContactAdapter(activity,WeiboContactActivy.getPersons(activity))) ;
				WeiboContactActivy.getDepartmentList(activity).setAdapter(WeiboContactActivy.getAdapter(activity));
			}
		}
	}
}
