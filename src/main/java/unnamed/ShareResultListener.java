/*
 * Closes the screen with RESULT_OK and returns the share id, the current feedback value and the
 * decline reason as extras "shareId", "feedback" and "no_feed_reason" to the activity that started
 * it for a result.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.android.orderlier0.ui.MessageInfoActivity;

public final class ShareResultListener implements View.OnClickListener {
   final MessageInfoActivity activity;

   public ShareResultListener(MessageInfoActivity activity) {
      super();
      this.activity=activity;
   }

   @Override
   public final void onClick(View v) {
      Intent intent=new Intent();
      intent.putExtra("shareId", MessageInfoActivity.getShareId(activity));
      intent.putExtra("feedback", MessageInfoActivity.getFeedback(activity));
      intent.putExtra("no_feed_reason", MessageInfoActivity.getNotFeedbackRemark(activity));
      activity.setResult(Activity.RESULT_OK, intent);
      activity.finish();
   }
}
