/*
 * Opens the date picker for the start of the search range. It sets selectedIndex 0 so
 * DateRangePickerListener fills the start fields; unlike the end date, there is no precondition.
 */
package unnamed;

import android.app.DatePickerDialog;
import android.view.View;

import java.util.Calendar;

/** 选择开始时间的监听事件.*/
final class StartDateClickListener implements View.OnClickListener {
   /** 【Fragment】. */
   final MeetingListFragment fragment;

   /**
    * 选择开始时间的监听事件.
    *
    * @param meetingListFragment 【Fragment】
    */
   StartDateClickListener(final MeetingListFragment meetingListFragment) {
       this.fragment = meetingListFragment;
   }

   @Override
   public final void onClick(final View view) {
       fragment.selectedIndex = 0;
       // The picker opens at the fragment's calendar date, with months zero-based like
       // Calendar.MONTH.
       new DatePickerDialog(fragment.getActivity(), fragment.dateSetListener,
               fragment.calendar.get(Calendar.YEAR), fragment.calendar.get(Calendar.MONTH),
               fragment.calendar.get(Calendar.DAY_OF_MONTH)).show();
   }
}
