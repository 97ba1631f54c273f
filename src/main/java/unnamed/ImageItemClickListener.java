/*
 * Opens the image pager at the tapped picture. Each listener is built with one position, and a
 * click sends the activity's whole picUrls list plus that position as iv_position.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.solvivo.app.tudi.activity.ImagePagerActivity;
import com.solvivo.app.tudi.activity.LandDetailsNewActivity;

/** 图片条目点击 */

public final class ImageItemClickListener implements View.OnClickListener {

	final LandDetailsNewActivity activity;
	final int position;

	public ImageItemClickListener(LandDetailsNewActivity activity, int position) {
		this.activity = activity;
		this.position = position;
	}

	@Override
	public final void onClick(View paramView) {
		Intent localIntent = new Intent(activity, ImagePagerActivity.class);
		localIntent.putExtra("picUrls", LandDetailsNewActivity.getPicUrls(activity));
		localIntent.putExtra("iv_position", this.position);
		activity.startActivity(localIntent);
	}
}
