/*
 * Opens the target of a tapped banner ad: a web page for type "wappage", otherwise a land details
 * screen keyed by the ad's id. Both screens are started through the index screen's slide
 * transition.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.solvivo.app.entity.ADInfo;
import com.solvivo.app.tudi.activity.AdvertInfoActivity;
import com.solvivo.app.tudi.activity.IndexActivity;
import com.solvivo.app.tudi.activity.LandDetailsNewActivity;

/**
 * 广告点击事件
 * 
 * 
 */
public final class AdClickListener implements View.OnClickListener {
	final IndexActivity activity;
	final ADInfo info;

	AdClickListener(IndexActivity activity, ADInfo info) {
		this.activity = activity;
		this.info = info;
	}

	@Override
	public void onClick(View view) {
		Intent intent = new Intent();
		if ("wappage".equals(info.type)) {
			intent.setClass(activity, AdvertInfoActivity.class);
			intent.putExtra("url", info.url);
		} else {
			// Type "land" maps to 2, and any other type not handled above maps to 3.
			int type = "land".equals(info.type) ? 2 : 3;
			intent.setClass(activity, LandDetailsNewActivity.class);
			intent.putExtra("type", type);
			intent.putExtra("land", info.id);
			intent.putExtra("from", "ad");
		}
		activity.startActivitySlide(intent);
	}
}
