/*
 * Expands the basic-info section of a project detail when the reader may see it. If the land
 * detail's isread is "1", the clicked button is removed and one inflated name/value row is
 * appended for each entry after startIndex. Otherwise the VIP activity is opened.
 */
package unnamed;

import android.content.Intent;
import android.text.Html;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import com.solvivo.app.tudi.R;
import com.solvivo.app.tudi.activity.DbVipActivity;
import com.solvivo.app.tudi.activity.LandDetailsNewActivity;

import java.util.List;

/** 项目基本信息区域的展开按钮点击 */

public final class ItemExpandClickListener implements View.OnClickListener {

	final LandDetailsNewActivity activity;
	final LinearLayout layout;
	final int startIndex;
	final List infos;
	final List names;

	public ItemExpandClickListener(LandDetailsNewActivity activity,
			LinearLayout layout, int startIndex, List infos, List names) {
		this.activity = activity;
		this.layout = layout;
		this.startIndex = startIndex;
		this.infos = infos;
		this.names = names;
	}

	@Override
	public void onClick(View paramView) {
		if (LandDetailsNewActivity.getLandDetail(activity).isread.equals("1")) {
			// Removing the button first means a second tap cannot append the same rows again.
			layout.removeView(paramView);
			// Rows up to startIndex are already shown, so filling resumes at startIndex + 1. For
			// example, with startIndex 2 and five infos, rows 3 and 4 are added.
			int i = startIndex + 1;
			while (true) {
				if (i >= infos.size())
					return;
				TableLayout localTableLayout = (TableLayout) LandDetailsNewActivity.getInflater(activity)
						.inflate(R.layout.land_detail_item_info, null, false);
				TextView localTextView2 = (TextView) localTableLayout
						.findViewById(R.id.tv_land_detail_item_name);
				TextView localTextView3 = (TextView) localTableLayout
						.findViewById(R.id.tv_land_detail_item_info);
				// names may be null, which leaves each name cell empty; infos drives the row
				// count.
				if (names != null)
					localTextView2.setText(Html.fromHtml((String) names.get(i)));
				else
					localTextView2.setText("");
				localTextView3.setText(Html.fromHtml((String) infos.get(i)));
				localTextView2.setTextAppearance(LandDetailsNewActivity.getNameTextContext(activity),
						R.style.size_small_black);
				localTextView3.setTextAppearance(LandDetailsNewActivity.getInfoTextContext(activity),
						R.style.size_small_gray);
				layout.addView(localTableLayout);
				++i;
			}
		} else {
			Intent localIntent = new Intent(activity, DbVipActivity.class);
			LandDetailsNewActivity.startItemVipActivity(activity, localIntent);
		}
	}
}
