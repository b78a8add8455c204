/*
 * Places a phone call to the employee shown at a given list row, taking the number from that row's
 * EMPTEL entry in the adapter's data and starting the call from the adapter's activity.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.android.orderlier0.ui.LocationEmployeePositionActivity;

// 拨打电话
public final class CallClickListener5 implements View.OnClickListener {
	final LocationEmployeePositionActivity.MainItemAdapter adapter;
	private final int position;

	public CallClickListener5(LocationEmployeePositionActivity.MainItemAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public final void onClick(final View v) {
		// 拨打电话
		Intent intent = new Intent();
		// A missing EMPTEL is concatenated as the text "null", giving "tel:null".
		Uri data = Uri.parse("tel:" + (String) adapter.data.get(position).get("EMPTEL"));
		intent.setAction("android.intent.action.CALL");
		intent.setData(data);
		LocationEmployeePositionActivity.MainItemAdapter.getActivity(adapter).startActivity(intent);
	}
}
