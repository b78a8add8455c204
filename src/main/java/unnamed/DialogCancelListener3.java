/*
 * Closes the filter dialog when its outer layout is tapped.
 */
package unnamed;

import android.view.View;

final class DialogCancelListener3 implements View.OnClickListener {
	final StatisticCheckFragment fragment;

	public DialogCancelListener3(StatisticCheckFragment fragment) {
		this.fragment = fragment;
	}

	public void onClick(View view) {
		fragment.searchDialog.cancel();

	}
}
