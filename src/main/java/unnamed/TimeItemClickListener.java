/*
 * Handles a tap in the week, month or quarter list of the time-range popup. It writes the chosen
 * period into the activity's shared Sift as begintime or endtime, together with the list position.
 * It then updates the label and closes the popup. pickerType 1 edits the range start and any other
 * value edits the end. The year part of every date comes from activity.selectedValue, which the
 * year list sets.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.solvivo.app.tudi.activity.TimeSelectorActivity;

  //周度、月度、季度时间范围选择组件的点击事件监听者
public final class TimeItemClickListener implements AdapterView.OnItemClickListener {
  //访问外部类以及类内部处理所需要的属性
  final TimeSelectorActivity activity;
  final int pickerType;
  final TextView textView;

  public TimeItemClickListener(TimeSelectorActivity activity, int pickerType, TextView textView) {
    this.activity = activity;
    this.pickerType = pickerType;
    this.textView = textView;
  }

  @Override
  public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    //记录起始或结束年度的位置
    if (pickerType == 1) {
      TimeSelectorActivity.getSift(activity).pStartYear = TimeSelectorActivity.getStartYear(activity);
    } else {
      TimeSelectorActivity.getSift(activity).pEndYear = TimeSelectorActivity.getEndYear(activity);
    }

    // dateTypeId 0, 1 and 2 are week, month and quarter. Year mode (3) has no case here;
    // YearItemClickListener stores years.
    switch(TimeSelectorActivity.getSift(activity).dateTypeId) {
      case 0:
        //更换显示的时间范围布局
        textView.setText(activity.selectedValue + "年" + TimeSelectorActivity.getChildItems(activity)[position]);
        String theTime = TimeSelectorActivity.getChildItems(activity)[position];
        // Week labels hold a start and an end joined by "--", each as MM.dd (see WeekUtils); the
        // parsing below depends on that layout.
        String[] temp = theTime.split("--");

        if (pickerType == 1) {
          // The start date is the text after the "(" in the label's first half, with dots turned
          // into dashes. With year 2025, a first half ending in "(12.30" gives begintime
          // 2025-12-30.
          TimeSelectorActivity.getSift(activity).begintime = activity.selectedValue + "-" +
                                            temp[0].replace("(", "-").split("-")[1]
                                                   .replace(".", "-");
          TimeSelectorActivity.getSift(activity).pStartTime = position;

          // If the first week of the list starts in December, it belongs to the previous year, so
          // the year is decremented: 2025-12-30 becomes 2024-12-30.
          if (TimeSelectorActivity.getSift(activity).pStartTime == 0 &&
              TimeSelectorActivity.getSift(activity).begintime.split("-")[1].equals("12")) {

            TimeSelectorActivity.getSift(activity).begintime =
               Integer.parseInt(TimeSelectorActivity.getSift(activity).begintime.split("-")[0]) - 1 +
               "-" + TimeSelectorActivity.getSift(activity).begintime.split("-")[1] +
               "-" + TimeSelectorActivity.getSift(activity).begintime.split("-")[2];
          }

        } else {
          // The end date is the label's second half with dots turned into dashes and ")" dropped.
          // With year 2025, "01.05)" gives 2025-01-05.
          TimeSelectorActivity.getSift(activity).endtime = activity.selectedValue + "-" +
                                          temp[1].replace(".", "-").replace(")", "");
          TimeSelectorActivity.getSift(activity).pEndTime = position;
        }
        //关闭周度选择浮层
        activity.dismissPopup();
        break;
      case 1:
        //更换显示的时间范围布局
        textView.setText(activity.selectedValue + "年" + TimeSelectorActivity.getMonths(activity)[position]);

        // Month labels end in 月. The number is zero-padded, so "3月" in 2025 gives 2025-03.
        String theMonth = String.format("%02d",
            Integer.parseInt(TimeSelectorActivity.getMonths(activity)[position].replace("月", "")));

        if (pickerType == 1) {
          TimeSelectorActivity.getSift(activity).begintime = activity.selectedValue + "-" + theMonth;
          TimeSelectorActivity.getSift(activity).pStartTime = position;
        } else {
          TimeSelectorActivity.getSift(activity).endtime = activity.selectedValue + "-" + theMonth;
          TimeSelectorActivity.getSift(activity).pEndTime = position;
        }
        //关闭月度选择浮层
        activity.dismissPopup();
        break;
      case 2:
        //更换显示的时间范围布局
        textView.setText(activity.selectedValue + "年第" + TimeSelectorActivity.getTabLabels(activity)[position] + "季");

        if (pickerType == 1) {
          // Quarter position 0 to 3 maps to its first month for the start (position*3+1) and its
          // last month for the end (position*3+3). Position 1 gives 04 and 06.
          TimeSelectorActivity.getSift(activity).begintime = activity.selectedValue + "-" +
                                                String.format("%02d", position * 3 + 1);
          TimeSelectorActivity.getSift(activity).pStartTime = position;
        } else {
          TimeSelectorActivity.getSift(activity).endtime = activity.selectedValue + "-" +
                                                String.format("%02d", position * 3 + 3);
          TimeSelectorActivity.getSift(activity).pEndTime = position;
        }
        //关闭季度选择浮层
        activity.dismissPopup();
        break;
    }
  }

}
