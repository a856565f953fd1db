package com.qualarel.didi.business.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Time texts in the "yyyy-MM-dd HH:mm:ss" form the app stores and sends.
 */
public class TimeUtil {
	private static final TimeUtil instance = new TimeUtil();

	public static TimeUtil getInstance() {
		return instance;
	}

	/** Hour of day, 0 to 23. */
	public int getHour() {
		return Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
	}

	public int getCurrentHour() {
		return getHour();
	}

	/** The given time in milliseconds as "yyyy-MM-dd HH:mm:ss". */
	public static String formatTime(long time) {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(time));
	}

	/**
	 * A "yyyy-MM-dd HH:mm:ss" time shown without seconds ("yyyy-MM-dd HH:mm"). Text in another
	 * form is returned as given.
	 */
	public static String formatTime(String time) {
		try {
			Date date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(time);
			return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(date);
		} catch (ParseException e) {
			return time;
		}
	}

	/** "yyyy-M-d" from the date picker as "yyyy-MM-dd". */
	public static String formatDate(String date) {
		try {
			return new SimpleDateFormat("yyyy-MM-dd").format(new SimpleDateFormat("yyyy-M-d").parse(date));
		} catch (ParseException e) {
			return date;
		}
	}

	public static String getCurrentTime() {
		return formatTime(System.currentTimeMillis());
	}

	/** The current time moved by timeDifference milliseconds (the server's clock). */
	public static String getCurrentTime(long timeDifference) {
		return formatTime(System.currentTimeMillis() + timeDifference);
	}

	public static DateFields getCurrentDate() {
		return new DateFields(Calendar.getInstance());
	}

	/** Year, month (1 to 12) and day of month of one date. */
	public static class DateFields {
		private final int year;
		private final int month;
		private final int day;

		DateFields(Calendar calendar) {
			year = calendar.get(Calendar.YEAR);
			month = calendar.get(Calendar.MONTH) + 1;
			day = calendar.get(Calendar.DAY_OF_MONTH);
		}

		public int getYear() {
			return year;
		}

		public int getMonth() {
			return month;
		}

		public int getDay() {
			return day;
		}
	}
}
