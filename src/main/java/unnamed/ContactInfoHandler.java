/*
 * Handles, on the main thread, the PubData result of a contact-info load. It dismisses any
 * progress dialog, then either fills in and shows the details, or toasts and closes the activity.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.widget.Toast;

import com.android.orderlier.entity.PubData;
import com.android.orderlier0.ui.ContactInfoActivity;

public final class ContactInfoHandler extends Handler {
	final ContactInfoActivity activity;

	public ContactInfoHandler(ContactInfoActivity infoActivity) {
		activity  = infoActivity;
	}

	public final void handleMessage(Message message) {
		if(ContactInfoActivity.getProgressDialog(activity) != null)
			ContactInfoActivity.getProgressDialog(activity).dismiss();
		PubData data = (PubData)message.obj;
		// A null result, or any code other than "00", counts as failure; the null test comes
		// first, so getCode is never called on null.
		if(data == null || !data.getCode().equals("00")) {
			Toast toast = Toast.makeText(activity, "\u672A\u53D6\u5230\u8BE5\u5458\u5DE5\u4FE1\u606F\uFF01", Toast.LENGTH_SHORT);
			toast.setGravity(Gravity.CENTER, 0, 0);
			toast.show();
			activity.finish();
		} else {
            // On success, the returned data is stored on the activity before showDetails renders
            // it.
            ContactInfoActivity.setDetails(activity, data.getData());
            ContactInfoActivity.showDetails(activity);
        }
	}
}
