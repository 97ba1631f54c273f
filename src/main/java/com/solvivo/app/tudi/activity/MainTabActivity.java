/*
 * Hosts four child activities as tabs in a TabHost, with tab switching driven by a RadioGroup
 * rather than the TabHost's own indicators. onCreate builds the tabs from the parallel arrays
 * tabTags and tabActivities and picks the starting tab from the "switchid" intent extra. It also
 * starts polling and registers a receiver for push-message broadcasts, which onDestroy
 * unregisters. Checking a radio button lands in onCheckedChanged, which maps the button id back to
 * a tab index and slides the views in the direction of travel. Back on the first tab opens an exit
 * dialog, and onDismiss shuts the application down only when exitRequested has been set.
 */
package com.solvivo.app.tudi.activity;

import android.app.ActivityManager;
import android.app.Dialog;
import android.app.TabActivity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RadioGroup;
import android.widget.TabHost;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.solvivo.app.service.PollingIntentService;
import com.solvivo.app.tudi.MyApplication;
import com.solvivo.app.tudi.R;

import unnamed.ConfirmDialogListener;
import unnamed.DismissDialogListener;
import unnamed.MessageCountReceiver;
import unnamed.Logger;
import unnamed.ThemedDialog;
import unnamed.AlertDialogBuilder;

/** 底部标签按标题主类 */
public class MainTabActivity extends TabActivity implements RadioGroup.OnCheckedChangeListener,
		DialogInterface.OnDismissListener {
	/** 日志标签 */
	private static final String logTag = MainTabActivity.class.getSimpleName();
	/** 标题部分 */
	private RadioGroup tabRadioGroup;
	/** 新推土地浏览个数 */
	private TextView popNumView;
	private TabHost tabHost;
	/**
	 * Index of the tab now shown, starting at 0 to match the first tab added. onCheckedChanged
	 * compares it with the new index to pick the slide direction, and onKeyDown uses it to choose
	 * between the exit dialog and returning to tab 0.
	 */
	private int currentTab = 0;
	/** [首页、地图找地、行情信息、更多] */
	private static final String[] tabTags = new String[] { "tab_index", "tab_map", "tab_info", "tab_more" };
	/** 标签页对应 RadioButton id [首页、地图找地、行情信息、更多] */
	private static final int[] tabButtonIds = new int[] { R.id.rbTab0, R.id.rbTab1, R.id.rbTab2, R.id.rbTab3 };

	/** 标签切换动画 */
	private Animation pushLeftIn;
	/**
	 * The Left pair plays when moving to a higher tab index and the Right pair when moving to a
	 * lower one. The Out animation runs on the old view and the In animation on the new one.
	 */
	private Animation pushLeftOut;
	private Animation pushRightIn;
	private Animation pushRightOut;
	/** 新推土地浏览广播接受者 */
	private MessageCountReceiver pushReceiver;

	/** 应用程序级 Context */
	private MyApplication app;
	/** 当前 Context */
	private Context context;

	/** 对话框是否选择了退出 */
	private boolean exitRequested = false;

	/** Tab 对应 Activity， index, map, info, more */
	private static final Class<?>[] tabActivities = new Class<?>[] { IndexActivity.class, MapSearchActivity.class,
			UserInfoActivity.class, MoreActivity.class };

	/**
	 * Static accessors expose private fields to code outside this class that holds a reference to
	 * the activity.
	 */
	public static Context getContext(MainTabActivity context) {
		return context.context;
	}

	public static MyApplication getApp(MainTabActivity context) {
		return context.app;
	}

	public static TextView getPopNumView(MainTabActivity context) {
		return context.popNumView;
	}

	/**
	 * Sets the flag that onDismiss checks, so the next dismissal of the exit dialog shuts the app
	 * down. Always returns true.
	 */
	public static boolean markExitRequested(MainTabActivity context) {
		context.exitRequested = true;
		return true;
	}

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		context = this;
		app = MyApplication.getInstance();

		setContentView(R.layout.main_tab);

		// 获取TabActivity的TabHost，填加选项卡
		tabHost = getTabHost();
		// 添加应用程序选项卡
		for (int i = 0, n = tabTags.length; i < n; i++) {
			// Each tag serves as both tab key and indicator text, and the content is an Intent for
			// the activity at the same index. tabTags, tabActivities and tabButtonIds must stay
			// the same length and order.
			tabHost.addTab(tabHost.newTabSpec(tabTags[i]).setIndicator(tabTags[i])//
					.setContent(new Intent(this, tabActivities[i])));
		}

		popNumView = (TextView) findViewById(R.id.tv_main_tab_popNum);
		tabRadioGroup = (RadioGroup) findViewById(R.id.radio_group);
		tabRadioGroup.setOnCheckedChangeListener(this);
		/* 加载标签切换滑动动画 */
		pushRightIn = AnimationUtils.loadAnimation(this, R.anim.push_right_in);
		pushRightOut = AnimationUtils.loadAnimation(this, R.anim.push_right_out);
		pushLeftIn = AnimationUtils.loadAnimation(this, R.anim.push_left_in);
		pushLeftOut = AnimationUtils.loadAnimation(this, R.anim.push_left_out);

		/* [首页，地图找地，行情信息，更多] */
		int switchId = getIntent().getIntExtra("switchid", 0);
		// An out-of-range extra falls back to the first tab; for example, switchid 4 with four
		// tabs becomes 0.
		if (tabButtonIds.length <= switchId) {
			Logger.error(logTag, "Error: switchId > TAB_TAGS.length, change switchId = 0");
			switchId = 0;
		}
		// Checking the button fires onCheckedChanged, which does the actual tab change. With
		// switchId 0 nothing moves, because currentTab is already 0.
		selectTab(switchId);

		PollingIntentService.startPolling(context);

		// Registration here is paired with the unregisterReceiver call in onDestroy.
		pushReceiver = new MessageCountReceiver(this);
		IntentFilter intentFilter = new IntentFilter("com.solvivo.app.pushmsg");
		registerReceiver(pushReceiver, intentFilter);
	}

	private void selectTab(int position) {
		// Selection goes through the RadioGroup so the checked button and the shown tab stay in
		// step. position must be within 0..3.
		tabRadioGroup.check(tabButtonIds[position]);
	}

	@Override
	public void onCheckedChanged(RadioGroup group, final int checkedId) {
		// A checked id not found in tabButtonIds maps to position 0.
		int position = 0;
		for (int i = 0; i < tabButtonIds.length; i++) {
			if (tabButtonIds[i] == checkedId) {
				position = i;
				break;
			}
		}
		if (currentTab != position) {
			// For a forward move such as 0 to 2, the old view slides out left and the new one
			// slides in left. getCurrentView is called again after setCurrentTab so the In
			// animation runs on the new tab's view.
			if (currentTab < position) {
				tabHost.getCurrentView().startAnimation(pushLeftOut);
				getTabHost().setCurrentTab(position);
				tabHost.getCurrentView().startAnimation(pushLeftIn);
			} else if (currentTab > position) {
				tabHost.getCurrentView().startAnimation(pushRightOut);
				getTabHost().setCurrentTab(position);
				tabHost.getCurrentView().startAnimation(pushRightIn);
			}
			currentTab = position;

			// Only switches into the map tab (index 1) are reported to the statistics service.
			if (position == 1) {
				StatService.onEvent(this, "map_listclick", "地图找地列表按钮点击量");// 百度统计
			}
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// 取消广播
		unregisterReceiver(pushReceiver);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The search key is swallowed and the back key is always consumed; all other keys go to
		// the base class.
		boolean consumed = true;
		switch (keyCode) {
		case KeyEvent.KEYCODE_SEARCH:
			break;
		case KeyEvent.KEYCODE_BACK:
			// Repeats from a held key are ignored, so one press acts once. On the first tab, back
			// opens dialog 0; on any other tab, it returns to the first tab.
			if (event.getRepeatCount() == 0) {
				if (currentTab == 0) {
					showDialog(0);
				} else {
					selectTab(0);
				}
			}
			break;
		default:
			consumed = super.onKeyDown(keyCode, event);
			break;
		}
		return consumed;
	}

	@Override
	protected Dialog onCreateDialog(final int id) {
		// The same exit-confirmation dialog is built for any id; this class only requests id 0.
		AlertDialogBuilder builder = new AlertDialogBuilder(context)//
				.setTitle(R.string.dialog_title)//
				.setAlertIcon();
		builder.message = (String) builder.context.getText(R.string.dialog_exit_message);
		ThemedDialog dialog = builder//
				.setPositiveButton(R.string.dialog_exit, new ConfirmDialogListener(this)) //
				.setNegativeButton(R.string.dialog_cancel, new DismissDialogListener(this))//
				.create();
		// However the dialog is closed, onDismiss runs, and it acts only if exitRequested was set
		// before.
		dialog.setOnDismissListener(this);
		return dialog;
	}

	@Override
	public void onDismiss(final DialogInterface dialog) {
		// Without the flag, closing the dialog leaves the app running.
		if (exitRequested) {
			app.exit();
			// The exit broadcast is sent before the process is killed.
			app.sendBroadcast(new Intent("com.solvivo.xinfang.app.intent.action.EXIT_APP"));

			// 完美关闭
			String packageName = app.getPackageName();
			ActivityManager activityManager = (ActivityManager) app.getSystemService(ACTIVITY_SERVICE);
			activityManager.restartPackage(packageName);

			android.os.Process.killProcess(android.os.Process.myPid());
			app.unregisterReceiver(app.receiver);
			getLocalActivityManager().removeAllActivities();
			this.finish();
		}
	}

	@Override
	protected void onRestoreInstanceState(final Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		// The tab is restored by its tag under "currentTab". An empty or missing tag selects the
		// first tab, and a tag not in tabTags leaves the selection unchanged.
		String currentTabTag = savedInstanceState.getString("currentTab");
		Logger.debug(logTag, "onRestoreInstanceState is called: currentTabTag=" + currentTabTag);
		if (TextUtils.isEmpty(currentTabTag))
			selectTab(0);
		else {
			for (int i = 0, n = tabTags.length; i < n; i++)
				if (tabTags[i].equals(currentTabTag)) {
					selectTab(i);
					return;
				}
		}
	}
}
