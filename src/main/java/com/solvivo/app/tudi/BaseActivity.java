/*
 * Base screen that wraps a layout in an optional header, routes header clicks and the collection
 * toggle to overridable hooks, and drives a loading, empty and error overlay. onCreate registers a
 * receiver for an exit broadcast and onDestroy unregisters it, both only when activityContext is
 * this. With backMode 0 the activity adds itself once to the application's activityList in
 * onResume and hands Back to its parent; otherwise Back finishes it with a slide-right animation.
 * Forward navigation goes through the parent activity when one exists, with a slide-left
 * animation. The overlay and header helpers use pageLayout directly, so setupLayout with a
 * non-zero header mode must run first.
 */
package com.solvivo.app.tudi;

import android.app.Activity;
import android.app.TabActivity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.CompoundButton;

import com.baidu.mobstat.StatService;

import unnamed.CommonUtils;
import unnamed.FadeInListener;
import unnamed.FadeOutListener;
import unnamed.FinishReceiver;
import unnamed.HeaderLayout;
import unnamed.StringUtils;

public abstract class BaseActivity extends FragmentActivity implements View.OnClickListener,
		CompoundButton.OnCheckedChangeListener {

	/**
	 * Null until setupLayout runs with a non-zero header mode; while null, findViewById uses the
	 * normal lookup.
	 */
	public HeaderLayout pageLayout;

	/**
	 * Always "BaseActivity", not the subclass name, because it reads the class literal.
	 */
	public final String simpleName = BaseActivity.class.getSimpleName();

	/**
	 * 0 makes the activity join app.activityList and pass Back to its parent; any other value
	 * makes Back finish the activity itself.
	 */
	protected byte backMode = 1;

	/**
	 * True between onResume and onPause; forwarded to the toast helpers.
	 */
	protected boolean isResumed = false;

	/**
	 * Registered in onCreate and unregistered in onDestroy under the same activityContext check,
	 * keeping the pair balanced.
	 */
	private BroadcastReceiver exitReceiver = new FinishReceiver(this);// 接受退出广播

	/** 上下文，注意：子类必须把此值设置为this */
	public Context activityContext = this;

	/** 应用程序 */
	public MyApplication app;

	/**
	 * 初始化相关变量
	 */
	public BaseActivity() {
		// Set in the constructor, so app is available before any lifecycle method runs.
		app = MyApplication.getInstance();
	}

	/**
	 * 设置界面内容视图
	 * 
	 * @param layoutId
	 *            界面内容布局文件id
	 * @param headerMode
	 *            头部模式
	 */
	public final void setupLayout(final int layoutId, final int headerMode) {
		// Mode 0 sets the bare layout and leaves pageLayout null; any other value wraps the layout
		// in a HeaderLayout built with that mode.
		switch (headerMode) {
		case 0:
			setContentView(layoutId);
			break;

		default:
			pageLayout = new HeaderLayout(this, layoutId, headerMode);
			setContentView(pageLayout);
			break;
		}

		if (pageLayout != null) {
			if (pageLayout.rightContainer != null) {
				pageLayout.rightContainer.setOnClickListener(this);
			}
			if (pageLayout.right2Container != null) {
				// A present right2Container is taken to mean collectionToggle exists too; the
				// toggle has no null check of its own.
				pageLayout.collectionToggle.setOnCheckedChangeListener(this);
				pageLayout.right2Container.setOnClickListener(this);
			}
			if (pageLayout.leftContainer != null) {
				pageLayout.leftContainer.setOnClickListener(this);
			}
			if (pageLayout.titleView != null) {
				pageLayout.titleView.setOnClickListener(this);
			}
			if (pageLayout.refreshButton != null) {
				pageLayout.refreshButton.setOnClickListener(this);
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Only when activityContext is this does it call super.onCreate, prepare the activity and
		// register the exit receiver; onDestroy repeats the check before unregistering.
		if (activityContext == this) {
			super.onCreate(savedInstanceState);
			CommonUtils.prepareActivity(this);
			registerReceiver(exitReceiver, new IntentFilter("com.solvivo.xinfang.app.intent.action.EXIT_APP"));
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// 准备集合
		isResumed = true;
		// The identity scan keeps activityList free of duplicates when onResume runs again after a
		// pause.
		if (backMode == 0) {
			boolean inStack = false;
			for (int i = 0; i < app.activityList.size(); i++) {
				if (app.activityList.get(i) == this) {
					inStack = true;
					break;
				}
			}
			if (!inStack) {
				app.activityList.add(this);
			}
		}
		// Called once per resume and paired with StatService.onPause in onPause.
		StatService.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		isResumed = false;
		StatService.onPause(this);
	}

	/******************** 事件监听 ************************/

	@Override
	public void onClick(View v) {
		// Title clicks pass tag 3, left 0, right 1, second right 2; refresh calls refresh(); any
		// other id is ignored.
		switch (v.getId()) {
		case R.id.tv_header_middle:
			// The default onTitleClick acts only on tag 0, so this does nothing unless a subclass
			// overrides it.
			onTitleClick(3, v);
			break;
		case R.id.ll_header_left:
			onHeaderAction(0);
			break;
		case R.id.ll_header_right:
			onHeaderAction(1);
			break;
		case R.id.ll_header_right2:
			onHeaderAction(2);
			break;
		case R.id.btn_refresh:
			refresh();
			break;
		}
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		switch (buttonView.getId()) {
		case R.id.tb_header_collection:
			// Tag 2 does nothing in the default onCollectionChanged, which acts only on 0.
			onCollectionChanged(2, isChecked);
			break;
		}
	}

	/******************** 视图状态更新 ************************/
	/**
	 * 显示正在加载覆盖层
	 */
	public final void showList() {
		// Assumes pageLayout and all four views exist; hiding uses INVISIBLE, so the hidden views
		// keep their space.
		pageLayout.processPageView.setVisibility(View.VISIBLE);
		pageLayout.loadingView.setVisibility(View.VISIBLE);
		pageLayout.errorText.setVisibility(View.INVISIBLE);
		pageLayout.refreshButton.setVisibility(View.INVISIBLE);
	}

	/**
	 * 显示无数据
	 * 
	 */
	public final void showEmpty() {
		// Leaves processPageView as it is and only swaps the spinner and refresh button for the
		// "暂无记录" text.
		pageLayout.loadingView.setVisibility(View.GONE);
		pageLayout.refreshButton.setVisibility(View.GONE);
		pageLayout.errorText.setVisibility(View.VISIBLE);
		pageLayout.errorText.setText("暂无记录");
	}

	/**
	 * 显示两行描述信息
	 * 
	 */
	public final void showError(String title, String content) {
		// Hides the error text and shows two description lines instead; the overlay itself stays
		// as it was.
		pageLayout.loadingView.setVisibility(View.GONE);
		pageLayout.refreshButton.setVisibility(View.GONE);
		pageLayout.errorText.setVisibility(View.GONE);
		pageLayout.desText1.setVisibility(View.VISIBLE);
		pageLayout.desText1.setText(title);
		pageLayout.desText2.setVisibility(View.VISIBLE);
		pageLayout.desText2.setText(content);
	}

	/**
	 * 淡入界面内容
	 */
	public final void fadeInContent() {
		// Stops the spinner, then fades the refresh button and error text in over 500 ms with one
		// shared animation.
		pageLayout.loadingView.stopAnimations();
		AlphaAnimation animation = new AlphaAnimation(0.0f, 1.0f);
		animation.setDuration(500L);
		pageLayout.refreshButton.startAnimation(animation);
		pageLayout.errorText.startAnimation(animation);
		animation.setAnimationListener(new FadeInListener(this));
	}

	/**
	 * 淡出正在加载覆盖层
	 */
	public final void fadeOutOverlay() {
		// Fades the whole overlay out over 400 ms; FadeOutListener handles its end.
		AlphaAnimation animation = new AlphaAnimation(1.0f, 0.0f);
		animation.setDuration(400L);
		pageLayout.processPageView.startAnimation(animation);
		animation.setAnimationListener(new FadeOutListener(this));
	}

	/******************** 便捷访问方法 ************************/

	/**
	 * 更新页面头部显示内容
	 */
	public final void showMessage(String title, String rightString, String other) {
		// Passes an empty fourth argument, unlike showMessageWithAction.
		pageLayout.updateHeader(title, rightString, other, "");
	}

	/**
	 * 更新页面头部显示内容，带第四项文本
	 */
	public final void showMessageWithAction(String title, String rightString, String other, String action) {
		pageLayout.updateHeader(title, rightString, other, action);
	}

	/**
	 * 显示提示Toast
	 * 
	 * @param msg
	 *            提示消息
	 */
	public final void showToast(String msg) {
		// Null or empty messages are dropped; isResumed is forwarded to the helper.
		if (!StringUtils.isEmpty(msg)) {
			CommonUtils.showToast(msg, isResumed);
		}
	}

	/**
	 * 显示提示
	 * 
	 * @param msg
	 *            提示消息
	 */
	public final void showAlert(String msg) {
		if (!StringUtils.isEmpty(msg)) {
			// Same empty check as showToast, but uses the duration helper with 0.
			CommonUtils.showToastWithDuration(msg, isResumed, 0);
		}
	}

	public static void showToast(BaseActivity activity, String msg) {
		activity.showToast(msg);
	}

	/**
	 * Despite its name, shows a toast like showToast, not a header update.
	 */
	public static void showMessage(BaseActivity activity, String msg) {
		activity.showToast(msg);
	}

	public final void showLongToast(String msg) {
		// Unlike the other toast helpers, it neither skips empty messages nor passes isResumed.
		CommonUtils.showToastLong(msg);
	}

	/** 加载状态：开始、成功、失败 */
	public final void onLoadStart() {
		showList();
	}

	public final void onLoadSuccess() {
		// Success and finish both fade the overlay out; an error fades the error text and refresh
		// button in.
		fadeOutOverlay();
	}

	public final void onLoadFinish() {
		fadeOutOverlay();
	}

	public final void onLoadError() {
		fadeInContent();
	}

	public final void openActivity(Intent intent) {
		startActivitySlide(intent);
	}

	public final void startAnimActivity(Intent intent) {
		startActivitySlide(intent);
	}

	public final void startAnimActivity(Intent intent, int requestCode) {
		startActivityForResultSlide(intent, requestCode);
	}

	/**
	 * 第二个Activity有滑动动画，启动该Activity
	 * 
	 * @param intent
	 * @param requestCode
	 */
	public final void startActivityForResultSlide(final Intent intent, final int requestCode) {
		if (intent != null) {
			// When hosted in a parent activity, the parent starts the new screen and applies the
			// transition, and the result arrives in the parent's onActivityResult, not this one.
			Activity parent = getParent();
			if (parent != null) {
				parent.startActivityForResult(intent, requestCode);
				parent.overridePendingTransition(R.anim.push_left_in,
						R.anim.push_left_out);
			} else {
				startActivityForResult(intent, requestCode);
				overridePendingTransition(R.anim.push_left_in,
						R.anim.push_left_out);
			}
		}
	}
	
	/**
	 * 第二个Activity有滑动动画，启动该Activity
	 * 
	 * @param intent
	 */
	public final void startActivitySlide(final Intent intent) {
		if (intent != null) {
			Activity parent = getParent();
			if (parent != null) {
				parent.startActivity(intent);
				parent.overridePendingTransition(R.anim.push_left_in,
						R.anim.push_left_out);
			} else {
				startActivity(intent);
				overridePendingTransition(R.anim.push_left_in,
						R.anim.push_left_out);
			}
		}
	}

	/**
	 * Activity中返回View的重写父类方法
	 */
	@Override
	public View findViewById(int id) {
		// Once pageLayout exists, lookups search only its view tree.
		return pageLayout != null ? pageLayout.findViewById(id) : super
				.findViewById(id);
	}

	/**
	 * 刷新，默认显示正在加载覆盖层
	 */
	protected void refresh() {
		showList();
	}

	/**
	 * 按钮动作，默认实现了左边按钮事件
	 * 
	 * @param actionType
	 *            按钮类型
	 */
	protected void onHeaderAction(int actionType) {
		// Only the left button (0) has a default action; 1 and 2 do nothing unless overridden.
		if (actionType == 0) {
			goBack();
		}
	}

	protected void onCollectionChanged(int tag, boolean isChecked) {
		if (tag == 0) {
			goBack();
		}
	}

	protected void onTitleClick(int tag, View v) {
		if (tag == 0) {
			goBack();
		}
	}

	/************* 辅助操作 *****************/

	/**
	 * 设置后退模式
	 * 
	 * @param backMode
	 *            后退模式
	 */
	public final void setBackMode(byte backMode) {
		this.backMode = backMode;
	}

	// 拦截，禁用SEARCH键
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Starts true so the SEARCH key is consumed and ignored.
		boolean handled = true;
		switch (keyCode) {
		case KeyEvent.KEYCODE_SEARCH:
			break;
		case KeyEvent.KEYCODE_BACK:
			// Only the first down event acts; auto-repeats while the key is held are consumed with
			// no effect.
			if (event.getRepeatCount() == 0) {
				if (backMode != 0) {// 直接结束当前界面
					// Inside a TabActivity the host is finished too, and the slide-right
					// transition is applied through it.
					if (getParent() instanceof TabActivity) {
						finish();
						getParent().finish();
						getParent().overridePendingTransition(R.anim.push_right_in,
								R.anim.push_right_out);
					} else {
						finish();
						overridePendingTransition(R.anim.push_right_in,
								R.anim.push_right_out);
					}
				} else {// 交给父Activity处理
					// backMode 0 needs a parent activity here, since getParent() is used without a
					// null check.
					handled = getParent().onKeyDown(keyCode, event);
				}
			}
			break;
		default:
			handled = super.onKeyDown(keyCode, event);
			break;
		}
		return handled;
	}

	/**
	 * 后退
	 */
	public final void goBack() {
		// Calls onKeyDown directly with KEYCODE_BACK, so goBack follows the same backMode rules;
		// the new event's repeat count is 0, so the Back branch runs.
		onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.KEYCODE_BACK,
				KeyEvent.ACTION_DOWN));
	}

	@Override
	protected void onDestroy() {
		// 销毁广播
		if (activityContext == this) {
			unregisterReceiver(exitReceiver);
		}
		if (app != null) {
			// activityContext must be an Activity; at most one matching entry is removed, and
			// onResume keeps entries unique.
			Activity activity = (Activity) activityContext;
			for (int i = 0; i < app.activityList.size(); i++) {
				if (app.activityList.get(i) == activity) {
					app.activityList.remove(i);
					break;
				}
			}
		}
		// Runs after the receiver and list cleanup.
		super.onDestroy();
	}
}
