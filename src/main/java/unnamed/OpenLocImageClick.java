/*
 * Closes the source dialog, then opens LocImageListActivity for a result under request code 2,
 * which keeps its result apart from the codes used by the other listeners.
 */
package unnamed;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.android.orderlier0.ui.LocImageListActivity;
import com.android.orderlier0.ui.RecordReportActivity;

public final class OpenLocImageClick implements View.OnClickListener {

	final RecordReportActivity activity;
	private final Dialog dialog;

   public OpenLocImageClick(RecordReportActivity recordReportActivity, Dialog dialog) {
	   activity=recordReportActivity;
	   this.dialog = dialog;
   }


   public final void onClick(View v) {
      this.dialog.cancel();
		Intent intent=new Intent();
		intent.setClass(activity, LocImageListActivity.class);
		activity.startActivityForResult(intent,2);
   }

}
