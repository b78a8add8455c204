/*
 * Item click handler for a list on the map screen that only prints the clicked position to
 * standard output and ignores the parent, view and row ID.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.android.orderlier0.ui.LocationEmployeeHistoryPositionOnMapActivity;

public final class ItemClickListener10 implements AdapterView.OnItemClickListener {
	final LocationEmployeeHistoryPositionOnMapActivity activity;

	public ItemClickListener10(LocationEmployeeHistoryPositionOnMapActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		System.out.println("position=" + position);
	}
}
