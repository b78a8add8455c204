/*
 * Checks the chosen range and, if it is valid, clears the list, stores compact date keys, updates
 * the range label, starts a load and closes the dialog.
 */
package unnamed;

import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Toast;

final class SearchSubmitListener implements View.OnClickListener {
	final StatisticDailyFragment fragment;
	SearchSubmitListener(final StatisticDailyFragment fragment) { this.fragment = fragment; }

	public final void onClick(View v) {
		if (!AppUtils.isFastClick()) {
			String startDate = fragment.startDateView.getText().toString().trim();
			String endDate = fragment.endDateView.getText().toString().trim();
			// A label still holds its placeholder text when no date was picked for it.
			if ("请选择开始时间".equals(startDate)) {
				Toast.makeText(fragment.getActivity(), "请选择开始时间", 1000).show();
				return;
			}
			if ("请选择结束时间".equals(endDate)) {
				Toast.makeText(fragment.getActivity(), "请选择结束时间", 1000).show();
				return;
			}

			if (startDate.trim().equals("") || endDate.trim().equals("")) {
				Toast.makeText(fragment.getActivity(), "开始时间、结束时间、部门都不能为空!", Toast.LENGTH_SHORT).show();
			} else if (startDate.compareTo(endDate) > 0) {
				Toast.makeText(fragment.getActivity(), "开始时间不可以在结束时间之后!", Toast.LENGTH_SHORT).show();
			} else {
				// The list is cleared here because the result handler appends to countItems.
				if (null != fragment.countItems) {
					fragment.countItems.clear();
				}

				if (null != fragment.adapter) {
					fragment.adapter.notifyDataSetChanged();
				}

				ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(fragment.getActivity(), android.R.layout.simple_list_item_1);
				fragment.listView.setAdapter(arrayAdapter);
				// The keys change only for a range that passed the checks, so a later
				// onActivityResult reload queries the range the label shows.
				fragment.startDateKey = startDate.replace("-", "");
				// Removing the dashes gives the compact form that is sent as in_start_time and
				// in_end_time.
				fragment.endDateKey = endDate.replace("-", "");
				fragment.currentDateView.setText("从" + startDate + "至" + endDate);
				// Passes an empty department id and key, as the initial load does.
				fragment.loadCounts(fragment.userId, fragment.compId, "", fragment.startDateKey, fragment.endDateKey, "");
				fragment.searchDialog.cancel();
			}
		}
	}
}
