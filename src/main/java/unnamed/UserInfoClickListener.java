/*
 * Routes taps on the user info screen's entries to their target screens. onClick builds one
 * Intent, picks its target by the tapped view id, and hands it to the activity's handleIntent to
 * start. The account, my land, my project, collection and subscription entries check the app's
 * login flag first and open the login screen when logged out; browse history, search history and
 * the message center open regardless of login.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.baidu.mobstat.StatService;
import com.solvivo.app.tudi.R;
import com.solvivo.app.tudi.activity.MessageListActivity;
import com.solvivo.app.tudi.activity.MyBrowseActivity;
import com.solvivo.app.tudi.activity.MyCollectionActivity;
import com.solvivo.app.tudi.activity.MyCountActivity;
import com.solvivo.app.tudi.activity.MyLandOrProjectActivity;
import com.solvivo.app.tudi.activity.SearchHistoryListActivity;
import com.solvivo.app.tudi.activity.SubscriptionsActivity;
import com.solvivo.app.tudi.activity.UserInfoActivity;
import com.solvivo.app.tudi.activity.UserLoginActivity;

public final class UserInfoClickListener implements View.OnClickListener {
    final UserInfoActivity activity;

    public UserInfoClickListener(UserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // Filled in by whichever case matches; the single launch happens after the switch.
        Intent intent = new Intent();
        switch (v.getId()) {
        case R.id.rlayout_userinfo:
            // The account page needs the stored user, so a logged-out tap goes to login instead.
            if (UserInfoActivity.getApp(activity).isLogin) {
                intent.setClass(UserInfoActivity.getMyCountContext(activity),MyCountActivity.class);
            } else {
                intent.setClass(UserInfoActivity.getMyCountContext(activity), UserLoginActivity.class);
            }
            break;
        
        case R.id.tv_browse://浏览
            intent.setClass(UserInfoActivity.getBrowseContext(activity), MyBrowseActivity.class);
            break;
        case R.id.tv_search://搜索历史
            intent.setClass(UserInfoActivity.getSearchContext(activity), SearchHistoryListActivity.class);
            break;
        case R.id.tv_message_center:
            intent.setClass(UserInfoActivity.getMessageContext(activity),
                    MessageListActivity.class);
            // The message center tap is also counted as an event in Baidu mobile statistics.
            StatService.onEvent(activity, "newslist_pv", "消息中心浏览量");
            break;
        case R.id.tv_myLand:
			if (UserInfoActivity.getApp(activity).isLogin) {
				// Land and project share MyLandOrProjectActivity; the type extra tells them apart,
				// 2 here and 3 for projects.
				intent.putExtra("type", 2);
				intent.setClass(UserInfoActivity.getLandContext(activity),
						MyLandOrProjectActivity.class);
			} else {
				intent.setClass(UserInfoActivity.getLandLoginContext(activity),
						UserLoginActivity.class);
			}
			break;
		case R.id.tv_myProject:
			// Same pattern as the land entry, with type 3.
			if (UserInfoActivity.getMyApp(activity).isLogin) {
				intent.putExtra("type", 3);
				intent.setClass(UserInfoActivity.getProjectContext(activity),
						MyLandOrProjectActivity.class);
			} else {
				intent.setClass(UserInfoActivity.getProjectLoginContext(activity),
						UserLoginActivity.class);
			}
			break;
        case R.id.tv_mycollection:
            // Collections, like subscriptions below, open only when logged in and otherwise open
            // the login screen.
            if (UserInfoActivity.getCollectionApp(activity).isLogin) {
                intent.setClass(UserInfoActivity.getCollectionContext(activity),
                        MyCollectionActivity.class);
            } else {
                intent.setClass(UserInfoActivity.getCollectionLoginContext(activity),
                        UserLoginActivity.class);
            }

            break;
        case R.id.tv_Subscriptions: // 订阅
            if (UserInfoActivity.getSubscriptionApp(activity).isLogin) {
                intent.setClass(UserInfoActivity.getSubscriptionContext(activity),
                        SubscriptionsActivity.class);
            }else{
            	intent.setClass(UserInfoActivity.getSubscriptionLoginContext(activity),
                        UserLoginActivity.class);
            }
            break;
        default:
            break;
        }
        // Starting the chosen screen is left to the activity; each branch above only fills in the
        // Intent.
        UserInfoActivity.handleIntent(activity, intent);
    }
}
