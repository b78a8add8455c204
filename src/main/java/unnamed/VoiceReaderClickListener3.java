/*
 * Drives the voice reader through the button label, which serves as its state. "朗诵" broadcasts
 * flag 3 when the reply position is 0, otherwise flag 1, and switches to "暂停". "暂停" broadcasts
 * flag 2, sets the position to 1 and switches back, so the next start sends 1 until
 * ShareInfoReceiver resets it to 0. "停止" only hides the button.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.android.orderlier0.ui.ShareInfoActivity;

public final class VoiceReaderClickListener3 implements View.OnClickListener{
		
		final ShareInfoActivity activity;
		
		public VoiceReaderClickListener3(ShareInfoActivity activity){
			this.activity = activity;
		}
		
		@Override
		public void onClick(View v) {
			Intent intent = new Intent();
			intent.setAction("action.voicereader");
			String buttonText = ShareInfoActivity.getNextButton(activity).getText().toString();
			if ("朗诵".equals(buttonText)) {
				if (ShareInfoActivity.getReplyPosition(activity) == 0) {
					intent.putExtra("flag", 3);
				}else{
					intent.putExtra("flag", 1);
				}
				ShareInfoActivity.getNextButton(activity).setText("暂停");
				activity.sendBroadcast(intent);
			} else if ("停止".equals(buttonText)) {
				ShareInfoActivity.getNextButton(activity).setVisibility(View.GONE);
			} else if ("暂停".equals(buttonText)) {
				intent.putExtra("flag", 2);
				ShareInfoActivity.setReplyPosition(activity, 1);
				ShareInfoActivity.getNextButton(activity).setText("朗诵");
				activity.sendBroadcast(intent);
			}
		}
	}
