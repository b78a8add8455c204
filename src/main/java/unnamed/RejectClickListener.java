/*
 * Handles the decline control: it records feedback "F", then opens a reason dialog titled "不" plus
 * the join text plus "原因", with the activity as callback. FeedbackChoiceListener runs the same
 * steps for a non-first radio button.
 */
package unnamed;

import android.view.View;

import com.android.orderlier.view.MyDialog;
import com.android.orderlier0.ui.MessageInfoActivity;
import com.android.orderlier0.ui.R;

import java.util.HashMap;

public final class RejectClickListener implements View.OnClickListener {
   final MessageInfoActivity activity;

   public RejectClickListener(MessageInfoActivity activity) {
      super();
      this.activity=activity;
   }

   @Override
   public final void onClick(View v) {
      MessageInfoActivity.setFeedback(activity, "F");
      HashMap<String, Object> dialogParams=new HashMap<String, Object>();
      MyDialog d=new MyDialog(activity, R.style.Theme_dialog, "不"+MessageInfoActivity.getJoinText(activity)+"原因", "type", "确定", "取消", dialogParams);
      d.setCallfuc(activity);
      d.show();
   }
}
