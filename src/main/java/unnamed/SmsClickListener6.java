package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.android.orderlier0.ui.LocationMainActivity;

/**
 * The listener to send message to an employee. Registers to the sms button, and
 * then trigger phone messaging.
 */
public final class SmsClickListener6 implements View.OnClickListener {
	/**
	 * The activity that starts messaging.
	 */
	final LocationMainActivity activity;
	/**
	 * The employee data to send.
	 */
	private final String[] contact;

	/**
	 * The constructor.
	 * @param activityParam The activity that starts messaging.
	 * @param contactParam The contact data.
	 */
	public SmsClickListener6(LocationMainActivity activityParam,
			String[] contactParam) {
		this.activity = activityParam;
		this.contact = contactParam;
	}

	/**
	 * Sets the message target and activates message UI.
	 */
	@Override
	public void onClick(View v) {
		// contact[1] is the recipient, so the array needs at least two elements. ACTION_SENDTO
		// with smsto: opens a messaging app addressed to it and sends nothing itself.
		Uri uri = Uri.parse("smsto:" + contact[1]);
		Intent intent = new Intent(Intent.ACTION_SENDTO, uri);
		activity.startActivity(intent);
	}
}
