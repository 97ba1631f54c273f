/*
 * Opens the filter popup for the tapped menu button. It chooses a popup type code, the
 * ';'-separated option labels, the label TextView to update and the preselected index. Options
 * come from the data source, from kvMap entries keyed by category and current flag, or from fixed
 * strings. The defaults are type 1004, no options and no selection (-1).
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import com.solvivo.app.tudi.R;
import com.solvivo.app.tudi.activity.LandZpgActivity;

public final class LandZpgMenuClickListener implements View.OnClickListener {
	public LandZpgMenuClickListener(LandZpgActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View view) {
		String s;
		TextView textview;
		int i;
		int j;
		s = "";
		textview = null;
		j = -1;
		i = 1004;
		switch (view.getId()) {
		case R.id.menu_btn_area:
			textview = activity.areaText;
			if (LandZpgActivity.getCurrentFlag(activity) == 1) {
				i = 1004;
				// Flag 1 puts 附近 (nearby) and 不限 before the area labels; other flags get only 不限.
				s = (new StringBuilder()).append("附近;不限;")
						.append(activity.dataSource.getAreaLabels()).toString();
			} else {
				i = 1003;
				s = (new StringBuilder()).append("不限;")
						.append(activity.dataSource.getAreaLabelsForType(LandZpgActivity
								.getCurrentFlag(activity))).toString();
			}
			LandZpgActivity.trackFilterClick(activity, R.id.menu_btn_area);
			break;

		case R.id.menu_btn_using:
			textview = activity.usingText;
			// The key joins category and flag, e.g. "usages;2" when the current flag is 2.
			s = activity.kvMap.get((new StringBuilder())
					.append("usages;").append(LandZpgActivity
							.getCurrentFlag(activity)).toString()).value.replace(
					"公建及市政用地", "其它用地");
			// pUsages must hold an integer string, or parseInt throws.
			j = Integer.parseInt(activity.sift.pUsages);
			LandZpgActivity.trackFilterClick(activity, R.id.menu_btn_using);
			i = 1000;
			break;

		case R.id.menu_btn_state:
			if (LandZpgActivity.getCurrentFlag(activity) == 1) {
				textview = activity.stateText;
				i = 1001;
				s = activity.kvMap.get((new StringBuilder())
						.append("status;").append(LandZpgActivity
								.getCurrentFlag(activity)).toString()).value;
				j = Integer.parseInt(activity.sift.pStatus);
			} else if (LandZpgActivity.getCurrentFlag(activity) == 2
					|| LandZpgActivity.getCurrentFlag(activity) == 3) {
				textview = activity.stateText;
				i = 1007;
				s = "不限;3000万以下;3000万(含)-1亿(含);1亿以上";
				j = Integer.parseInt(activity.sift.pMoney);
			} else {
				// Flags other than 1 to 3 leave textview null and the options empty.
				j = -1;
				i = 1004;
			}
			LandZpgActivity.trackFilterClick(activity, R.id.menu_btn_state);
			break;

		case R.id.more:
			s = "排序;出让形式;规划建面;是否含供地附图;推出时间";
			textview = activity.moreText;
			if (LandZpgActivity.getCurrentFlag(activity) == 1) {
				i = 1010;
			} else {
				s = "排序;合作方式;占地面积";
				textview = activity.moreText;
				i = 1010;
			}
			break;

		default:
			j = -1;
			i = 1004;
			break;
		}
		// An empty s splits into one empty label, so the default path still passes a one-element
		// array.
		LandZpgActivity.showFilterPopup(activity, i, s.split(";"), textview, j);
	}

	final LandZpgActivity activity;
}
