/*
 * Shows one of three push-feed lists, chosen by the currentFlag extra: land auction, land transfer
 * or project transfer. The list is filtered by a Sift taken from the intent or a default one.
 * onCreate sets up the pull header and list, then starts PushInfoLoadTask; the load task,
 * row-click and pull-to-refresh listeners work through the static accessors and the shared static
 * infoList and flags. refresh advances pageIndex and loads the next page. The header action opens
 * the subscription settings, and a RESULT_OK coming back from there is passed on to this screen's
 * caller before it closes.
 */
package com.solvivo.app.tudi.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.solvivo.app.entity.KV;
import com.solvivo.app.entity.ListInfo;
import com.solvivo.app.entity.Sift;
import com.solvivo.app.tudi.BaseActivity;
import com.solvivo.app.tudi.MyApplication;
import com.solvivo.app.tudi.R;
import com.solvivo.app.view.PullToRefreshListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import unnamed.AppPrefs;
import unnamed.AreaDao;
import unnamed.DatabaseHelper;
import unnamed.LandChangeAdapter;
import unnamed.LandZpgAdapter;
import unnamed.PushInfoItemClickListener;
import unnamed.PushInfoLoadTask;
import unnamed.PushInfoRefreshListener;

/**
 * 主要实现三种功能的浏览
 *
 */
public class PushInfoActivity extends BaseActivity {
	/**
	 * currentFlag is 1, 2 or 3 and picks both the title and the type sent to the subscription
	 * screen; it defaults to 1.
	 */
	private int currentFlag = 1;
	private String userId;

	private int pageIndex = 1;
	
	/**
	 * kvMap starts as an empty map so it is non-null before onResume replaces it with the
	 * application's map.
	 */
	public HashMap<String, KV> kvMap = new HashMap<String, KV>();
	
	public static boolean isRefreshing = false;
	public static boolean isFirstLoad = true;

	public static List<ListInfo> infoList = new ArrayList<ListInfo>();
	
	/**
	 * The simple name is "PushInfoActivity", exposed by getSimpleName for outside classes.
	 */
	private static String simpleName2 = PushInfoActivity.class.getSimpleName();

	DatabaseHelper dataManager;
	DatabaseHelper cacheManager;

	public PullToRefreshListView listView;

	LinearLayout allLayout;
	LinearLayout searchBar;

	TextView totalNumText;

	//网络获取失败时的布局变量
	TextView noResultText;

	public View pullHeader;
	ProgressBar headProgressBar;
	TextView headTipsText;
	ImageView headArrowImage;

	public Sift sift;

	public LandZpgAdapter adapter;
	public LandChangeAdapter filterAdapter;
	//local data
	AreaDao dataLoader;
	
	public PushInfoLoadTask loadTask;

	AdapterView.OnItemClickListener itemClickListener = new PushInfoItemClickListener(
			PushInfoActivity.this);

	public static int getCurrentFlag(PushInfoActivity activity) {
		return activity.currentFlag;
	}

	public static int getPageIndex(PushInfoActivity activity) {
		return activity.pageIndex;
	}

	public static void incrementPageIndex(PushInfoActivity activity) {
		activity.pageIndex++;
	}

	public static void decrementPageIndex(PushInfoActivity activity) {
		activity.pageIndex--;
	}

	public static void resetPageIndex(PushInfoActivity activity) {
		activity.pageIndex = 1;
	}

	public static String getUserId(PushInfoActivity activity) {
		return activity.userId;
	}

	public static String getSimpleName() {
		return simpleName2;
	}

	public static Context getContext(PushInfoActivity activity) {
		return activity.activityContext;
	}

	/**
	 * getContext, getAppContextL and getAppContextM all return the same activityContext; the three
	 * getTudiApp variants all return the same app.
	 */
	public static Context getAppContextL(PushInfoActivity activity) {
		return activity.activityContext;
	}

	public static Context getAppContextM(PushInfoActivity activity) {
		return activity.activityContext;
	}

	public static MyApplication getTudiApp(PushInfoActivity activity) {
		return activity.app;
	}

	public static MyApplication getTudiAppC(PushInfoActivity activity) {
		return activity.app;
	}

	public static MyApplication getTudiAppD(PushInfoActivity activity) {
		return activity.app;
	}

	public static void startIntent(PushInfoActivity activity, Intent intent) {
		activity.startActivitySlide(intent);
	}

	/**
	 * This static overload shows a toast, unlike the three-argument instance showMessage that sets
	 * the title bar.
	 */
	public static void showMessage(PushInfoActivity activity, String message) {
		activity.showToast(message);
	}

	/** Loading overlay, shown before the first page loads. */
	public static void refreshPage(PushInfoActivity activity) {
		activity.showList();
	}

	/** Hides the loading overlay once a page has arrived. */
	public static void loadNextPage(PushInfoActivity activity) {
		activity.fadeOutOverlay();
	}

	/** Failed state with its refresh button. */
	public static void reloadPage(PushInfoActivity activity) {
		activity.fadeInContent();
	}

	/** Called right after reloadPage on a failure; the failed state is already showing. */
	public static void reloadFromServer(PushInfoActivity activity) {
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setupLayout(R.layout.land_zpg, 3);

		currentFlag = getIntent().getIntExtra("currentFlag", 1);
		
		// A flag outside 1 to 3 leaves the title bar unset.
		switch(currentFlag){
			case 1:
				this.showMessage("返回", "土地招拍挂信息", "");
				break;
			case 2:
				this.showMessage("返回", "土地转让信息", "");
				break;
			case 3:
				this.showMessage("返回", "项目转让信息", "");
				break;
		}
		
		dataManager = DatabaseHelper.getInstance(this.activityContext);

		allLayout = (LinearLayout) findViewById(R.id.all_layout);

		searchBar = (LinearLayout) findViewById(R.id.search_bar);
		searchBar.setVisibility(View.GONE);

		totalNumText = (TextView) findViewById(R.id.total_num);

		pullHeader = findViewById(R.id.pull_header);
		headProgressBar = (ProgressBar) pullHeader
				.findViewById(R.id.head_progressBar);
		headProgressBar.setVisibility(View.VISIBLE);
		((TextView) pullHeader.findViewById(R.id.head_lastUpdatedTextView))
				.setVisibility(View.GONE);
		headTipsText = ((TextView) pullHeader
				.findViewById(R.id.head_tipsTextView));
		headTipsText.setText("正在刷新...");
		headArrowImage = ((ImageView) pullHeader
				.findViewById(R.id.head_arrowImageView));
		headArrowImage.setVisibility(View.GONE);

		listView = (PullToRefreshListView) findViewById(R.id.prlv_index);
		
		noResultText = (TextView) findViewById(R.id.no_result);
		noResultText.setVisibility(View.GONE);
		//筛选数据，获取传过来的数据，如果传过来的是一个空的则创建一个默认的筛选实例
		if(getIntent().getSerializableExtra("sift")!=null){
			sift = (Sift)getIntent().getSerializableExtra("sift");
		}else {
			sift = new Sift();
		}
		totalNumText.setText(sift.toString());
		
		userId = (new AppPrefs(this.activityContext)).getUserId();

		// The first load starts before the click and refresh listeners are attached below.
		new PushInfoLoadTask(this).execute();

		listView.setOnItemClickListener(itemClickListener);
		listView.setOnRefreshListener(new PushInfoRefreshListener(
				PushInfoActivity.this));
	}

	@Override
	protected final void onHeaderAction(int index) {
		super.onHeaderAction(index);
		switch (index) {
		case 1:
			// The current filter and feed type are handed over, and request code 6 is the one
			// onActivityResult watches.
			Intent intent = new Intent(activityContext, SubscriptionSetActivity.class);
			intent.putExtra("sift", sift);
			intent.putExtra("type", currentFlag);
			intent.putExtra("from", "pushInfoActivity");
			startActivityForResultSlide(intent, 6);
			break;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// These three fields are taken from the application again on every resume, not only at
		// creation.
		dataLoader = this.app.getAreaDao();
		cacheManager = this.app.getDatabaseHelper();
		kvMap = this.app.getKvMap();
	}

	/**
	 * 加载下一页数据
	 */
	@Override
	protected final void refresh() {
		super.refresh();
		// pageIndex moves forward before the task runs, so each refresh asks for the next page.
		// Only this path keeps the task in loadTask; the task started in onCreate is not stored.
		pageIndex += 1;
		this.loadTask = new PushInfoLoadTask(this);
		this.loadTask.execute();
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		// 筛选
		case 6:
			// Passing RESULT_OK on and finishing leaves the caller to reload with the new
			// subscription settings.
			if (resultCode == RESULT_OK) {
				setResult(RESULT_OK); 
				finish();
			}
			break;
		default:
			break;
		}
	}
}
