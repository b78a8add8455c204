/*
 * Collects the checked rows of the contact screen's current list and returns them to the calling
 * activity, then finishes. List type 2 reads the contacts list and any other type reads the
 * persons list. Each returned entry holds only the row's "id" and "name" as strings, and rows
 * whose "emptel" equals "00000000000" are left out. With nothing to return, a toast is shown and
 * the screen stays open.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcelable;
import android.view.View;
import android.widget.Toast;

import com.android.orderlier0.ui.WeiboContactActivy;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class ConfirmSelectionListener implements View.OnClickListener{
	final WeiboContactActivy activity;

	public ConfirmSelectionListener(WeiboContactActivy activity) {
		this.activity=activity;
	}

	@Override
	public final void onClick(View v) {
		// This is set only when a row is actually added, so at the end it equals !data.isEmpty().
		boolean isSelected = false;
		List<Map<String, String>> data = new ArrayList<Map<String, String>>();
		if (WeiboContactActivy.getListType(activity) == 2) {
			if (!WeiboContactActivy.getContacts(activity).isEmpty()) {
				for (int i = 0; i < WeiboContactActivy.getContacts(activity).size(); i++) {
					// A missing "ischeck" counts as unchecked.
					Integer checkInt = (null == WeiboContactActivy.getContacts(activity).get(i).get("ischeck") ? 0 : (Integer) WeiboContactActivy.getContacts(activity).get(i).get("ischeck"));

					if (checkInt == 1) {
						// For example, with three checked rows of which one has "emptel"
						// "00000000000", data ends with two entries.
						if (!"00000000000".equals((String) (WeiboContactActivy.getContacts(activity).get(i).get("emptel")))) {
							isSelected = true;
							Map<String, String> map = new HashMap<String, String>();
							map.put("id", (String) WeiboContactActivy.getContacts(activity).get(i).get("id"));
							map.put("name", (String) WeiboContactActivy.getContacts(activity).get(i).get("name"));
							data.add(map);
						}
					}
				}
			}

		} else {
			if (!WeiboContactActivy.getPersons(activity).isEmpty()) {
				for (int i = 0; i < WeiboContactActivy.getPersons(activity).size(); i++) {

					Integer checkInt = (null == WeiboContactActivy.getPersons(activity).get(i).get("ischeck") ? 0 : (Integer) WeiboContactActivy.getPersons(activity).get(i).get("ischeck"));

					if (checkInt == 1) {
						if (!"00000000000".equals((String) (WeiboContactActivy.getPersons(activity).get(i).get("emptel")))) {
							isSelected = true;
							Map<String, String> map = new HashMap<String, String>();
							map.put("id", (String) WeiboContactActivy.getPersons(activity).get(i).get("id"));
							map.put("name", (String) WeiboContactActivy.getPersons(activity).get(i).get("name"));
							data.add(map);
						}
					}
				}
			}

		}
		// An empty selection neither sets a result nor finishes, so the user can go on choosing.
		if (isSelected) {
			Intent intent = new Intent();
			// ArrayList is Serializable, and so are the HashMaps in it, which lets the list travel
			// as one extra.
			intent.putExtra("data", (ArrayList<Map<String, String>>) data);
			/* 调用setResult方法表示我将Intent对象返回给之前的那个Activity， 这样就可以在onActivityResult方法中得到Intent对象， */
			activity.setResult(Activity.RESULT_OK, intent);
			activity.finish();
		} else {
			Toast.makeText(activity, "请至少选择1个人!", 100 * 10).show();
		}

	}
}
