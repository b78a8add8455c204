/*
 * Listens for phone call state changes and, when the call reminder option is on, takes down a
 * popup view through the WindowManager as a call goes idle or off-hook.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.telephony.PhoneStateListener;
import android.view.View;
import android.view.WindowManager;

public final class CallStateReceiver extends PhoneStateListener {
	private View callPopupView;

	private AppDatabaseHelper reminderPopup;

	private boolean viewShown = false;

	private WindowManager windowManager;

	private Context context;

	public CallStateReceiver(Context context) {
		this.context = context;
	}

	@Override
	public final void onCallStateChanged(int state, String incomingNumber) {
		super.onCallStateChanged(state, incomingNumber);
		// The preference is re-read on every state change, so toggling "callreminder" takes effect
		// on the next call event without re-registering the listener.
		SharedPreferences sp = context.getSharedPreferences("option",
				Context.MODE_PRIVATE);
		boolean showCallReminder = sp.getBoolean("callreminder", false);
		if (showCallReminder) {
			reminderPopup = new AppDatabaseHelper(context);
			// The states follow TelephonyManager: 0 is idle, 1 is ringing, 2 is off-hook.
			switch (state) {
			case 1:
				break;
			case 0:
				if (windowManager != null && viewShown) {
					// The flag is cleared before removeView, so a second idle or off-hook event
					// does not try to remove the same view again.
					viewShown = false;
					System.out.println("aaa");
					windowManager.removeView(callPopupView);
				}
				break;
			case 2:
				if (windowManager != null && viewShown) {
					viewShown = false;
					System.out.println("bbb");
					windowManager.removeView(callPopupView);
				}
				break;
			default:
				System.out.println("ccc");
				System.out.println("state=" + state);
				break;
			}
		}
	}

}
