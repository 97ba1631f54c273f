package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.solvivo.app.tudi.activity.UserInfoActivity;

/**
 * Updates the unread-message badge from broadcast counts; missing extras count as zero.
 */
public final class MessageCountReceiver2 extends BroadcastReceiver {
    final UserInfoActivity activity;

    public MessageCountReceiver2(UserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        int pushCount = intent.getIntExtra("pushMsgNewsCount", 0);
        int updateCount = intent.getIntExtra("updateMsgNewsCount", 0);
        // On an update, MainTabActivity's receiver (registered first, so run first) has already
        // subtracted it from the stored count; that stored count is shown instead of the pushed one.
        if(updateCount>0){
            if(UserInfoActivity.getMessageState(activity).unreadCount>0){
                pushCount = UserInfoActivity.getTotalMessageState(activity).unreadCount;
            }else{
                pushCount = 0;
            }
        }

        // The badge is hidden at zero or below, but its text is still set.
        if (pushCount > 0) {
            UserInfoActivity.getPopNumView(activity).setVisibility(View.VISIBLE);
        } else {
            UserInfoActivity.getPopNumView(activity).setVisibility(View.GONE);
        }
        UserInfoActivity.getPopNumView(activity).setText(String.valueOf(pushCount));
    }
}
