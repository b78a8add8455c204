/*
 * Dismisses the activity's progress dialog, if one exists, and then forwards a message text to the
 * activity's handler. A resultCode of -1 is sent as arg1 3 without a code. Any other value is sent
 * as arg1 2 with the code in arg2, so 0 and -1 reach different handler branches.
 */
package unnamed;

import android.os.Message;

import com.android.orderlier0.ui.ShareInfoActivity;

public final class ShareInfoDismissRunnable implements Runnable {
		private final String message;
		private final int resultCode;
		
		final ShareInfoActivity activity;
		
		public ShareInfoDismissRunnable(ShareInfoActivity activity,String message, int resultCode){
			this.activity = activity;
			this.message = message;
			this.resultCode = resultCode;
		}
		@Override
		public void run() {
			if (ShareInfoActivity.getProgressDialog(activity) != null) {
				ShareInfoActivity.getProgressDialog(activity).dismiss();
			}
			Message msg = ShareInfoActivity.getHandler(activity).obtainMessage();
			msg.obj = message;
			if(resultCode == -1){
				msg.arg1 = 3;			
			}else{
				msg.arg1 = 2;
				msg.arg2 = resultCode;
			}
			ShareInfoActivity.getHandler(activity).sendMessage(msg);
		}
	}
