/*
 * Opens the report activity's photo chooser on any click by calling
 * RecordReportActivity.showPhotoChooser with the stored activity.
 */
package unnamed;

import android.view.View;

import com.android.orderlier0.ui.RecordReportActivity;

public final class DefaultActionClick implements View.OnClickListener {

	final RecordReportActivity activity;

	public DefaultActionClick(RecordReportActivity recordReportActivity) {
		activity=recordReportActivity;
	}
	
	public final void onClick(View v) {
		RecordReportActivity.showPhotoChooser(activity);
	}
	
}
