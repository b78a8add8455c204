/*
 * Worker thread that sends a feedback update through the common service off the UI thread. It
 * posts the PubData result to the handler as arg1 5, passing what through so the handler can tell
 * a join from a decline.
 */
package unnamed;

import android.os.Message;

import com.android.orderlier.entity.PubData;
import com.android.orderlier.service.PubCommonServiceImpl;
import com.android.orderlier0.ui.MessageInfoActivity;

public final class UpdateDataThread  extends Thread {
   final MessageInfoActivity activity;
   private final String params;
   private final int what;

   public UpdateDataThread(MessageInfoActivity activity, String params, int what) {
      super();
      this.activity=activity;
      this.params=params;
      this.what = what;
   }

   @Override
   public final void run() {
         PubData pb=new PubCommonServiceImpl().updateData(params);
         Message msg=MessageInfoActivity.getHandler(activity).obtainMessage();
         // A null result stays null in obj, which MessageHandler treats as failure.
         if(pb==null){
            msg.obj=null;
         }else{
            msg.obj=pb;
         }
         msg.arg1=5;
		 msg.what = what;
         MessageInfoActivity.getHandler(activity).sendMessage(msg);
      }
}
