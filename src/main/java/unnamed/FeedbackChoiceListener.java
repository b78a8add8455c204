/*
 * Reacts to the feedback radio group. The first button records "T" and submits at once. Any other
 * button records "F" and opens a reason dialog with the activity as callback, matching
 * RejectClickListener.
 */
package unnamed;

import android.widget.RadioGroup;

import com.android.orderlier.view.MyDialog;
import com.android.orderlier0.ui.MessageInfoActivity;
import com.android.orderlier0.ui.R;

import java.util.HashMap;

public final class FeedbackChoiceListener implements RadioGroup.OnCheckedChangeListener {
   final MessageInfoActivity activity;

   public FeedbackChoiceListener(MessageInfoActivity activity) {
      super();
      this.activity=activity;
   }

   @Override
   public final void onCheckedChanged(RadioGroup group, int id) {
      if(id==R.id.myRadioButton1) {
         MessageInfoActivity.setFeedback(activity, "T");
         MessageInfoActivity.submitFeedback(activity, "T", "");
      } else {
         MessageInfoActivity.setFeedback(activity, "F");
         HashMap<String, Object> dialogParams=new HashMap<String, Object>();
         // The title is "不" plus the join text plus "原因", and the params map is passed empty.
         MyDialog d=new MyDialog(activity, R.style.Theme_dialog, "不"+MessageInfoActivity.getJoinText(activity)+"原因", "type", "确定", "取消", dialogParams);
         d.setCallfuc(activity);
         d.show();
      }
   }
}
