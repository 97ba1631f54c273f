/*
 * Opens land details for a tapped row of the index land list and records an analytics event.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.baidu.mobstat.StatService;
import com.solvivo.app.tudi.activity.IndexActivity;
import com.solvivo.app.tudi.activity.LandDetailsNewActivity;

/**
 * 首页推荐列表项点击事件处理
 *
 */
public final class RecommendItemClickListener implements
		AdapterView.OnItemClickListener {
	final IndexActivity activity;
	public RecommendItemClickListener(IndexActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View view, int position,
			long arg3) {
		Logger.d("position", String.valueOf(position));
		// Taps on the footer, or taps while the list is null or empty, are ignored. The position
		// is shifted by one because the banner layout is set as the list's header, so position 1
		// is the first land entry.
		if (!activity.listView.footerLayout.equals(view) && activity.landInfos != null && activity.landInfos.size() > 0) {
			Intent intent = new Intent(activity.context, LandDetailsNewActivity.class);
			intent.putExtra("land", activity.landInfos.get(position - 1).getId());
			intent.putExtra("from", "index");
			activity.startActivitySlide(intent);
			StatService.onEvent(activity, "homepage_tjdetailclick", "热门推荐详情点击量");
		}
	}
}
