/*
 * Stores a picked date on ContactInfo_Cust_Activity. The year, month and day each go through
 * padTwoDigits, then into setVoiceAddr, setVoiceHome and setVoiceRemark. They are then shown in
 * the birthday field joined by dashes and saved through setBirthday with no separator.
 */
package unnamed;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import com.android.orderlier0.ui.ContactInfo_Cust_Activity;

public final class DateSetListener6 implements DatePickerDialog.OnDateSetListener {
	final ContactInfo_Cust_Activity activity;

	public DateSetListener6(ContactInfo_Cust_Activity custActivity) {
		activity  = custActivity;
	}

	public final void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
		ContactInfo_Cust_Activity.setVoiceAddr(activity, ContactInfo_Cust_Activity.padTwoDigits(year));
		// DatePicker months are zero-based, so January arrives as 0 and is stored after adding 1.
		ContactInfo_Cust_Activity.setVoiceHome(activity, ContactInfo_Cust_Activity.padTwoDigits(monthOfYear + 1));
		ContactInfo_Cust_Activity.setVoiceRemark(activity, ContactInfo_Cust_Activity.padTwoDigits(dayOfMonth));
		// The field text is read back from the three stored values, in the order year, month, day,
		// separated by "-".
		ContactInfo_Cust_Activity.getBirthdayEdit(activity).setText((new StringBuilder(String.valueOf(ContactInfo_Cust_Activity.getVoiceAddr(activity)))).append("-").append(ContactInfo_Cust_Activity.getVoiceHome(activity)).append("-").append(ContactInfo_Cust_Activity.getVoiceRemark(activity)).toString());
		// The same three values joined directly; with parts Y, M and D, the field shows Y-M-D and
		// birthday holds YMD.
		ContactInfo_Cust_Activity.setBirthday(activity, (new StringBuilder(String.valueOf(ContactInfo_Cust_Activity.getVoiceAddr(activity)))).append(ContactInfo_Cust_Activity.getVoiceHome(activity)).append(ContactInfo_Cust_Activity.getVoiceRemark(activity)).toString());
	}
}
