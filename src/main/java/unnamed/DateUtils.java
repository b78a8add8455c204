/*
 * Static helpers that format the current clock time, or a day-shifted one, with SimpleDateFormat
 * patterns in the default time zone, plus converters that reparse date strings, name a weekday in
 * Chinese and count calendar days between two dates. Each current-time getter builds a fresh
 * formatter, stores its text in the shared lastResult field and returns it, so concurrent callers
 * overwrite one another's lastResult.
 */
package unnamed;

import android.annotation.SuppressLint;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 日期转换
 */

public final class DateUtils {

	/**
	 * Shared by every current-time getter, each of which overwrites it with its newest result.
	 */
	private static String lastResult=null;

	/**
	 * 返回当前日期 例如：2001-07-27
	 */
	public static String getToday() {
		// 获取当前日期
		Date date = new Date(System.currentTimeMillis());
		// 格式转换
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
		lastResult=simpleDateFormat.format(date);
		return lastResult;
	}
	public static String getYesterday() {
		// 获取当前日期
		Date date = new Date(System.currentTimeMillis());
		// 格式转换
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
		long lt=date.getTime();
		// Works in whole seconds and subtracts 86,400 of them, so at 2001-07-27 08:14:00.500 the
		// date becomes 2001-07-26 08:14:00.000 and formats as 2001-07-26.
		date.setTime((lt/1000-60*60*24)*1000);
		lastResult=simpleDateFormat.format(date);
		return lastResult;
	}
	public static String getTomorrow() {
		// 获取当前日期
		Date date = new Date(System.currentTimeMillis());
		// 格式转换
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
		long lt=date.getTime();
		// Uses the same whole-second arithmetic as getYesterday, but adds 86,400 seconds.
		date.setTime((lt/1000+60*60*24)*1000);
		lastResult=simpleDateFormat.format(date);
		return lastResult;
	}
	/**
	 * 返回当前日期和时间 例如：2001-07-27 08:14:00
	 */
	public static String getNow() {
		// 获取当前日期
		Date date = new Date(System.currentTimeMillis());
		// 格式转换
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		lastResult=simpleDateFormat.format(date);
		return lastResult;
	}
	public static String getNowMinute() {
		Date date = new Date(System.currentTimeMillis());
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		lastResult=simpleDateFormat.format(date);
		return lastResult;
	}
	/**
	 * 返回当前日期 例如：20010727
	 */
	public static String getTodayCompact() {
		// 获取当前日期
		Date date = new Date(System.currentTimeMillis());
		// 格式转换
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMdd");
		lastResult=simpleDateFormat.format(date);
		return lastResult;
	}
	/**
	 * 返回当前日期和时间 例如：20010727080014
	 */
	public static String getNowCompact() {
		// 获取当前日期
		Date date = new Date(System.currentTimeMillis());
		// 格式转换
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
		lastResult=simpleDateFormat.format(date);
		return lastResult;
	}
	/**
	 * 返回当前时间 例如：080014
	 */
	public static String getNowTime() {
		// 获取当前日期
		Date date = new Date(System.currentTimeMillis());
		// 格式转换
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HHmmss");
		lastResult=simpleDateFormat.format(date);
		return lastResult;
	}

	@SuppressLint("SimpleDateFormat")
	public static  String reformatDate(String sDateString, String oldPattern,String newPattern){

		Date myDate = new Date();
		try {
			SimpleDateFormat dft = new SimpleDateFormat(oldPattern);
			// Parses with the old pattern and formats the parsed Date with the new one, e.g.
			// "20010727" from yyyyMMdd to yyyy-MM-dd gives "2001-07-27"; on a ParseException
			// sDateString is left unchanged, so the input is returned as is.
			myDate = dft.parse(sDateString);
			SimpleDateFormat pdf = new SimpleDateFormat(newPattern);
			sDateString = pdf.format(myDate);
		} catch (ParseException e) {
			System.out.println("String to Date error");

		}
		return sDateString;


	}

	/**
	 * 返回当前时间 例如：23：00
	 */
	public static String getHourMinute() {
		// 获取当前日期
		Date date = new Date(System.currentTimeMillis());
		// 格式转换
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm");
		lastResult=simpleDateFormat.format(date);
		return lastResult;
	}
	
	public static String getDayBeforeYesterdayCompact() {
		// 获取当前日期
		Date date = new Date(System.currentTimeMillis()-1000*60*60*24*2);
		// 格式转换
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMdd");
		lastResult=simpleDateFormat.format(date);
		return lastResult;
	}

	public  static  String  getChineseWeekday(String str){
		String week="";
		SimpleDateFormat sdf =new SimpleDateFormat("yyyy-MM-dd");
		Calendar calendar =Calendar.getInstance();
		try {
			// If the text does not parse, the calendar keeps the current time, so today's weekday
			// is returned.
			calendar.setTime(sdf.parse(str));
		} catch (ParseException e) {
			e.printStackTrace();
		}
		// DAY_OF_WEEK matches exactly one of the seven checks, so week ends up holding a single
		// label.
		if (calendar.get(Calendar.DAY_OF_WEEK)==Calendar.SUNDAY) {
			week+="周日";
		}
		if (calendar.get(Calendar.DAY_OF_WEEK)==Calendar.MONDAY) {
			week+="周一";
		}
		if (calendar.get(Calendar.DAY_OF_WEEK)==Calendar.TUESDAY) {
			week+="周二";
		}
		if (calendar.get(Calendar.DAY_OF_WEEK)==Calendar.WEDNESDAY) {
			week+="周三";
		}
		if (calendar.get(Calendar.DAY_OF_WEEK)==Calendar.THURSDAY) {
			week+="周四";
		}
		if (calendar.get(Calendar.DAY_OF_WEEK)==Calendar.FRIDAY) {
			week+="周五";
		}
		if (calendar.get(Calendar.DAY_OF_WEEK)==Calendar.SATURDAY) {
			week+="周六";
		}
		return week;
	}

	public static int daysBetween(Date start,Date end){
		Calendar calendar = Calendar.getInstance();

		calendar.setTime(start);
		// Both ends are cut back to local midnight so only the calendar day counts: 2001-07-27
		// 23:00 to 2001-07-28 01:00 gives 1, not 0.
		calendar.set(Calendar.HOUR_OF_DAY, 0);
		calendar.set(Calendar.MINUTE, 0);
		calendar.set(Calendar.SECOND, 0);
		calendar.set(Calendar.MILLISECOND, 0);

		Calendar endCal = Calendar.getInstance();
		endCal.setTime(end);
		endCal.set(Calendar.HOUR_OF_DAY, 0);
		endCal.set(Calendar.MINUTE, 0);
		endCal.set(Calendar.SECOND, 0);
		endCal.set(Calendar.MILLISECOND, 0);
		// Divides the millisecond difference by 86,400,000 and truncates toward zero; a start
		// after the end gives a negative count.
		return (int) ((endCal.getTime().getTime() - calendar.getTime().getTime()) / (1000*60*60*24));
	}

}
