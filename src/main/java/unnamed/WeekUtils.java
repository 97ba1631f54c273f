/*
 * Date helpers built on Calendar, with weeks starting on Monday and week 1 being the week that
 * contains January 1 (minimal days set to 1). getWeeksOfYear builds one label per week from the
 * private Monday and Sunday helpers. The other methods format dates as yyyy-MM-dd, find a date's
 * week number, step back whole months or compare two dates. Each call starts from
 * Calendar.getInstance(), so the default time zone and locale apply.
 */
package unnamed;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public final class WeekUtils {
	/** 获取当期月份数 */
	public static int getCurrentMonth() {
		// Calendar.MONTH counts from 0, so adding 1 gives 1 to 12.
		return Calendar.getInstance().get(Calendar.MONTH) + 1;
	}

	/**
	 * 根据年度获取此年度所有周 数组第一位为第一周，为此类推 格式：第1周(02.28--03.05)
	 * 
	 * @param year
	 * @return {@code String[]}
	 */
	public static String[] getWeeksOfYear(int year) {
		int week;
		// Out-of-range years throw NullPointerException, not IllegalArgumentException, so callers
		// must catch that type.
		if (year < 1900 || year > 9999) {
			throw new NullPointerException("年度必须大于等于1900年小于等于9999年");
		} else {
			week = 53;
		}
		String resultDate = getWeekMondayMonthDay(year, 53);
		String fiveWeekYear = resultDate.substring(0, 4);
		if (!fiveWeekYear.equals(String.valueOf(year))) {
			week = 52;
		}
		String weeksOfYear[] = new String[week];
		// Each entry reads 第N周(MM.dd--MM.dd) for week N; week 1's Monday can fall in the previous
		// December when January 1 is not a Monday.
		for (int i = 0; i < weeksOfYear.length; i++) {
			StringBuilder sb = new StringBuilder();
			sb.append("第").append(i + 1).append("周(")
					.append(getWeekMondayMonthDay(year, i + 1));
			sb.append("--").append(getWeekSundayMonthDay(year, i + 1));
			sb.append(")");
			String weekOfDays = sb.toString();
			weeksOfYear[i] = weekOfDays;
		}
		return weeksOfYear;
	}

	/**
	 * 获取某周的周一日期（格式：月.日，如03.05）
	 * 
	 * @param year
	 * @param week
	 * @return
	 */
	private static String getWeekMondayMonthDay(int year, int week) {
		if (year < 1900 || year > 9999) {
			throw new NullPointerException("年度必须大于等于1900年小于等于9999年");
		}
		Calendar calendar = Calendar.getInstance();
		calendar.setFirstDayOfWeek(Calendar.MONDAY);// 指定周第一天为周一，周日为1，依次类推
		// Fields set on today's calendar are resolved only at getTime, from YEAR, WEEK_OF_YEAR and
		// DAY_OF_WEEK; time of day keeps the current value.
		calendar.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
		calendar.setMinimalDaysInFirstWeek(1);// 设置一年中第一周为包括1月1号的那周
		calendar.set(Calendar.YEAR, year);
		calendar.set(Calendar.WEEK_OF_YEAR, week);
		return formatMonthDay(calendar.getTime());
	}

	/**
	 * 获取某周的周日日期（格式：月.日，如03.05）
	 * 
	 * @param year
	 * @param week
	 * @return
	 */
	private static String getWeekSundayMonthDay(int year, int week) {
		if (year < 1900 || year > 9999) {
			throw new NullPointerException("年度必须大于等于1900年小于等于9999年");
		}
		Calendar calendar = Calendar.getInstance();
		calendar.setFirstDayOfWeek(Calendar.MONDAY);// 指定周第一天为周一，周日为1，依次类推
		// With Monday as the first day, Sunday is the last day of the week, six days after that
		// week's Monday.
		calendar.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY);
		calendar.setMinimalDaysInFirstWeek(1);// 设置一年中第一周为包括1月1号的那周
		calendar.set(Calendar.YEAR, year);
		calendar.set(Calendar.WEEK_OF_YEAR, week);
		return formatMonthDay(calendar.getTime());
	}

	/**
	 * 获取某周的周一日期（格式：年-月-日，如2014-03-05）
	 * 
	 * @param year
	 * @param week
	 * @return
	 */
	public static String getWeekMondayDate(int year, int week) {
		if (year < 1900 || year > 9999) {
			throw new NullPointerException("年度必须大于等于1900年小于等于9999年");
		}
		Calendar calendar = Calendar.getInstance();
		calendar.setFirstDayOfWeek(Calendar.MONDAY);// 指定周第一天为周一，周日为1，依次类推
		calendar.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
		calendar.setMinimalDaysInFirstWeek(1);// 设置一年中第一周为包括1月1号的那周
		calendar.set(Calendar.YEAR, year);
		calendar.set(Calendar.WEEK_OF_YEAR, week);
		// The full yyyy-MM-dd form shows the real year, which for week 1 may be the year before.
		return formatDate(calendar.getTime());
	}

	private static String formatMonthDay(Date date) {
		// A new formatter on every call, so no instance is shared between threads.
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM.dd");
		String d = simpleDateFormat.format(date);
		return d;
	}

	public static String formatDate(Date date) {
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
		String d = simpleDateFormat.format(date);
		return d;
	}

	/**
	 * 根据参数位置的日期判断所在周在一年的位置
	 * 
	 * @param date
	 * @return
	 */
	public static int getWeekOfYear(String date) {
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");// 设置日期格式
		Date curDate = null;
		try {
			// An unparseable string leaves curDate null, and setTime(null) then throws
			// NullPointerException.
			curDate = format.parse(date);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		Calendar calendar = Calendar.getInstance();
		calendar.setFirstDayOfWeek(Calendar.MONDAY);// 指定周第一天为周一，周日为1，依次类推
		calendar.setMinimalDaysInFirstWeek(1);// 设置一年中第一周为包括1月1号的那周
		calendar.setTime(curDate);
		// A late-December date in the same Monday-to-Sunday week as the next January 1 gives week
		// 1.
		int woy = calendar.get(Calendar.WEEK_OF_YEAR);
		return woy;
	}

	public static String getDateElevenMonthsAgo() {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		Calendar c = Calendar.getInstance();
		int month = -11;
		// Calendar.add clamps the day when it would not exist, so going one month back from March
		// 31 gives the last day of February.
		c.add(Calendar.MONTH, month);
		String formatDate = sdf.format(c.getTime());
		return formatDate;
	}

	public static String getDateOneMonthAgo() {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		Calendar c = Calendar.getInstance();
		int month = -1;
		c.add(Calendar.MONTH, month);
		String formatDate = sdf.format(c.getTime());
		return formatDate;
	}

	public static boolean isSameDate(String dateOne, String dateTwo) {
		boolean flag = false;
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		Date dOne;
		try {
			// Both strings parse to local midnight, so equal millisecond values mean the same
			// calendar day; any parse failure returns false.
			dOne = sdf.parse(dateOne);
			Date dTwo = sdf.parse(dateTwo);
			long i = dOne.getTime();
			long j = dTwo.getTime();
			if (i == j) {
				flag = true;
			}
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return flag;
	}
}
