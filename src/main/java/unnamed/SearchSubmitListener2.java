/*
 * Applies the search dialog's filters. A date label still showing its prompt falls back to the
 * default range 20110101 to 20990101, and the start is then checked against the end. On success
 * the keyword is stored, paging and the list are reset, and page 1 is requested before the dialog
 * closes.
 */
package unnamed;

import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

/**
 * 提交查询监听器
 *
 */
final class SearchSubmitListener2 implements View.OnClickListener {
	
	final VacationCheckFragment fragment;

	SearchSubmitListener2(VacationCheckFragment f) {
		fragment = f;
	}

	@Override
	public void onClick(View v) {
		if (!AppUtils.isFastClick()) {
			if (fragment.keywordEdit.length() == 0 && "请选择开始时间".equals(fragment.startDateView.getText().toString())
					&& "请选择结束时间".equals(fragment.endDateView.getText().toString())) {
				fragment.startTime = "20110101";
				fragment.endTime = "20990101";
				fragment.keywords = "";
			} else if ("请选择开始时间".equals(fragment.startDateView.getText().toString())
					&& "请选择结束时间".equals(fragment.endDateView.getText().toString())) {
				fragment.startTime = "20110101";
				fragment.endTime = "20990101";
			} else if ("请选择开始时间".equals(fragment.startDateView.getText().toString())) {
				fragment.startTime = "20110101";
			} else if ("请选择结束时间".equals(fragment.endDateView.getText().toString())) {
				fragment.endTime = "20990101";
			}
			// Dates are yyyyMMdd strings, so string order matches date order; start 20240310
			// against end 20240301 is rejected.
			if (fragment.startTime.compareTo(fragment.endTime) > 0) {
				Toast toast = Toast.makeText(fragment.getActivity(), "查询的起始时间不能大于结束时间！", Toast.LENGTH_SHORT);
				toast.setGravity(Gravity.CENTER, 0, 0);
				toast.show();
			} else {
				fragment.keywords = fragment.keywordEdit.getText().toString();
				// Resetting currentPage and pageCount to 1 keeps load-more off until the new
				// result reports more pages.
				fragment.currentPage = 1;
				fragment.pageCount = 1;
				if (fragment.dataList != null) {
					// The list is emptied and the adapter notified before loading, so old rows do
					// not linger while the request runs.
					fragment.dataList.clear();
				}
				if (fragment.listAdapter != null) {
					fragment.listAdapter.notifyDataSetChanged();
				}
				fragment.loadPage(1);
				fragment.searchDialog.dismiss();
			}
		}
	}

}
