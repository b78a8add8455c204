/*
 * A dialog choice that closes the dialog and opens LocImageListActivity for a result under request
 * code 2. That code sets this pick apart from the camera (0), voice (5), video (6) and scan (7)
 * requests in these files.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;

import com.android.orderlier0.ui.LocImageListActivity;
import com.android.orderlier0.ui.TemplateActivity;

public final class PickLocalImageDialogListener implements DialogInterface.OnClickListener {
	final TemplateActivity activity;

    public PickLocalImageDialogListener(TemplateActivity activity) {
		 this.activity = activity;
	}

@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
        Intent intent = new Intent();
        intent.setClass(activity, LocImageListActivity.class);
        activity.startActivityForResult(intent, 2);
	}
}
