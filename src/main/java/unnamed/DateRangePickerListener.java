/*
 * Turns the date picked in the date dialog into the fragment's start or end filter. The start and
 * end click listeners set selectedIndex before opening the dialog, and that value decides which
 * fields get filled here. Each date is shown with dashes and also stored as its three parts
 * joined, so startTime and endTime can be compared as plain strings.
 */
package unnamed;

import android.app.DatePickerDialog;
import android.view.Gravity;
import android.widget.DatePicker;
import android.widget.Toast;

/**
* 选择日期的监听事件.
*
*/
final class DateRangePickerListener implements DatePickerDialog.OnDateSetListener {
   final MeetingListFragment fragment;
   DateRangePickerListener(MeetingListFragment fragmentSwipeListView) {
       this.fragment = fragmentSwipeListView;
   }

   @Override
   public final void onDateSet(final DatePicker view, final int year,
           final int monthOfYear, final int dayOfMonth) {
       // Index 0 fills the start fields and index 1 fills the end fields and checks the range; any
       // other value leaves everything unchanged.
       if (fragment.selectedIndex == 0) {
           fragment.filterName = MeetingListFragment.twoDigits(year);
           // DatePicker months are zero-based, so January arrives as 0 and is stored as month 1.
           fragment.filterState = MeetingListFragment.twoDigits(monthOfYear + 1);
           fragment.filterType = MeetingListFragment.twoDigits(dayOfMonth);

           fragment.startDateView.setText(fragment.filterName + "-" + fragment.filterState + "-"
                   + fragment.filterType);

           // The parts are joined with no separator; for example "2024", "03" and "05" give
           // "20240305".
           fragment.startTime = fragment.filterName + fragment.filterState + fragment.filterType;
       } else if (1 == fragment.selectedIndex) {
           fragment.filterOrg = MeetingListFragment.twoDigits(year);
           fragment.filterFlag = MeetingListFragment.twoDigits(monthOfYear + 1);
           fragment.filterSort = MeetingListFragment.twoDigits(dayOfMonth);

           fragment.endDateView.setText(fragment.filterOrg + "-" + fragment.filterFlag + "-"
                   + fragment.filterSort);
           fragment.endTime = fragment.filterOrg + fragment.filterFlag + fragment.filterSort;

           // String order matches date order only because both values share one layout. On a
           // reversed range only the label goes back to its prompt and endTime keeps the value set
           // above. SearchConfirmClickListener then replaces endTime with its default, because the
           // label shows the prompt again.
           if (fragment.startTime.compareTo(fragment.endTime) > 0) {
               Toast toast = Toast.makeText(fragment.getActivity(),
                       "查询的起始时间不能大于结束时间！", Toast.LENGTH_SHORT);
               toast.setGravity(Gravity.CENTER, 0, 0);
               toast.show();

               fragment.endDateView.setText("请选择结束时间");
           }
       }
   }

}
