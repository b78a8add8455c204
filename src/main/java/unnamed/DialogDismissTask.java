/*
 * Runnable that closes the activity's progress dialog, if there is one, then posts to its handler.
 * A code of -1 becomes arg1 3, a toast of the text; any other code becomes arg1 2, with the code
 * as the row position to open.
 */
package unnamed;

import android.os.Message;

import com.android.orderlier0.ui.MessageInfoActivity;

public final class DialogDismissTask implements Runnable {
   final MessageInfoActivity activity;
   private final String message;
   private final int code;

   public DialogDismissTask(MessageInfoActivity activity, String message, int code) {
      super();
      this.activity=activity;
      this.message=message;
      this.code=code;
   }

   @Override
   public final void run() {
      if(MessageInfoActivity.getProgressDialog(activity)!=null) MessageInfoActivity.getProgressDialog(activity).dismiss();
      Message msg=MessageInfoActivity.getHandler(activity).obtainMessage();
      msg.obj=message;
      if(code==-1) msg.arg1=3;
      else {
         msg.arg1=2;
         msg.arg2=code;
      }
      MessageInfoActivity.getHandler(activity).sendMessage(msg);
   }
}
