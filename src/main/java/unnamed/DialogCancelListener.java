/*
 * Closes the fragment's search dialog when its cancel button is tapped, ignoring taps that
 * AppUtils.isFastClick reports as too quick.
 */
package unnamed;

import android.view.View;

/** 对话框【取消】按钮的单击事件监听类.*/
final class DialogCancelListener implements View.OnClickListener {
   /** 【Fragment】. */
   final MeetingListFragment fragment;

   /**
    * 【对话框】取消按钮的单击事件监听类.
    *
    * @param meetingListFragment 【Fragment】.
    */
   DialogCancelListener(final MeetingListFragment meetingListFragment) {
       this.fragment = meetingListFragment;
   }

   @Override
   public final void onClick(final View v) {
       if (!AppUtils.isFastClick()) {
           // cancel also fires any cancel listener set on the dialog, while the confirm path uses
           // dismiss.
           fragment.searchDialog.cancel();
       }
   }
}
