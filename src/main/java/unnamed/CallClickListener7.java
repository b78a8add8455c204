package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.android.orderlier0.ui.LocationMainActivity;

/**
 * The listener for calling an employee. Registers to the call button, and
 * then calls the employee's number.
 */
public final class CallClickListener7 implements View.OnClickListener {
	/**
	 * The activity that starts the call.
	 */
	final LocationMainActivity activity;
	/**
	 * The employee data to call.
	 */
	private final String[] contact;

	/**
	 * The constructor.
	 * @param activityParam The activity that starts the call.
	 * @param contactParam The employee data.
	 */
	public CallClickListener7(LocationMainActivity activityParam,
			String[] contactParam) {
		this.activity = activityParam;
		this.contact = contactParam;
	}

	/**
	 * Does the call action.
	 */
	@Override
	public void onClick(View v) {
		// contact[1] is the dialed number, so the array needs at least two elements. ACTION_CALL
		// dials at once and needs the CALL_PHONE permission.
		Uri uri = Uri.parse("tel:" + contact[1]);
		Intent intent = new Intent(Intent.ACTION_CALL, uri);
		activity.startActivity(intent);
	}
}
