/*
 * Click handler for one row of the record list. It opens
 * Statistic_CustomerReportRecordDetailActivity with request code 1, passing that row's record as
 * the "data" extra. The activity is reached through the ItemRouter holder, and the record is
 * looked up by the position stored at construction.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.android.orderlier0.ui.Statistic_CustomerReportRecordActivity;
import com.android.orderlier0.ui.Statistic_CustomerReportRecordDetailActivity;

import java.io.Serializable;

public final class ItemDetailClickListener implements View.OnClickListener {
	private final int position;
	final Statistic_CustomerReportRecordActivity.ItemRouter holder;

	public ItemDetailClickListener(
			Statistic_CustomerReportRecordActivity.ItemRouter holder,
			int position) {
		this.holder = holder;
		this.position = position;
	}

	@Override
	public final void onClick(View v) {
		final Intent intent = new Intent(
				Statistic_CustomerReportRecordActivity.ItemRouter.getActivity(this.holder),
				Statistic_CustomerReportRecordDetailActivity.class);
		// The element is cast to Serializable so it can travel in the intent. The stored position
		// must still be in range of getList_tmp when the click happens.
		intent.putExtra("data", (Serializable) Statistic_CustomerReportRecordActivity
				.getList_tmp(Statistic_CustomerReportRecordActivity.ItemRouter.getActivity(this.holder))
				.get(this.position));
		Statistic_CustomerReportRecordActivity.ItemRouter.getActivity(this.holder)
				.startActivityForResult(intent, 1);
	}
}
