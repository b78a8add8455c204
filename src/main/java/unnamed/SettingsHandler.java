/*
 * Handles settings screen messages by arg1 rather than what. Only code 10, sent after attachment
 * clean-up, shows a long toast; other codes are ignored.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.android.orderlier0.ui.SetingListActivity;

public final class  SettingsHandler extends Handler{
  
  final SetingListActivity outer;
  
  public SettingsHandler(final SetingListActivity outer){
    this.outer = outer;
  }

  public void handleMessage(Message paramMessage) {
    switch (paramMessage.arg1) {
    default:
      break;
    case 10:
      Toast.makeText(outer,"附件清理完成!",Toast.LENGTH_LONG).show();
    }
  }

}
