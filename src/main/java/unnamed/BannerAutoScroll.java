/*
 * Background loop that advances the banner index every five seconds while the index screen is
 * resumed. It posts each new index to the handler, which moves the pager on the UI thread.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.solvivo.app.tudi.activity.IndexActivity;

/**
 * 广告栏自动切换
 * 
 * 
 */
public final class BannerAutoScroll implements Runnable {
	final IndexActivity activity;
	Handler handler;

	public BannerAutoScroll(IndexActivity activity, Handler handler) {
		this.activity = activity;
		this.handler = handler;
	}

	@Override
	public void run() {
		while (IndexActivity.getResumed(activity)) {
			// The index wraps around: with 3 ads, index 2 becomes (2 + 1) % 3 = 0.
			activity.setSelectedAdIndex((activity.getSelectedAdIndex() + 1) % activity.adInfos.size());
			try {
				Thread.sleep(5000);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			Message msg = new Message();
			msg.arg1 = activity.getSelectedAdIndex();
			handler.sendMessage(msg);
		}
	}
}
