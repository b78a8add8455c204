/*
 * Opens the date picker for the end of the search range, but only after a start date was chosen. A
 * start date counts as chosen once the start label no longer shows its prompt text; otherwise a
 * centered toast asks for the start date first.
 */
package unnamed;

import android.app.DatePickerDialog;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import java.util.Calendar;

/** 选择结束时间的监听事件.*/
final class EndDateClickListener implements View.OnClickListener {
   /** 【Fragment】. */
   final MeetingListFragment fragment;

   /**
    * 选择结束时间的监听事件.
    *
    * @param meetingListFragment 【Fragment】
    */
   EndDateClickListener(final MeetingListFragment meetingListFragment) {
       this.fragment = meetingListFragment;
   }

   @Override
   public final void onClick(final View view) {
       if (!"请选择开始时间".equals(fragment.startDateView.getText().toString())) {
           // Index 1 makes DateRangePickerListener fill the end fields and check the range against
           // startTime.
           fragment.selectedIndex = 1;
           // The picker opens at the fragment's calendar date; Calendar.MONTH is zero-based, the
           // same as DatePickerDialog expects.
           new DatePickerDialog(fragment.getActivity(), fragment.dateSetListener,
                   fragment.calendar.get(Calendar.YEAR),
                   fragment.calendar.get(Calendar.MONTH),
                   fragment.calendar.get(Calendar.DAY_OF_MONTH)).show();
       } else {
           Toast toast = Toast.makeText(fragment.getActivity(),
                   "请先选择开始时间！",
                   Toast.LENGTH_SHORT);
           toast.setGravity(Gravity.CENTER, 0, 0);
           toast.show();
       }
   }
}
