/*
 * Cancels the dialog it was built with on every click. Unlike CancelDialogOnClick and
 * CancelDialogOnClick2, it has no fast-click check.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

import com.android.orderlier0.ui.RecordReportActivity;

public final class CancelDialogOnClick3 implements View.OnClickListener {

	final RecordReportActivity activity;
	private final Dialog dialog;

   public CancelDialogOnClick3(RecordReportActivity recordReportActivity, Dialog dialog) {
	   activity=recordReportActivity;
	   this.dialog = dialog;
   }


   public final void onClick(View v) {
	   this.dialog.cancel();
   }

}
