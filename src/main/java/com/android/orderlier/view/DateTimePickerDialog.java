package com.android.orderlier.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TimePicker;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Date and time picker of the survey and exam screens' time questions. It opens on the time the
 * field holds (else now), writes that time into the field at once and every change after it;
 * "取消" puts back the text the field had before.
 */
public class DateTimePickerDialog implements DatePicker.OnDateChangedListener, TimePicker.OnTimeChangedListener {
	private static final String FORMAT = "yyyy-MM-dd HH:mm";
	private final Activity activity;
	private final Calendar calendar = Calendar.getInstance(Locale.CHINA);
	private EditText inputDate;

	public DateTimePickerDialog(Activity activity) {
		this.activity = activity;
	}

	/** type 0: date and time, the one form the callers ask for. */
	public AlertDialog dateTimePicKDialog(final EditText inputDate, int type) {
		this.inputDate = inputDate;
		final String before = inputDate.getText().toString();
		try {
			calendar.setTime(new SimpleDateFormat(FORMAT, Locale.CHINA).parse(before.trim()));
		} catch (ParseException e) {
			// not a time yet: start from now
		}
		LinearLayout layout = new LinearLayout(activity);
		layout.setOrientation(LinearLayout.VERTICAL);
		DatePicker datePicker = new DatePicker(activity);
		datePicker.init(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), this);
		TimePicker timePicker = new TimePicker(activity);
		timePicker.setIs24HourView(true);
		timePicker.setHour(calendar.get(Calendar.HOUR_OF_DAY));
		timePicker.setMinute(calendar.get(Calendar.MINUTE));
		timePicker.setOnTimeChangedListener(this);
		layout.addView(datePicker);
		layout.addView(timePicker);
		showTime();
		AlertDialog dialog = new AlertDialog.Builder(activity).setTitle("请选择时间").setView(layout)
				.setPositiveButton("设置", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface d, int which) {
						showTime();
					}
				}).setNegativeButton("取消", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface d, int which) {
						inputDate.setText(before);
					}
				}).create();
		dialog.show();
		return dialog;
	}

	public void onDateChanged(DatePicker view, int year, int month, int day) {
		calendar.set(year, month, day);
		showTime();
	}

	public void onTimeChanged(TimePicker view, int hour, int minute) {
		calendar.set(Calendar.HOUR_OF_DAY, hour);
		calendar.set(Calendar.MINUTE, minute);
		showTime();
	}

	private void showTime() {
		inputDate.setText(new SimpleDateFormat(FORMAT, Locale.CHINA).format(calendar.getTime()));
	}
}
