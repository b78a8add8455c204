/*
 * Closes the given dialog on click unless AppUtils.isFastClick() returns true; in that case the
 * click is dropped and the dialog stays open.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

import com.android.orderlier0.ui.RecordReportActivity;

public final class CancelDialogOnClick implements View.OnClickListener {

	final RecordReportActivity activity;
	private final Dialog dialog;

	   public CancelDialogOnClick(RecordReportActivity recordReportActivity, Dialog dialog) {
		   activity=recordReportActivity;
		   this.dialog = dialog;
	   }


	   public final void onClick(View v) {
		   if(AppUtils.isFastClick()){
			   return;
		   }
			this.dialog.cancel();
	   }

}
