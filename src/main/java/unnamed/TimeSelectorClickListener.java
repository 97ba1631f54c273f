/*
 * Routes clicks in the time selector. The start and end fields open the shared popup with their
 * own layout and label, using pickerType 1 or 2. The submit button validates the range and joins
 * the two labels into the Sift's timeRange. It then returns the Sift to the calling activity and
 * finishes. Any other view id reaches showPopup with a null layout and label and pickerType 0.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solvivo.app.tudi.R;
import com.solvivo.app.tudi.activity.TimeSelectorActivity;

  //时间范围类型选择组件的点击事件监听者（起始时间、提交、结束时间）
public final class TimeSelectorClickListener implements View.OnClickListener {
  final TimeSelectorActivity activity;

  public TimeSelectorClickListener(TimeSelectorActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View v) {
    LinearLayout layout = null;
    TextView tv = null;
    int pickerType = 0;
    switch (v.getId()) {
      case R.id.llayout_start_time:
        layout = TimeSelectorActivity.getStartTimeLayout(activity);
        tv = TimeSelectorActivity.getStartTimeText(activity);
        pickerType = 1;
        break;
      case R.id.llayout_end_time:
        layout = TimeSelectorActivity.getEndTimeLayout(activity);
        tv = TimeSelectorActivity.getEndTimeText(activity);
        pickerType = 2;
        break;
      // Submit returns early, so no popup opens. If validateRange fails, nothing else happens and
      // the selector stays open.
      case R.id.btn_time_selector_summit:
        if(TimeSelectorActivity.validateRange(activity)) {
          // The two labels are joined with 至, for example 2025年3月至2025年6月. The text is stored
          // through setSelectedYear and read back into timeRange.
          String range = TimeSelectorActivity.getStartTimeText(activity).getText() + "至" +
                         TimeSelectorActivity.getEndTimeText(activity).getText();
          TimeSelectorActivity.setSelectedYear(activity, range);

          //返回数据至启动Activity
          Intent intent = new Intent();
          TimeSelectorActivity.getSift(activity).timeRange = TimeSelectorActivity.getSelectedYear(activity);
          intent.putExtra("sift", TimeSelectorActivity.getSift(activity));
          activity.setResult(Activity.RESULT_OK, intent);
          activity.finish();
        }
        return;
    }
    //显示一个时间选择浮层
    TimeSelectorActivity.showPopup(activity, layout, tv, TimeSelectorActivity.getYears(activity),
        pickerType);
  }

}
