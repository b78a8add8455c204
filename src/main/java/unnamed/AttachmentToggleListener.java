/*
 * Toggles the attachment section, with the content layout's visibility as the state. A tap flips
 * it together with the attachment and hidden-list layouts, and the button label switches between
 * "查看附件" (view) and "隐藏附件" (hide).
 */
package unnamed;

import android.view.View;

import com.android.orderlier0.ui.MessageInfoActivity;

public final class AttachmentToggleListener implements View.OnClickListener {
   final MessageInfoActivity activity;

   public AttachmentToggleListener(MessageInfoActivity activity) {
      super();
      this.activity=activity;
   }

   @Override
   public final void onClick(View v) {
      // Any state other than VISIBLE, INVISIBLE included, takes the show branch.
      if(MessageInfoActivity.getContentLayout(activity).getVisibility()==View.VISIBLE) {
         MessageInfoActivity.getContentLayout(activity).setVisibility(View.GONE);
         MessageInfoActivity.getAttachLayout(activity).setVisibility(View.GONE);
         MessageInfoActivity.getAttachButton(activity).setText("查看附件");
         MessageInfoActivity.getHiddenListLayout(activity).setVisibility(View.GONE);
      } else {
         MessageInfoActivity.getContentLayout(activity).setVisibility(View.VISIBLE);
         MessageInfoActivity.getAttachLayout(activity).setVisibility(View.VISIBLE);
         MessageInfoActivity.getAttachButton(activity).setText("隐藏附件");
         MessageInfoActivity.getHiddenListLayout(activity).setVisibility(View.VISIBLE);
      }
   }
}
