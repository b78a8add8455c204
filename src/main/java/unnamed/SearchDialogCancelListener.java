/*
 * Cancels the search dialog when its outer layout is tapped, ignoring taps that
 * AppUtils.isFastClick reports as too quick.
 */
package unnamed;

import android.view.View;

final class SearchDialogCancelListener implements View.OnClickListener {
	final StatisticDailyFragment fragment;

	SearchDialogCancelListener(final StatisticDailyFragment fragment) { this.fragment = fragment; }

	public final void onClick(View v) {
		if (!AppUtils.isFastClick()) {
			fragment.searchDialog.cancel();
		}
    }
}
