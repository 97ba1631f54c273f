/*
 * Shows a pull-to-refresh list of land-sale news together with a header image area, and loads both
 * with background tasks as soon as the screen is created. onCreate finds the views, binds an
 * adapter to landSaleList, and attaches the item-click and refresh listeners. It then starts a
 * LandSaleNewsTask for the list and a LandSaleHeadlineTask for the header. The page counter, the
 * views and the load callbacks are reached from outside through static methods that take the
 * activity as a parameter. The two static flags are shared by every instance of the screen.
 */
package com.solvivo.app.tudi.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.solvivo.app.entity.LandSaleInfo;
import com.solvivo.app.tudi.BaseActivity;
import com.solvivo.app.tudi.MyApplication;
import com.solvivo.app.tudi.R;
import com.solvivo.app.view.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

import unnamed.LandSaleAdapter;
import unnamed.LandSaleFilterListener;
import unnamed.LandSaleHeadlineTask;
import unnamed.LandSaleNewsTask;
import unnamed.SaleItemClickListener;

public class LandSaleActivity extends BaseActivity {

	/**
	 * Static, so the value is shared by every instance and stays set across recreations of the
	 * activity within the same process.
	 */
	public static boolean firstLoad = true;

	// 标识是否正在加载更多
	public static boolean loadingMore = false;

	/**
	 * A fresh LandSaleNewsTask is built on each refresh, and the task field is replaced, so it
	 * always refers to the most recent load.
	 */
	@Override
	protected final void refresh() {
		super.refresh();
		task = new LandSaleNewsTask(this, (byte) 0);
		task.execute();
	}

	private FrameLayout firstFrame;
	private FrameLayout secondFrame;
	private TextView firstTextView;
	private TextView secondTextView;

	/**
	 * The page counter starts at 1 and is changed only through the static reset, increase and
	 * decrease methods below.
	 */
	private int pageIndex = 1;

	/**
	 * The adapter is given this same list in onCreate, so items added to it are what the list view
	 * shows after the adapter is notified.
	 */
	public List<LandSaleInfo> landSaleList = new ArrayList<LandSaleInfo>();
	public PullToRefreshListView listView;
	private LandSaleAdapter adapter;
	private LandSaleNewsTask task;
	private RelativeLayout errorLayout;
	private View headerView;
	private LinearLayout headImageLayout;
	ProgressBar progressBar;
	TextView tipsTextView;

	private ImageLoader imageLoader = ImageLoader.getInstance();

	/**
	 * The static methods from here on take the activity as an argument and expose its private
	 * fields and protected load callbacks to code outside the class.
	 */
	public static int resetPageIndex(LandSaleActivity activity) {
		activity.pageIndex = 1;
		return 1;
	}

	public static LandSaleAdapter setAdapter(LandSaleActivity activity, LandSaleAdapter adapter) {
		activity.adapter = adapter;
		return adapter;
	}

	public static LandSaleNewsTask setTask(LandSaleActivity activity, LandSaleNewsTask task) {
		activity.task = task;
		return task;
	}

	public static void openFromList(LandSaleActivity activity, Intent intent) {
		activity.openActivity(intent);
	}

	public static LandSaleNewsTask getTask(LandSaleActivity activity) {
		return activity.task;
	}

	public static void openFromHeader(LandSaleActivity activity, Intent intent) {
		activity.openActivity(intent);
	}

	// 返回自增前的页码
	public static int increasePageIndex(LandSaleActivity activity) {
		// Post-increment: if pageIndex is 3, this returns 3 and leaves the field at 4.
		return activity.pageIndex++;
	}

	public static int getPageIndex(LandSaleActivity activity) {
		return activity.pageIndex;
	}

	/**
	 * notifyLoadError, reportLoadError and handleLoadError all call the same onLoadError callback.
	 */
	public static void notifyLoadError(LandSaleActivity activity) {
		activity.onLoadError();
	}

	public static ProgressBar getProgressBar(LandSaleActivity activity) {
		return activity.progressBar;
	}

	public static RelativeLayout getErrorLayout(LandSaleActivity activity) {
		return activity.errorLayout;
	}

	public static TextView getFirstTextView(LandSaleActivity activity) {
		return activity.firstTextView;
	}

	public static TextView getSecondTextView(LandSaleActivity activity) {
		return activity.secondTextView;
	}

	public static FrameLayout getFirstFrame(LandSaleActivity activity) {
		return activity.firstFrame;
	}

	public static FrameLayout getSecondFrame(LandSaleActivity activity) {
		return activity.secondFrame;
	}

	public static LinearLayout getHeadImageLayout(LandSaleActivity activity) {
		return activity.headImageLayout;
	}

	public static void notifyLoadStart(LandSaleActivity activity) {
		activity.onLoadStart();
	}

	public static View getHeaderView(LandSaleActivity activity) {
		return activity.headerView;
	}

	public static void reportLoadError(LandSaleActivity activity) {
		activity.onLoadError();
	}

	public static Context contextOf(LandSaleActivity activity) {
		return activity.activityContext;
	}

	public static LandSaleAdapter getAdapter(LandSaleActivity activity) {
		return activity.adapter;
	}

	public static MyApplication getApp(LandSaleActivity activity) {
		return activity.app;
	}

	public static MyApplication appOf(LandSaleActivity activity) {
		return activity.app;
	}

	public static void notifyLoadSuccess(LandSaleActivity activity) {
		activity.onLoadSuccess();
	}

	// 返回自减前的页码
	public static int decreasePageIndex(LandSaleActivity activity) {
		// Post-decrement: if pageIndex is 4, this returns 4 and leaves the field at 3, which can
		// step back after a failed page load.
		return activity.pageIndex--;
	}

	public static void handleLoadError(LandSaleActivity activity) {
		activity.onLoadError();
	}

	public static Context getActivityContext(LandSaleActivity activity) {
		return activity.activityContext;
	}

	/**
	 * The views must be looked up before the tasks start, because the tasks reach them through the
	 * static getters.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setupLayout(R.layout.land_sale, 3);
		showMessage("返回", "土拍快讯", null);
		errorLayout = (RelativeLayout) findViewById(R.id.index_error);

		headerView = findViewById(R.id.pull_header);
		progressBar = (ProgressBar) headerView.findViewById(R.id.head_progressBar);
		// The pull header is put into its refreshing state by hand, with the spinner shown and the
		// time hidden, because the first load starts without any pull gesture.
		progressBar.setVisibility(View.VISIBLE);
		TextView lastUpdatedTextView = (TextView) headerView.findViewById(R.id.head_lastUpdatedTextView);
		lastUpdatedTextView.setVisibility(View.GONE);
		tipsTextView = (TextView) headerView.findViewById(R.id.head_tipsTextView);
		tipsTextView.setText("正在刷新...");
		headImageLayout = (LinearLayout) findViewById(R.id.llHeadImage);

		firstFrame = (FrameLayout) findViewById(R.id.frame1);
		secondFrame = (FrameLayout) findViewById(R.id.frame2);
		firstTextView = (TextView) findViewById(R.id.tv1);
		secondTextView = (TextView) findViewById(R.id.tv2);

		listView = (PullToRefreshListView) findViewById(R.id.prlv_index);

		// The adapter must exist before setAdapterWithUpdateTime and before the first task runs,
		// since results go through getAdapter.
		adapter = new LandSaleAdapter(activityContext, landSaleList);
		listView.setAdapterWithUpdateTime(adapter);

		// 点击土拍快讯的topic
		listView.setOnItemClickListener(new SaleItemClickListener(this));
		// 提供下拉刷新的接口
		listView.setOnRefreshListener(new LandSaleFilterListener(this));
		// 开启异步线程，获取数据
		task = new LandSaleNewsTask(this, (byte) 0);
		task.execute();

		// The headline task runs alongside the news task, with no ordering between their results.
		new LandSaleHeadlineTask(this, (byte) 0).execute();
	}

}
