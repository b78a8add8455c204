/*
 * Attaches new cancel and submit listeners to the filter dialog's views, replacing any earlier
 * ones, then shows the dialog.
 */
package unnamed;

import android.view.View;

final class SearchClickListener5 implements View.OnClickListener {
	final StatisticCheckFragment fragment;

	public SearchClickListener5(StatisticCheckFragment fragment) {
		this.fragment = fragment;
	}

	public void onClick(View views) {
		fragment.searchLayout.setOnClickListener(new DialogCancelListener3(
				fragment));
		fragment.submitBtn
				.setOnClickListener(new SubmitClickListener2(fragment));
		fragment.searchDialog.show();

	}
}
