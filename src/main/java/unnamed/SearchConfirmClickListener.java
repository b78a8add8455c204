/*
 * Applies the search dialog's choices, ignoring fast repeated taps. Dates left unset get wide
 * defaults, and a reversed range is refused with a toast. Otherwise paging and the list are reset,
 * page 1 is loaded and the dialog is dismissed.
 */
package unnamed;

import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

/**
* 搜索时按下确认键.
*
*/
final class SearchConfirmClickListener implements View.OnClickListener {
   /** 【Fragment】. */
   final MeetingListFragment fragment;

   /**
    * 搜索时按下确认键.
    *
    * @param meetingListFragment 【Fragment】.
    */
   SearchConfirmClickListener(final MeetingListFragment meetingListFragment) {
       this.fragment = meetingListFragment;
   }

   @Override
   public final void onClick(final View v) {
       if (!AppUtils.isFastClick()) {
           // No keyword and no dates sets the full default range with an empty key.
           if (fragment.keywordEdit.length() == 0
                   && "请选择开始时间".equals(fragment.startDateView
                           .getText().toString())
                   && "请选择结束时间".equals(fragment.endDateView
                           .getText().toString())) {
               fragment.startTime = "20110101";
               fragment.endTime = "20990101";
               fragment.searchKey = "";
           } else if ("请选择开始时间".equals(fragment.startDateView
                   .getText().toString())
                   && "请选择结束时间".equals(fragment.endDateView
                           .getText().toString())) {
               // Both dates are unset but a keyword was given, so only the range gets defaults;
               // the keyword is read further down.
               fragment.startTime = "20110101";
               fragment.endTime = "20990101";
           } else {
               // Only one date was chosen; for example, start 20240305 with no end gives the range
               // 20240305 to 20990101.
               if ("请选择开始时间".equals(fragment.startDateView
                       .getText().toString())) {
                   fragment.startTime = "20110101";
               }

               if ("请选择结束时间".equals(fragment.endDateView
                       .getText().toString())) {
                   fragment.endTime = "20990101";
               }
           }

           // The string comparison works as date order because every value has the yyyyMMdd
           // layout.
           if (fragment.startTime.compareTo(fragment.endTime) > 0) {
               Toast toast = Toast.makeText(fragment.getActivity(),
                       "查询的起始时间不能大于结束时间！", Toast.LENGTH_SHORT);
               toast.setGravity(Gravity.CENTER, 0, 0);
               toast.show();
           } else {
               fragment.searchKey = fragment.keywordEdit.getText()
                       .toString();

               // Paging is reset to one page until the result arrives, so LoadMoreTask will not
               // ask for more before then.
               fragment.currentPage = 1;
               fragment.totalPages = 1;
               if (fragment.meetingList != null) {
                   fragment.meetingList.clear();
               }
               if (fragment.adapter != null) {
                   fragment.adapter.notifyDataSetChanged();
               }

               // 加载数据
               fragment.loadPage(1);
               // dismiss is used here while cancel is used on the cancel button, so cancel
               // listeners do not fire on a search.
               fragment.searchDialog.dismiss();
           }
       }
   }
}
