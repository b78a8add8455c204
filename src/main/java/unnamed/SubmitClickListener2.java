/*
 * Validates the filter dialog's inputs and, when they pass, starts both detail loads for the
 * chosen date, department and shift, then closes the dialog.
 */
package unnamed;

import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class SubmitClickListener2 implements View.OnClickListener {

	final StatisticCheckFragment fragment;

	public SubmitClickListener2(StatisticCheckFragment fragment) {
		this.fragment = fragment;
	}

	public void onClick(View view) {

		String date = fragment.dateText.getText().toString().trim();
		String depId = fragment.selectedDepId;

		// The checks run in the order date, department, shift; the first failure shows a toast and
		// leaves the dialog open. With the fragment's defaults (today's date, department "0",
		// shift ""), only the shift check fails until selectedClass is set.
		if (date == null || date.equals("")) {
			Toast.makeText(fragment.getActivity(), "请选择日期!",
					Toast.LENGTH_SHORT).show();
		} else if (depId == null || depId.equals("")) {
			Toast.makeText(fragment.getActivity(), "请选择部门!",
					Toast.LENGTH_SHORT).show();
		} else if (fragment.selectedClass.equals("")) {
			Toast.makeText(fragment.getActivity(), "请选择班次!",
					Toast.LENGTH_SHORT).show();
		} else {
			List<Map<String,Object>> mapLists = new ArrayList<Map<String,Object>>();
			mapLists.removeAll(mapLists);
			ArrayAdapter adapter = new ArrayAdapter(
					fragment.getActivity(),
					android.R.layout.simple_list_item_1
					);
			// An empty adapter clears rows left from the previous query before the new results
			// load.
			fragment.checkListView.setAdapter(adapter);

			fragment.classNameView.setText(date + " ");
			// Both loads start back to back with the same arguments, each with its own progress
			// dialog.
			fragment.loadDailyDetail(depId, fragment.userId, fragment.compId, date,
					fragment.selectedClass);

			fragment.loadDepDetail(depId, fragment.userId, fragment.compId, date,
					fragment.selectedClass);
			fragment.searchDialog.cancel();
		}

	}
}
