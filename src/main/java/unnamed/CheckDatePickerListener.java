/*
 * Handles the date chosen in a date picker on the check-info screen. It turns the pick into a
 * zero-padded yyyy-MM-dd string and compares it with today's date. It then writes either the pick
 * or today's date into the activity's search-date view and asks the activity to reload its check
 * list. The query threads read their date from that view, so the view text is the state this
 * listener shares with them.
 */
package unnamed;

import android.app.DatePickerDialog;
import android.widget.DatePicker;
import android.widget.Toast;

import com.android.orderlier0.ui.Statistic_Check_Info_New_Activity;

import java.text.SimpleDateFormat;
import java.util.Date;

public final class CheckDatePickerListener implements DatePickerDialog.OnDateSetListener {
	/**
	 * Activity whose search-date view this listener sets and whose reloadCheckList it calls.
	 */
	final Statistic_Check_Info_New_Activity activity;

	public CheckDatePickerListener(Statistic_Check_Info_New_Activity checkInfoActivity) {
		activity = checkInfoActivity;
	}

	@Override
	public final void onDateSet(DatePicker view, int year, int month, int day) {
		String year_s = (new StringBuilder()).append(year).toString();
		String month_s;
		String day_s;
		// DatePicker months are zero-based, so month < 9 means months 1 to 9 once one is added;
		// month 2 becomes "03", while month 10 becomes "11".
		if(month < 9)  //监测月份是否小于10月，小于则在月份前面加0
			month_s = (new StringBuilder()).append("0").append((month+1)).toString();
    	else 
    		month_s = (new StringBuilder()).append("").append((month+1)).toString();
			// Days 1 to 9 also get a leading zero, so day 5 becomes "05" and every field has a
			// fixed width.
			day_s = ((day <= 9) ? (new StringBuilder()).append("0").append(day) : (new StringBuilder())
				.append("").append(day)).toString();
		String str_curdate_time = null;
        int res_cur_selected = 0;
        SimpleDateFormat simpleDateFormtter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // substring(0,10) of this formatted timestamp is the yyyy-MM-dd part used in the
        // comparisons below.
        str_curdate_time = simpleDateFormtter.format(new Date());//获取当前系统的时间
        String str_selected = (new StringBuilder()).append(year_s).append("-").append(month_s).append("-").append(day_s).toString();
        // A string comparison gives date order here only because both strings use identical
        // zero-padded fields; without padding, month 3 would print as "3" and sort after "11".
        res_cur_selected  = str_selected.compareTo(str_curdate_time.substring(0,10));//比较所选日期与当前日期
     
        Statistic_Check_Info_New_Activity.getLogTag(activity);
        String selectedDateMsg = "选择的日期:".concat(String.valueOf(String.valueOf(str_selected)));
        Statistic_Check_Info_New_Activity.getLogTag(activity);
        String currentDateMsg = "系统当前的日期:".concat(String.valueOf(String.valueOf(str_curdate_time.substring(0,10))));
        Statistic_Check_Info_New_Activity.getLogTag(activity);
        String compareResultMsg = "res_cur_selected:".concat(String.valueOf(res_cur_selected));
        // Zero means the pick is today and a negative value means it is earlier; both are accepted
        // unchanged.
        if(res_cur_selected <= 0) {
			 Statistic_Check_Info_New_Activity.getLogTag(activity);
			 String assignMsg = "选择的日期在当前日期之前,将您所选的日期赋给文本框:".concat(year_s + "-" + month_s + "-" + day_s);
			 Statistic_Check_Info_New_Activity.getSearchDateView(activity).setText((new StringBuilder()).append(year_s).append("-").append(month_s).append("-").append(day_s).toString());
		  }else {
			 //查询日期不能晚于当天
		 Statistic_Check_Info_New_Activity.getLogTag(activity);
	 	String assignMsg = "选择的日期在当前日期之后,将系统当前日期赋给文本框:".concat(String.valueOf(String.valueOf(str_curdate_time.substring(0,10))));
		 Toast.makeText(activity.getApplicationContext(),"查询日期不能晚于当天！", Toast.LENGTH_SHORT).show();
		 // A later pick is replaced by today's yyyy-MM-dd, so the view never holds a future date.
		 Statistic_Check_Info_New_Activity.getSearchDateView(activity).setText(str_curdate_time.substring(0,10));
		  }		
	        Statistic_Check_Info_New_Activity.getLogTag(activity);
			// The reload runs after either branch has set the view, so it always sees the
			// corrected date.
			activity.reloadCheckList(Statistic_Check_Info_New_Activity.getCompId(activity),
					Statistic_Check_Info_New_Activity.getUserId(activity));
			} 
}
