/*
 * Shows the user's saved subscriptions and switches between two panels, subscription and
 * subscription_info, by toggling their visibility. onCreate binds the views, attaches listener
 * objects that each get this activity, and starts a LoadSubscriptionsTask. The static accessors
 * below let those listener and task classes read and write private state such as siftList,
 * selectedPosition and userId. Header action 1 brings up the subscription panel, while the back
 * key or an OK result from SubscriptionSetActivity brings back subscription_info. Row actions
 * either start a SiftLoadTask for a position or open the edit screen with request code 6.
 */
package com.solvivo.app.tudi.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.solvivo.app.entity.Sift;
import com.solvivo.app.tudi.BaseActivity;
import com.solvivo.app.tudi.R;

import java.util.List;

import unnamed.AppPrefs;
import unnamed.AddSubscriptionClickListener;
import unnamed.AlertDialogBuilder;
import unnamed.DeleteSubscriptionClickListener;
import unnamed.DismissDialogListener2;
import unnamed.LoadSubscriptionsTask;
import unnamed.SiftLoadTask;
import unnamed.SubscriptionActionListener;
import unnamed.SubscriptionAdapter;
import unnamed.SubscriptionItemClickListener2;
import unnamed.SubscriptionItemLongClickListener;
import unnamed.SubscriptionScrollListener;

public class SubscriptionsActivity extends BaseActivity
		implements SubscriptionActionListener {

	private FrameLayout subscriptionInfoLayout;
	private LinearLayout subscriptionLayout;

	private ListView listView;
	private TextView headerText;

	private TextView zpgText;
	private TextView tdzrText;
	private TextView xmzrText;

	private int selectedPosition;
	private String userId;
	private List<Sift> siftList;
	public SubscriptionAdapter adapter;

	/**
	 * Each listener is created with this activity when the activity object is constructed, before
	 * onCreate binds any views; onCreate attaches them to the list and the three category texts.
	 */
	AdapterView.OnItemClickListener itemClickListener = new SubscriptionItemClickListener2(
			this);
	AdapterView.OnItemLongClickListener itemLongClickListener = new SubscriptionItemLongClickListener(
			this);
	AbsListView.OnScrollListener scrollListener = new SubscriptionScrollListener(
			this);
	View.OnClickListener clickListener = new AddSubscriptionClickListener(this);

	/**
	 * Static accessors give outside classes access to private fields and methods; each setter
	 * returns the value it stored, so a caller can assign and use it in one expression.
	 */
	public static int setSelectedPosition(SubscriptionsActivity activity,
			int selectedPosition) {
		activity.selectedPosition = selectedPosition;
		return selectedPosition;
	}

	public static List<Sift> getSiftList(SubscriptionsActivity activity) {
		return activity.siftList;
	}

	public static List setSiftList(SubscriptionsActivity activity, List list) {
		activity.siftList = list;
		return list;
	}

	/**
	 * Uses request code 6, the same code onAction uses for editing, and onActivityResult reacts to
	 * any OK result whatever its request code.
	 */
	public static void startSetForResult(SubscriptionsActivity activity,
			Intent intent) {
		activity.startActivityForResultSlide(intent, 6);
	}

	// asks the user before removing the given subscription
	public static void showCancelDialog(SubscriptionsActivity activity,
			Sift sift) {
		// The positive button hands the given Sift to DeleteSubscriptionClickListener, and the
		// negative button only dismisses through DismissDialogListener2.
		AlertDialogBuilder builder = new AlertDialogBuilder(activity);
		builder.title = "取消订阅";
		builder.message = "是否确认取消该订阅？";
		builder.setPositiveButton("确定",
				new DeleteSubscriptionClickListener(activity, sift))
				.setNegativeButton("取消", new DismissDialogListener2(activity))
				.create().show();
	}

	/**
	 * showToast, showHint, showMessage and showError all forward to the same base showToast, so
	 * callers differ only by name.
	 */
	public static void showToast(SubscriptionsActivity activity, String s) {
		activity.showToast(s);
	}

	public static int getSelectedPosition(SubscriptionsActivity activity) {
		return activity.selectedPosition;
	}

	public static void showHint(SubscriptionsActivity activity, String s) {
		activity.showToast(s);
	}

	public static String getUserId(SubscriptionsActivity activity) {
		return activity.userId;
	}

	public static void showMessage(SubscriptionsActivity activity, String s) {
		activity.showToast(s);
	}

	/**
	 * All five Context getters in this class return the same activityContext.
	 */
	public static Context getActivityContext(SubscriptionsActivity activity) {
		return activity.activityContext;
	}

	public static void showError(SubscriptionsActivity activity, String s) {
		activity.showToast(s);
	}

	public static void refreshPage(SubscriptionsActivity activity) {
		activity.showList();
	}

	public static void reloadPage(SubscriptionsActivity activity) {
		activity.fadeOutOverlay();
	}

	public static LinearLayout getSubscriptionLayout(
			SubscriptionsActivity activity) {
		return activity.subscriptionLayout;
	}

	public static FrameLayout getSubscriptionInfoLayout(
			SubscriptionsActivity activity) {
		return activity.subscriptionInfoLayout;
	}

	public static Context getCurrentContext(SubscriptionsActivity activity) {
		return activity.activityContext;
	}

	public static ListView getListView(SubscriptionsActivity activity) {
		return activity.listView;
	}

	public static void refreshSubscriptions(SubscriptionsActivity activity) {
		activity.fadeInContent();
	}

	public static Context getViewContext(SubscriptionsActivity activity) {
		return activity.activityContext;
	}

	public static Context getHostContext(SubscriptionsActivity activity) {
		return activity.activityContext;
	}

	public static Context getOwnerContext(SubscriptionsActivity activity) {
		return activity.activityContext;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setupLayout(R.layout.activity_subscriptions, 3);
		// The same three header labels are set again in onKeyDown and onActivityResult whenever
		// subscription_info is shown again.
		showMessage("返回", "我的订阅", "设置");

		this.subscriptionLayout = ((LinearLayout) findViewById(R.id.subscription));
		this.subscriptionInfoLayout = ((FrameLayout) findViewById(R.id.subscription_info));

		this.zpgText = ((TextView) findViewById(R.id.tv_zpg));
		this.tdzrText = ((TextView) findViewById(R.id.tv_tdzr));
		this.xmzrText = ((TextView) findViewById(R.id.tv_xmzr));

		this.listView = ((ListView) findViewById(R.id.lv));
		this.headerText = ((TextView) findViewById(R.id.header));
		this.headerText.setOnClickListener(null);

		// The three category texts share one AddSubscriptionClickListener, which must tell them
		// apart by the clicked view.
		this.listView.setOnScrollListener(this.scrollListener);
		this.zpgText.setOnClickListener(this.clickListener);
		this.tdzrText.setOnClickListener(this.clickListener);
		this.xmzrText.setOnClickListener(this.clickListener);
		this.listView.setOnItemLongClickListener(this.itemLongClickListener);
		this.listView.setOnItemClickListener(this.itemClickListener);

		loadData();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	/**
	 * userId is read from preferences before the load starts, and getUserId returns that field. An
	 * AsyncTask instance can execute only once, so each load builds a new task.
	 */
	private void loadData() {
		this.userId = new AppPrefs(this.activityContext).getUserId();

		LoadSubscriptionsTask loadSubscriptionsTask = new LoadSubscriptionsTask(
				this, (byte) 0);
		loadSubscriptionsTask.execute(new String[0]);
	}

	/**
	 * Types 1 to 3 pick a title. Any other type leaves the empty string, so the header becomes
	 * blank; for example, type 4 clears it.
	 */
	public final void setHeaderTitle(int type) {
		String headerTitle = "";
		switch (type) {
		case 1:
			headerTitle = "土地招拍挂信息";
			break;
		case 2:
			headerTitle = "土地转让信息";
			break;
		case 3:
			headerTitle = "项目转让信息";
			break;
		}
		this.headerText.setText(headerTitle);
	}

	@Override
	protected final void onHeaderAction(int type) {
		// Type 1 hides subscription_info and shows the subscription panel with a two-label header.
		// Type 0 leaves the screen. Other types do nothing.
		if (type == 1) {
			// INVISIBLE keeps the list's space while it is hidden.
			this.subscriptionLayout.setVisibility(View.VISIBLE);
			this.subscriptionInfoLayout.setVisibility(View.INVISIBLE);
			showMessage("返回", "选择订阅类目", null);
		}
		if (type == 0) {
			goBack();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Back falls through to default handling when there are no subscriptions (null or size
			// 0) or subscription_info is already shown. With an empty list the subscription panel
			// cannot be left for an empty subscription_info. Otherwise back is consumed and only
			// swaps the panels.
			if ((this.siftList == null) || (this.siftList.size() == 0)
					|| (this.subscriptionInfoLayout.getVisibility() == View.VISIBLE)) {
				return super.onKeyDown(keyCode, event);
			}

			this.subscriptionLayout.setVisibility(View.INVISIBLE);
			this.subscriptionInfoLayout.setVisibility(View.VISIBLE);
			showMessage("返回", "我的订阅", "设置");
			return true;
		}
		// Every other key goes to the default handling.
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected final void refresh() {
		super.refresh();
		LoadSubscriptionsTask loadSubscriptionsTask = new LoadSubscriptionsTask(
				this, (byte) 0);
		loadSubscriptionsTask.execute(new String[0]);
	}

	@Override
	public final void onAction(View v, int position) {

		// Only the look and modify views of a row are handled; clicks on any other view id are
		// ignored.
		switch (v.getId()) {

		case R.id.tv_item_msg_look:
			// The row position is passed as the only task parameter.
			SiftLoadTask siftLoadTask = new SiftLoadTask(this, (byte) 0);
			siftLoadTask.execute(new Integer[] { Integer.valueOf(position) });
			break;

		case R.id.tv_item_msg_modify:
			Intent intent = new Intent(this.activityContext,
					SubscriptionSetActivity.class);
			intent.putExtra("sift", siftList.get(position));
			// Sift.type is a String, and Integer.parseInt throws NumberFormatException if it is
			// not numeric. position must be within siftList.
			intent.putExtra("type", Integer.parseInt(siftList.get(position).type));
			intent.putExtra("from", "pushInfoActivity");
			startActivityForResultSlide(intent, 6);

			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A cancelled edit leaves the screen and data unchanged.
		if (resultCode == RESULT_OK) {
			// The panel swap and header reset must happen before loadData so that the reloaded
			// list appears on the subscription_info side.
			this.subscriptionLayout.setVisibility(View.INVISIBLE);
			this.subscriptionInfoLayout.setVisibility(View.VISIBLE);
			showMessage("返回", "我的订阅", "设置");
			loadData();
		}
	}
}
