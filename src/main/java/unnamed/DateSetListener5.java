/*
 * Writes the date chosen in a date picker into the birthday field as year-month-day. It also
 * passes the same three parts, joined and followed by "000000", to setImagePath.
 */
package unnamed;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import com.android.orderlier0.ui.AddCustContactActivity;

public final class DateSetListener5 implements DatePickerDialog.OnDateSetListener {
	final  AddCustContactActivity activity;
	public DateSetListener5(AddCustContactActivity activity) {
		this.activity = activity;
	}
	@Override
	public final void onDateSet(DatePicker dp, int year, int month, int day) {
		AddCustContactActivity.setCustName(activity, AddCustContactActivity.padTwoDigits(year));
		// DatePicker months are zero-based, so 1 is added before padding. January arrives as 0 and
		// is stored as 1.
		AddCustContactActivity.setContactTel(activity, AddCustContactActivity.padTwoDigits(month+1));
		AddCustContactActivity.setContactPos(activity, AddCustContactActivity.padTwoDigits(day));
        AddCustContactActivity.getBirthdayEdit(activity).setText(AddCustContactActivity.getCustName(activity)+"-"+AddCustContactActivity.getContactTel(activity)+"-"+AddCustContactActivity.getContactPos(activity));
        AddCustContactActivity.setImagePath(activity, AddCustContactActivity.getCustName(activity)+AddCustContactActivity.getContactTel(activity)+AddCustContactActivity.getContactPos(activity)+"000000");		
	}
}
