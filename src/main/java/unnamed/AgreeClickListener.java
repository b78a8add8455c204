/*
 * Handles a tap on the agree control by storing feedback "T" on the activity and then submitting
 * "T" with an empty reason.
 */
package unnamed;

import android.view.View;

import com.android.orderlier0.ui.MessageInfoActivity;

public final class AgreeClickListener implements View.OnClickListener {
   final MessageInfoActivity activity;

   public AgreeClickListener(MessageInfoActivity activity) {
      super();
      this.activity=activity;
   }

   @Override
   public final void onClick(View v) {
      MessageInfoActivity.setFeedback(activity, "T");
      MessageInfoActivity.submitFeedback(activity, "T", "");
   }
}
