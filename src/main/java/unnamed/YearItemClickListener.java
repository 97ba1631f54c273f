/*
 * Handles a tap in the year list of the time-range popup. It highlights the row, makes the tapped
 * year current in activity.selectedValue and records its position. In week, month and quarter
 * modes it then reloads the period list. In year mode it stores the year in the Sift, updates the
 * label and closes the popup.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.solvivo.app.tudi.activity.TimeSelectorActivity;

public final class YearItemClickListener implements AdapterView.OnItemClickListener {
  //访问外部类以及类内部处理所需要的属性
  final TimeSelectorActivity activity;
  final ChooseItemAdapter adapter;
  final String[] items;
  final int pickerType;
  final TextView textView;

  public YearItemClickListener(TimeSelectorActivity activity, ChooseItemAdapter adapter,
                               String[] items, int pickerType, TextView textView) {
    this.activity = activity;
    this.adapter = adapter;
    this.items = items;
    this.pickerType = pickerType;
    this.textView = textView;
  }

  //时间范围选择组件里，年度时间列表的点击事件监听者
  @Override
  public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    // The adapter marks the tapped row from selectedPosition once it is notified.
    adapter.selectedPosition = position;
    //让适配器显示效果更新
    adapter.notifyDataSetChanged();

    //更改已选中的年度
    activity.selectedValue = items[position];
    //记录所选年度的位置
    TimeSelectorActivity.setEndYear(activity, TimeSelectorActivity.setStartYear(activity, position));

    switch(TimeSelectorActivity.getSift(activity).dateTypeId) {
      // Week mode has no break. After loading that year's week labels it falls into default and
      // refreshes the list. Month and quarter modes only refresh their existing lists.
      case 0:
        //获取所选年度的周度信息，随后刷新列表
        TimeSelectorActivity.setChildItems(activity, 
            WeekUtils.getWeeksOfYear(Integer.parseInt(activity.selectedValue)));
      default:
        //刷新周度、月度或季度列表
        TimeSelectorActivity.refreshChildList(activity);
        break;
      case 3:
        //获取年度信息
        if (pickerType == 1) {
          TimeSelectorActivity.getSift(activity).begintime = activity.selectedValue;
          TimeSelectorActivity.getSift(activity).pStartYear = position;
        } else {
          TimeSelectorActivity.getSift(activity).endtime = activity.selectedValue;
          TimeSelectorActivity.getSift(activity).pEndYear = position;
        }
        //改变年度选择组件的显示内容
        textView.setText(activity.selectedValue + "年");
        //关闭年度选择的浮层
        activity.dismissPopup();
        break;
    }
  }

}
