/*
 * Opens a date picker for the birthday field whenever that field gains focus, seeded from the
 * activity's calendar and reporting the chosen date to the activity's dateListener.
 */
package unnamed;

import android.app.DatePickerDialog;
import android.view.View;
import android.view.View.OnFocusChangeListener;

import com.android.orderlier0.ui.ContactInfo_Cust_Activity;

import java.util.Calendar;

/**
 * 生日日期选择编辑框焦点改变监听事件
 */
public final class DatePickerFocusListener2 implements OnFocusChangeListener {

	final ContactInfo_Cust_Activity activity;


	public DatePickerFocusListener2(ContactInfo_Cust_Activity activity) {
		this.activity = activity;

	}

	@Override
	public final void onFocusChange(View v, boolean hasFocus) {
		// Only gaining focus opens the dialog; focus is then cleared so a later touch can focus
		// the field again and reopen the picker.
		if (hasFocus) {
			DatePickerDialog dialog = new DatePickerDialog(activity,
					activity.dateListener, activity.calendar.get(Calendar.YEAR),
					activity.calendar.get(Calendar.MONTH), activity.calendar
							.get(Calendar.DAY_OF_MONTH));
			dialog.show();
			ContactInfo_Cust_Activity.getBirthdayEdit(activity).clearFocus();
		}
	}

}
