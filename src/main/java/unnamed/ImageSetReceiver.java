/*
 * Reacts to the "broadcast_imageset" broadcast by asking the index screen's land list adapter to
 * redraw, so rows pick up the new image mode. Other actions are ignored.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.solvivo.app.tudi.activity.IndexActivity;

public final class ImageSetReceiver extends BroadcastReceiver {
	final IndexActivity activity;

	public ImageSetReceiver(IndexActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		if (action.equals("broadcast_imageset")) {
			/** 判断listAdapter是否为空,不为空从新适配图片模式 **/
			if (activity.listAdapter != null) {
				activity.listAdapter.notifyDataSetChanged();
			}
		}
	}
}
