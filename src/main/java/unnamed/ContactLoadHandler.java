/*
 * Applies the results of background contact work to the activity on the handler's thread, choosing
 * by msg.arg1. For arg1 0, sent by ContactLoadThread, it dismisses any progress dialog. On a
 * PubData with code "00" it then replaces the contacts and persons lists with the "CONTACTLIST"
 * and "CONTACTLIST_PY" data, drops entries whose "id" is already in the selected list, and
 * refreshes the adapter; on any other result it empties both lists and shows a toast. For arg1 1,
 * sent by ContactSortThread, it dismisses the dialog and refreshes.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.widget.Toast;

import com.android.orderlier.entity.PubData;
import com.android.orderlier0.ui.WeiboContactActivy;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class ContactLoadHandler extends Handler {
	final WeiboContactActivy activity;

	public ContactLoadHandler(WeiboContactActivy activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		PubData datalist;
		switch (msg.arg1) {
		case 0:
			// The dialog can be null when no load has shown one, so it is checked first.
			if (WeiboContactActivy.getProgressDialog(activity) != null) {
				WeiboContactActivy.getProgressDialog(activity).dismiss();
			}

			datalist = (PubData) msg.obj;
			System.out.println("datalist=" + datalist);
			if (datalist != null && "00".equals(datalist.getCode())) {
				Map<String, Object> dataMap = datalist.getData();
				// The response lists replace the activity's own; the casts expect lists of maps
				// under these keys.
				WeiboContactActivy.setContacts(activity,  (List<Map<String, Object>>) dataMap.get("CONTACTLIST"));
				WeiboContactActivy.setPersons(activity, (List<Map<String, Object>>) dataMap.get("CONTACTLIST_PY")) ;
				// 去掉已在选中列表中的联系人
				List<Map<String, Object>> list_tmp = new ArrayList<Map<String, Object>>();
				boolean isExist = false;
				// Filtering runs only when a selected list exists. Each row's "id" is compared
				// with equals against every selected entry, so the work grows as rows times
				// selected entries.
				if (WeiboContactActivy.getSelectedList(activity) != null && !WeiboContactActivy.getSelectedList(activity).isEmpty()) {
					for (int i = 0; i < WeiboContactActivy.getContacts(activity).size(); i++) {
						// This is reset for each row so that a match on one row does not carry
						// over to the next.
						isExist = false;
						for (int j = 0; j < WeiboContactActivy.getSelectedList(activity).size(); j++) {
							// For example, with contact ids A, B and C and selected id B, list_tmp
							// ends with A and C.
							if (WeiboContactActivy.getContacts(activity).get(i).get("id").equals(WeiboContactActivy.getSelectedList(activity).get(j).get("id"))) {
								isExist = true;
								break;
							}
						}
						if (!isExist) {
							list_tmp.add(WeiboContactActivy.getContacts(activity).get(i));
						}
					}
					// The list is cleared and refilled in place, so the same list object stays
					// with the activity and with any adapter built over it.
					WeiboContactActivy.getContacts(activity).clear();
					System.out.println("list==" + WeiboContactActivy.getContacts(activity).size());
					System.out.println("list_tmp==" + WeiboContactActivy.getContacts(activity).size());
					
					WeiboContactActivy.getContacts(activity).addAll(list_tmp);
					System.out.println("list111==" + WeiboContactActivy.getContacts(activity).size());
					System.out.println("list_tmp==" + WeiboContactActivy.getContacts(activity).size());
					// list_tmp and isExist are reused for the persons pass below, so the list must
					// be empty before that pass begins.
					list_tmp.clear();
					System.out.println("list2222==" + WeiboContactActivy.getContacts(activity).size());
					System.out.println("list_tmp==" + WeiboContactActivy.getContacts(activity).size());
				}
				
				if (WeiboContactActivy.getSelectedList(activity) != null && !WeiboContactActivy.getSelectedList(activity).isEmpty()) {
					for (int i = 0; i < WeiboContactActivy.getPersons(activity).size(); i++) {
						isExist = false;
						for (int j = 0; j < WeiboContactActivy.getSelectedList(activity).size(); j++) {
							if (WeiboContactActivy.getPersons(activity).get(i).get("id").equals(WeiboContactActivy.getSelectedList(activity).get(j).get("id"))) {
								isExist = true;
								break;
							}
						}
						if (!isExist) {
							list_tmp.add(WeiboContactActivy.getPersons(activity).get(i));
						}
					}
					WeiboContactActivy.getPersons(activity).clear();
					WeiboContactActivy.getPersons(activity).addAll(list_tmp);
					list_tmp.clear();
				}
				
				WeiboContactActivy.refreshAdapter(activity);
			} else {
				// Both lists are cleared only when an adapter exists, and then redrawn so the
				// screen shows no stale rows.
				if (WeiboContactActivy.getAdapter(activity) != null) {
					WeiboContactActivy.getPersons(activity).clear();
					WeiboContactActivy.getContacts(activity).clear();
					WeiboContactActivy.getAdapter(activity).notifyDataSetChanged();
				}
				Toast toast = Toast.makeText(activity, "没有获取到通讯录数据！ ", Toast.LENGTH_SHORT);
				toast.setGravity(Gravity.CENTER, 0, 0);
				toast.show();
			}
			break;
		// This case carries no data; the sorted persons list is already in place when the message
		// arrives.
		case 1:
			if (WeiboContactActivy.getProgressDialog(activity) != null) {
				WeiboContactActivy.getProgressDialog(activity).dismiss();
			}
			WeiboContactActivy.refreshAdapter(activity);
			break;
		default:
			break;
		}
	}
}
