package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.solvivo.app.tudi.activity.MainTabActivity;

/**
 * 消息计数广播接收器
 * 用于推送未读消息数量
 */
public final class MessageCountReceiver extends BroadcastReceiver {

    final MainTabActivity activity;

    public MessageCountReceiver(MainTabActivity s) {
        super();
        activity = s;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        int pushCount = intent.getIntExtra("pushMsgNewsCount", 0);
        int updateCount = intent.getIntExtra("updateMsgNewsCount", 0);

        int totalCount = 0;

        // An update count is subtracted from the stored unread count, e.g. 5 stored and 2 updated
        // gives 3; if it exceeds the stored count the total is 0. Otherwise the push count
        // replaces it.
        if (updateCount > 0) {
            if (MainTabActivity.getApp(activity).unreadCount >= updateCount) {
                totalCount = MainTabActivity.getApp(activity).unreadCount - updateCount;
            }
        } else
            totalCount = pushCount;

        // A total of zero or less hides the badge and resets the stored count to 0.
        if (totalCount > 0) {
            MainTabActivity.getPopNumView(activity).setVisibility(View.VISIBLE);
            MainTabActivity.getApp(activity).unreadCount = totalCount;
        } else {
            MainTabActivity.getPopNumView(activity).setVisibility(View.GONE);
            MainTabActivity.getApp(activity).unreadCount = 0;
        }

        MainTabActivity.getPopNumView(activity).setText(String.valueOf(totalCount));
    }
}
