/*
 * Resets the time range whenever the user switches between week, month, quarter and year modes.
 * Each mode computes a default start and end period and writes them into the activity's shared
 * Sift, with list positions and type labels. It then hands a start label and an end label to
 * applyTimeText. isUseFrom decides how far back the default start reaches: one month or week,
 * otherwise eleven. The end is the current period, and years[0] serves as the end year.
 */
package unnamed;

import android.widget.RadioGroup;

import com.solvivo.app.tudi.R;
import com.solvivo.app.tudi.activity.TimeSelectorActivity;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

  //时间范围类型选择组件的单选事件监听者（按周或月或季度或年度选择）
public final class TimeRadioCheckListener implements RadioGroup.OnCheckedChangeListener {
  final TimeSelectorActivity activity;

  public TimeRadioCheckListener(TimeSelectorActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onCheckedChanged(RadioGroup group, int checkedId) {
    // curDate starts as the year-mode start label: years[1] when isUseFrom holds, otherwise
    // years[4]. Week, month and quarter modes overwrite it.
    String curDate = TimeSelectorActivity.isUseFrom(activity) ?
        TimeSelectorActivity.getYears(activity)[1] + "年" :
        TimeSelectorActivity.getYears(activity)[4] + "年";
    // curDateToday is the end label, built on years[0] and extended by each mode.
    String curDateToday = TimeSelectorActivity.getYears(activity)[0] + "年";

    // todayForFrom is split on "-" as year, month and day. Month and quarter modes take their
    // default start year and month from it.
    String todayForFrom = TimeSelectorActivity.isUseFrom(activity) ?
                          WeekUtils.getDateOneMonthAgo() :
                          WeekUtils.getDateElevenMonthsAgo();
    String yearForFrom = todayForFrom.split("-")[0];
    int monthForFrom = Integer.parseInt(todayForFrom.split("-")[1]);

    // pStartYear is 0 when that start date falls in years[0], else 1. Week and year modes set it
    // again below.
    if (yearForFrom.equals(TimeSelectorActivity.getYears(activity)[0])) {
      TimeSelectorActivity.getSift(activity).pStartYear = 0;
    } else {
      TimeSelectorActivity.getSift(activity).pStartYear = 1;
    }

    switch (checkedId) {
      case R.id.rb_time_selector_week:
        //设置周度选择的起始时间
        String[] weeksOfYear = WeekUtils
          .getWeeksOfYear(Integer.parseInt(TimeSelectorActivity.getYears(activity)[0]));
        String todayForTo = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        // selectWeek is today's week number. Labels are read at selectWeek - 1 because the arrays
        // start at 0.
        int selectWeek = WeekUtils.getWeekOfYear(todayForTo);

        String lastDate;
        // The default start week is one week back when isUseFrom holds, otherwise eleven weeks
        // back.
        if (TimeSelectorActivity.isUseFrom(activity)) {
          Calendar calendar = Calendar.getInstance();
          calendar.add(Calendar.WEEK_OF_YEAR, -1);
          lastDate = new SimpleDateFormat("yyyy-MM-dd").format(calendar.getTime());
        } else {
          Calendar calendar = Calendar.getInstance();
          calendar.add(Calendar.WEEK_OF_YEAR, -11);
          lastDate = new SimpleDateFormat("yyyy-MM-dd").format(calendar.getTime());
        }
        int lastWeek = WeekUtils.getWeekOfYear(lastDate);

        curDateToday += weeksOfYear[selectWeek - 1];

        // If the start week is in years[0], its label and Monday come from this year's week list.
        // Otherwise they come from its own year's list, and pStartYear becomes 1.
        if (lastDate.split("-")[0].equals(TimeSelectorActivity.getYears(activity)[0])) {
          TimeSelectorActivity.getSift(activity).pStartYear = 0;
          curDate = lastDate.split("-")[0] + "年" + weeksOfYear[lastWeek - 1];
          TimeSelectorActivity.getSift(activity).begintime = WeekUtils
            .getWeekMondayDate(Integer.parseInt(TimeSelectorActivity.getYears(activity)[0]), lastWeek);
        } else {
          TimeSelectorActivity.getSift(activity).pStartYear = 1;
          String[] weekTemp = WeekUtils.getWeeksOfYear(Integer.parseInt(lastDate.split("-")[0]));
          curDate = lastDate.split("-")[0] + "年" + weekTemp[lastWeek - 1];
          TimeSelectorActivity.getSift(activity).begintime =
            WeekUtils.getWeekMondayDate(Integer.parseInt(lastDate.split("-")[0]), lastWeek);
        }
        TimeSelectorActivity.getSift(activity).pEndYear = 0;
        //设置周度选择的结束时间（所选周的周日）
        int endYear = Integer.parseInt(TimeSelectorActivity.getYears(activity)[0]);
        // An end year outside 1900 to 9999 throws before the calendar is used.
        if (endYear < 1900 || endYear > 9999) {
          throw new NullPointerException("年度必须大于等于1900年小于等于9999年");
        }
        // The end date is the Sunday of week selectWeek in years[0]. Weeks start on Monday, and
        // with minimal days 1, week 1 is the week that contains January 1.
        Calendar endCalendar = Calendar.getInstance();
        endCalendar.setFirstDayOfWeek(Calendar.MONDAY);
        endCalendar.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY);
        endCalendar.setMinimalDaysInFirstWeek(1);
        endCalendar.set(Calendar.YEAR, endYear);
        endCalendar.set(Calendar.WEEK_OF_YEAR, selectWeek);
        TimeSelectorActivity.getSift(activity).endtime = WeekUtils.formatDate(endCalendar.getTime());

        TimeSelectorActivity.getSift(activity).dateTypeId = 0;
        TimeSelectorActivity.getSift(activity).dateTypeTxt = "周度";
        TimeSelectorActivity.getSift(activity).dateType = "week";
        // Week positions are week numbers minus one, to match the zero-based label arrays.
        TimeSelectorActivity.getSift(activity).pStartTime = lastWeek - 1;
        TimeSelectorActivity.getSift(activity).pEndTime = selectWeek - 1;
        break;
      case R.id.rb_time_selector_mounth:
        //设置月度选择的起始时间
        curDateToday += TimeSelectorActivity.getCurrentMonth(activity) + "月";
        curDate = yearForFrom + "年" + monthForFrom + "月";

        TimeSelectorActivity.getSift(activity).begintime = yearForFrom + "-" +
                                                           String.format("%02d", monthForFrom);
        //设置月度选择的结束时间
        TimeSelectorActivity.getSift(activity).endtime = TimeSelectorActivity.getCurrentYear(activity) +
                                                         "-" +
                                                         String.format("%02d", TimeSelectorActivity.getCurrentMonth(activity));

        // The popup's period list becomes the month labels, so later taps in TimeItemClickListener
        // index the matching array.
        TimeSelectorActivity.setChildItems(activity, TimeSelectorActivity.getMonths(activity));
        TimeSelectorActivity.getSift(activity).dateTypeId = 1;
        TimeSelectorActivity.getSift(activity).dateTypeTxt = "月度";
        TimeSelectorActivity.getSift(activity).dateType = "month";
        TimeSelectorActivity.getSift(activity).pEndYear = 0;
        TimeSelectorActivity.getSift(activity).pStartTime = monthForFrom - 1;
        TimeSelectorActivity.getSift(activity).pEndTime =
          TimeSelectorActivity.getCurrentMonth(activity) - 1;
        break;
      case R.id.rb_time_selector_season:
        // A quarter q spans months (q-1)*3+1 to (q-1)*3+3. A start in quarter 1 and an end in
        // quarter 2 give 01 and 06, with positions 0 and 1.
        int seasonForTo = TimeSelectorActivity.getSeasonOfMonth(TimeSelectorActivity.getCurrentMonth(activity));
        int seasonForFrom = TimeSelectorActivity.getSeasonOfMonth(Integer.parseInt(todayForFrom.split("-")[1]));
        //设置季度选择的起始时间
        curDateToday += "第" + seasonForTo + "季度";
        curDate = yearForFrom + "年" + "第" + seasonForFrom + "季度";

        TimeSelectorActivity.getSift(activity).begintime = yearForFrom + "-" +
                                                           String.format("%02d",
                                                               (seasonForFrom - 1) * 3 + 1);
        //设置季度选择的结束时间
        TimeSelectorActivity.getSift(activity).endtime = TimeSelectorActivity.getCurrentYear(activity) +
                                                         "-" +
                                                         String.format("%02d", (seasonForTo - 1) * 3 + 3);
        // The period list becomes the quarter labels for later taps.
        TimeSelectorActivity.setChildItems(activity, TimeSelectorActivity.getSeasons(activity));
        TimeSelectorActivity.getSift(activity).dateTypeId = 2;
        TimeSelectorActivity.getSift(activity).dateTypeTxt = "季度";
        TimeSelectorActivity.getSift(activity).dateType = "season";
        TimeSelectorActivity.getSift(activity).pEndYear = 0;
        TimeSelectorActivity.getSift(activity).pStartTime = seasonForFrom - 1;
        TimeSelectorActivity.getSift(activity).pEndTime = seasonForTo - 1;
        break;
      case R.id.rb_time_selector_year:
        //设置年度选择的起始时间
        TimeSelectorActivity.getSift(activity).begintime = TimeSelectorActivity.isUseFrom(activity) ?
                                          TimeSelectorActivity.getYears(activity)[1] :
                                          TimeSelectorActivity.getYears(activity)[4];
        //设置年度选择的结束时间
        TimeSelectorActivity.getSift(activity).endtime = TimeSelectorActivity.getYears(activity)[0];
        TimeSelectorActivity.getSift(activity).dateTypeId = 3;
        TimeSelectorActivity.getSift(activity).dateTypeTxt = "年度";
        TimeSelectorActivity.getSift(activity).dateType = "year";
        TimeSelectorActivity.getSift(activity).pStartYear = 4;
        TimeSelectorActivity.getSift(activity).pEndYear = 0;
        break;
    }
    //更换时间范围选择组件的显示内容
    TimeSelectorActivity.applyTimeText(activity, curDate, curDateToday);
  }

}
