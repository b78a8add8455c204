package unnamed;

import android.view.View;

/**
* 重新刷新会议列表.
*
*
*/
final class RefreshClickListener implements View.OnClickListener {
   /** 【Fragment】. */
   final MeetingListFragment fragment;

   /**
    * 重新刷新会议列表.
    *
    * @param meetingListFragment 【Fragment】.
    */
   RefreshClickListener(final MeetingListFragment meetingListFragment) {
       this.fragment = meetingListFragment;
   }

   @Override
   public final void onClick(final View v) {
       // This click does not go through AppUtils.isFastClick, so every tap opens the search dialog.
       MeetingListFragment.showSearchDialog(fragment);
   }
}
