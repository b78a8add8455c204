/*
 * Receives broadcasts for the sign-in fragment and acts only while the fragment is attached. A
 * share result message is printed and shown as a tip. A voice result carrying number 111 is
 * appended to the end of the reason text box, after any text already there.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class ActionReceiver extends BroadcastReceiver {
	final SignInFragment fragment;

	ActionReceiver(SignInFragment signinfragment1) {
		super();
		fragment = signinfragment1;
	}

	@Override
	public final void onReceive(Context context, Intent intent)
	{
		if (fragment.isAdded()) {
			String action = intent.getAction();
			String message = null;
			if (action.equals("action.shareback")) {
				message = intent.getStringExtra("msg");
				System.out.println(message);
				fragment.shareUtil.showTip(message);
			}
			if (action.equals("action.voicesend")) {
				message = intent.getStringExtra("msg");
				int number = intent.getIntExtra("number", 1);
				// 111 is the same number VoiceClickListener puts on its request broadcast; when
				// the extra is missing the default of 1 applies, so the text is ignored.
				if (number == 111)
					fragment.reasonEdit.setText((new StringBuilder(String
							.valueOf(fragment.reasonEdit.getText().toString())))
							.append(message).toString());
			}
		}
	}
}
