/*
 * Opens the date picker for the end date of the report filter, but only once a start date has been
 * chosen.
 */
package unnamed;

import android.app.DatePickerDialog;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import com.android.orderlier0.ui.ReportInfoTday;

import java.util.Calendar;

public final class EndDateClickListener2 implements View.OnClickListener
{
	final ReportInfoTday reportInfo;
	
	
	public EndDateClickListener2(ReportInfoTday reportInfo) 
	{
		this.reportInfo = reportInfo;
	}
	
	@Override
	public void onClick(View v) 
	{
		// The start view still showing its placeholder prompt means no start date is set, so a
		// centered toast asks for one and no picker opens.
		if( "请选择开始时间".equals(reportInfo.startDateView.getText().toString()))
		{
			Toast toast = Toast.makeText(reportInfo, "请先选择开始时间！",Toast.LENGTH_SHORT);
	   		toast.setGravity(Gravity.CENTER, 0, 0);
	   		toast.show();
			return;
		}
		
		// Index 1 is set before the picker opens; StartDateClickListener2 sets 0 before opening
		// the same dateSetListener, so the index is what tells the two callers apart.
		ReportInfoTday.setSelectedIndex(reportInfo, 1);
		DatePickerDialog dpd = new DatePickerDialog(reportInfo,
				reportInfo.dateSetListener,
				reportInfo.calendar.get(Calendar.YEAR),
				reportInfo.calendar.get(Calendar.MONTH),
				reportInfo.calendar.get(Calendar.DAY_OF_MONTH));
		dpd.show();
	}
}
