/*
 * Runs on the thread that created it and moves the banner pager to the page index carried in each
 * message's arg1.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.solvivo.app.tudi.activity.IndexActivity;

/**
 * 控制广告切换
 * 
 */
public final class BannerHandler extends Handler {
	final IndexActivity activity;

	BannerHandler(IndexActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		int index = msg.arg1;
		activity.advertPager.setCurrentItem(index);
	}
}
