/*
 * Click listener tied to one row position of a HistoryAdapter; each click looks up that row's map
 * and builds a label string from its "resultitem" value.
 */
package unnamed;

import android.view.View;

import com.android.orderlier0.ui.LocationEmployeeHistoryPositionOnMapActivity;

import java.util.Map;

public final class ResultClickListener implements android.view.View.OnClickListener {
		private final int position;
		final LocationEmployeeHistoryPositionOnMapActivity.HistoryAdapter resultAdapter;

		public ResultClickListener(LocationEmployeeHistoryPositionOnMapActivity.HistoryAdapter historyAdapter, int position ) {
			this.resultAdapter = historyAdapter;
			this.position = position;
		}
		@Override
		public void onClick(View v) {
			// A null "resultitem" value makes toString throw.
			String message = "您点击了" + ((Map) LocationEmployeeHistoryPositionOnMapActivity.HistoryAdapter.getItems(resultAdapter).get(position)).get("resultitem").toString();
		}
	}
