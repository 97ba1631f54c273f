/*
 * Click handler for a headline frame. It opens LandSaleDetailActivity with the entry's URL in the
 * "url" extra and launches it through LandSaleActivity.openFromHeader.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.solvivo.app.tudi.activity.LandSaleActivity;
import com.solvivo.app.tudi.activity.LandSaleDetailActivity;

public final class LandSaleItemClickListener implements View.OnClickListener {
	public LandSaleItemClickListener(LandSaleActivity activity, String url) {
		this.activity = activity;
		this.url = url;
	}

	public final void onClick(View view) {
		Intent intent = new Intent();
		intent.setClass(activity, LandSaleDetailActivity.class);
		// The URL is fixed when the listener is built, so each frame gets its own listener.
		intent.putExtra("url", url);
		LandSaleActivity.openFromHeader(activity, intent);
	}

	final LandSaleActivity activity;
	private final String url;
	
}
