/*
 * Sends an action.voiceReceive broadcast tagged with number 111 to request voice input.
 * ActionReceiver appends the text of an action.voicesend broadcast only when it carries that same
 * number.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

//语音
final class VoiceClickListener implements android.view.View.OnClickListener {
	final SignInFragment fragment;

	VoiceClickListener(SignInFragment signinfragment1) {
		super();
		fragment = signinfragment1;
	}

	@Override
	public final void onClick(View view) {
		if (AppUtils.isFastClick())
			return;
		
		Intent bounceIntent = new Intent();
		bounceIntent.setAction("action.voiceReceive");
		bounceIntent.putExtra("number", 111);
		fragment.getActivity().sendBroadcast(bounceIntent);
		
	}
}
