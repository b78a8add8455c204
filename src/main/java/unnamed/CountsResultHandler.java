/*
 * Receives load results on the Looper of the thread that built the fragment and dismisses the
 * progress dialog. It turns the returned rows into countItems and a new list adapter, then
 * installs the click listener that reads the same countItems. A missing or empty result instead
 * gets an empty adapter and a cleared list.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.widget.ArrayAdapter;
import android.widget.Toast;

import com.android.orderlier.entity.Statistic_Info_Count;
import com.android.orderlier.entity.Statistic_Info_CountList;
import com.android.orderlier0.ui.Statistic_Info_Report_Daily_Adapter;

import java.util.ArrayList;
import java.util.List;

final class CountsResultHandler extends Handler {
	final StatisticDailyFragment fragment;

	CountsResultHandler(StatisticDailyFragment fragment)  {
        super();
        this.fragment = fragment;
    }

	@Override
	public final void handleMessage(Message msg) {
		// The dialog is dismissed for every message, including an arg1 that this switch ignores.
		if (fragment.isAdded() && null != fragment.pd) {
			fragment.pd.dismiss();
		}
		switch (msg.arg1) {
			case 1:
				fragment.countList = (Statistic_Info_CountList) msg.obj;
				// A null result, null data and an empty list are all treated the same way.
				if (null == fragment.countList || null == fragment.countList.getData() || fragment.countList.getData().isEmpty()) {
					if (fragment.isAdded()) {
						Toast.makeText(fragment.getActivity(), "无信息！", Toast.LENGTH_SHORT).show();
					}
					List<String> list = new ArrayList<>();
					list.removeAll(list);
					// An empty ArrayAdapter blanks the list, and clearing countItems stops later
					// taps from indexing stale rows.
					ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(fragment.listView.getContext(), android.R.layout.simple_list_item_1);
					fragment.listView.setAdapter(arrayAdapter);
					fragment.countItems.clear();
					break;
				}
				// Rows are appended, not replaced, so callers must clear countItems before a
				// reload. For example, data [A, B, C] gives five rows: a header, A with flag 3, a
				// second header, B, C.
				List<Statistic_Info_Count> itemsAll = fragment.countList.getData();
				for (int i = 0; i < itemsAll.size(); i++) {
					if (i == 0) {
						Statistic_Info_Count countItem = new Statistic_Info_Count();
						countItem.setDEPARTMENT_ID("1111");
						countItem.setDEPARTMENT_NAME("全部");
						countItem.setINFO_COUNT("");
						countItem.setFLAG(4);
						fragment.countItems.add(countItem);

						// The first data row is marked flag 3, which CountItemClickListener opens
						// with type "3".
						itemsAll.get(i).setFLAG(3);
						fragment.countItems.add(itemsAll.get(i));

						Statistic_Info_Count countItem1 = new Statistic_Info_Count();
						countItem1.setDEPARTMENT_ID("1111");
						countItem1.setDEPARTMENT_NAME("部门及人员");
						countItem1.setINFO_COUNT("");
						countItem1.setFLAG(4);
						fragment.countItems.add(countItem1);
					} else {
						fragment.countItems.add(itemsAll.get(i));
					}
				}

				fragment.adapter = new Statistic_Info_Report_Daily_Adapter(fragment.getActivity(), fragment.countItems);
				fragment.listView.setAdapter(fragment.adapter);

				// A new listener is installed on each load, and it reaches the fragment through
				// this handler.
				fragment.listView.setOnItemClickListener(new CountItemClickListener(this));
				break;
		}
	}
}
