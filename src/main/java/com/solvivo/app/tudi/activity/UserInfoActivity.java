/*
 * Screen for the "mine" tab. onCreate binds one shared click listener to each entry view and
 * registers a receiver for the push-message action. onResume rebuilds the user name and the unread
 * badge from app state and AppPrefs each time the screen returns. The many static getters return
 * the same activityContext or app object to the click listener and the receiver, and handleIntent
 * lets them open screens through startActivitySlide.
 */
package com.solvivo.app.tudi.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.solvivo.app.tudi.BaseActivity;
import com.solvivo.app.tudi.MyApplication;
import com.solvivo.app.tudi.R;

import unnamed.AppPrefs;
import unnamed.MessageCountReceiver2;
import unnamed.ResourceImageGetter2;
import unnamed.StringUtils;
import unnamed.UserInfoClickListener;

/**
 * 底部第三个标签"我的"：账户、浏览记录、搜索记录、消息中心、我的土地/项目、收藏和订阅的入口
 */
public class UserInfoActivity extends BaseActivity {
	/**
	 * Every id here gets the same listener, so a new entry needs both a view in the layout and its
	 * id in this array.
	 */
	private static final int[] entryIds = { R.id.rlayout_userinfo, R.id.tv_browse, R.id.tv_search,
			R.id.tv_message_center, R.id.tv_myLand, R.id.tv_myProject, R.id.tv_mycollection, R.id.tv_Subscriptions };

	private TextView userNameText;
	/** 未读消息角标 */
	private TextView popNumView;
	private BroadcastReceiver messageReceiver;

	View.OnClickListener clickListener = new UserInfoClickListener(this);

	public static Context getMyCountContext(UserInfoActivity activity) {
		return activity.activityContext;
	}

	public static Context getBrowseContext(UserInfoActivity activity) {
		return activity.activityContext;
	}

	public static Context getSearchContext(UserInfoActivity activity) {
		return activity.activityContext;
	}

	public static Context getMessageContext(UserInfoActivity activity) {
		return activity.activityContext;
	}

	public static Context getLandContext(UserInfoActivity activity) {
		return activity.activityContext;
	}

	public static Context getLandLoginContext(UserInfoActivity activity) {
		return activity.activityContext;
	}

	public static Context getProjectContext(UserInfoActivity activity) {
		return activity.activityContext;
	}

	public static Context getProjectLoginContext(UserInfoActivity activity) {
		return activity.activityContext;
	}

	public static Context getCollectionContext(UserInfoActivity activity) {
		return activity.activityContext;
	}

	public static Context getCollectionLoginContext(UserInfoActivity activity) {
		return activity.activityContext;
	}

	public static Context getSubscriptionContext(UserInfoActivity activity) {
		return activity.activityContext;
	}

	public static Context getSubscriptionLoginContext(UserInfoActivity activity) {
		return activity.activityContext;
	}

	public static MyApplication getApp(UserInfoActivity activity) {
		return activity.app;
	}

	public static MyApplication getMyApp(UserInfoActivity activity) {
		return activity.app;
	}

	public static MyApplication getCollectionApp(UserInfoActivity activity) {
		return activity.app;
	}

	public static MyApplication getSubscriptionApp(UserInfoActivity activity) {
		return activity.app;
	}

	public static MyApplication getMessageState(UserInfoActivity activity) {
		return activity.app;
	}

	public static MyApplication getTotalMessageState(UserInfoActivity activity) {
		return activity.app;
	}

	public static TextView getPopNumView(UserInfoActivity activity) {
		return activity.popNumView;
	}

	public static void handleIntent(UserInfoActivity activity, Intent intent) {
		activity.startActivitySlide(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setupLayout(R.layout.activity_user_info, 1);
		setBackMode((byte) 0);
		showMessage("返回", "我的", "");

		userNameText = (TextView) findViewById(R.id.tv_userinfo_name);
		popNumView = (TextView) findViewById(R.id.tv_userinfo_popNum);
		for (int id : entryIds) {
			findViewById(id).setOnClickListener(clickListener);
		}
		messageReceiver = new MessageCountReceiver2(this);
		// Registered once per instance and unregistered in onDestroy; Android reports a receiver
		// still registered at destroy as leaked.
		registerReceiver(messageReceiver, new IntentFilter("com.solvivo.app.pushmsg"));
	}

	/**
	 * 登录、注册等界面由标签宿主启动，结果不会回到这里，所以每次回到本页都刷新用户和角标
	 */
	@Override
	protected void onResume() {
		super.onResume();
		if (app.isLogin) {
			// Reads a fresh AppPrefs over this context each time instead of the application's
			// shared instance.
			AppPrefs prefs = new AppPrefs(activityContext);
			String name = prefs.getUsername();
			// Falls back to the phone number when StringUtils.isEmpty reports the username as
			// empty.
			if (StringUtils.isEmpty(name)) {
				name = prefs.getPhoneNumber();
			}
			// VIP用户名后加VIP标识
			if ("true".equals(prefs.getPreference("userInfoData", "isVip"))) {
				// The badge appears only when the stored value is exactly the string "true". The
				// name is HTML-escaped, so a name such as a<b becomes a&lt;b before parsing and
				// shows as typed. The img src is the drawable's numeric id as text, which
				// ResourceImageGetter2 receives.
				userNameText.setText(Html.fromHtml(Html.escapeHtml(name) + " <img src=\"" + R.drawable.ic_vip + "\"/>",
						new ResourceImageGetter2(this), null));
			} else {
				userNameText.setText(name);
			}
		} else {
			userNameText.setText("登录/注册");
		}
		// The badge text is always set, but a count of 0 or less hides it; a count of 3 shows "3".
		popNumView.setText(String.valueOf(app.unreadCount));
		popNumView.setVisibility(app.unreadCount > 0 ? View.VISIBLE : View.GONE);
	}

	@Override
	public void onDestroy() {
		// Unregistering before super.onDestroy pairs with the registration in onCreate.
		unregisterReceiver(messageReceiver);
		super.onDestroy();
	}
}
