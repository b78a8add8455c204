/*
 * Starts a location lookup with a progress dialog shown. The helper is created only on the first
 * click, with the application context and the activity's handler. Later clicks reuse and restart
 * the same helper.
 */
package unnamed;

import android.view.View;
import android.view.View.OnClickListener;

import com.android.orderlier.view.CustomProgressDialog;
import com.android.orderlier0.ui.AddCustActivity;

public final class LocationClickListener implements OnClickListener {
	final  AddCustActivity activity;
	public LocationClickListener(AddCustActivity activity) {
		this.activity = activity;
	}
	@Override
	public final void onClick(View v) {
		AddCustActivity.setProgressDialog(activity, CustomProgressDialog.createDialog(activity));
		AddCustActivity.getProgressDialog(activity).show();		
		if (AddCustActivity.getLocationHelper(activity) == null) {
			AddCustActivity.setLocationHelper(activity,
					new LocationHelper(activity.getApplicationContext(),
					AddCustActivity.getHandler(activity), 3, "gcj02"));
		}
		AddCustActivity.getLocationHelper(activity).start();
	}
}
