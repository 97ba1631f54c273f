/*
 * Home screen with a pull-to-refresh list of LandInfo, an advert pager, search and menu tiles.
 * onCreate finds the views, then starts AdLoadTask and LandListLoadTask2 with this activity. It
 * wires click, item and refresh helpers that also receive this activity. The public fields and
 * accessors for page number, page index, adverts, selected advert and the database helper are the
 * state those helpers share with it. onCreate also runs a one-time update check, sets the login
 * flag from the stored user ID, registers an image-setting receiver and starts the shared location
 * helper.
 */
package com.solvivo.app.tudi.activity;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solvivo.app.entity.ADInfo;
import com.solvivo.app.entity.LandInfo;
import com.solvivo.app.tudi.BaseActivity;
import com.solvivo.app.tudi.R;
import com.solvivo.app.view.PageLoadingView;
import com.solvivo.app.view.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

import unnamed.AdLoadTask;
import unnamed.AppPrefs;
import unnamed.DatabaseHelper;
import unnamed.ImagePagerAdapter;
import unnamed.ImageSetReceiver;
import unnamed.LandInfoAdapter;
import unnamed.LandListLoadTask2;
import unnamed.LandRefreshCallback;
import unnamed.LocationHelper;
import unnamed.LocationUpdateListener;
import unnamed.Logger;
import unnamed.MenuClickListener;
import unnamed.RecommendItemClickListener;
import unnamed.SearchClickListener;
import unnamed.StringUtils;

public class IndexActivity extends BaseActivity {

	public Context context;
	
	public PullToRefreshListView listView;
	
	public static boolean isFirstLaunch = true;
	
	/**
	 * These helpers are created during instance initialisation, before onCreate runs, so at that
	 * point they receive an activity whose views are not yet looked up.
	 */
	View.OnClickListener onClickListener = new SearchClickListener(this);
	View.OnClickListener onMenuClickListener = new MenuClickListener(this);
	AdapterView.OnItemClickListener onItemClickListener = new RecommendItemClickListener(this);
	
	public LandInfoAdapter listAdapter;

	public List<LandInfo> landInfos = new ArrayList<LandInfo>();
	
	public View pullHeader;
	
	public RelativeLayout errorLayout;
	private RelativeLayout loadingLayout;
	
	private PageLoadingView bottomLoadingView;
	
	LayoutInflater inflater;
	
	RelativeLayout searchLayout;
	
	/**
	 * 搜索框
	 */
	EditText searchInput;
	
	/**
	 * Kept apart from pageNo and changed only through setPageIndex by outside code.
	 */
	private int pageIndex = 0;
	
	/**
	 * Starts at 1. resetPageNumber sets it back to 1, and nextPageNumber and previousPageNumber
	 * step it by one with no bounds check.
	 */
	private int pageNo = 1;
	
	public FrameLayout adLayout;
	
	public ViewPager advertPager;
	
	public LinearLayout advertIndicatorLayout;
	
	public ArrayList<ImageView> advertImages;
	
	public ImageView[] adImageViews;
	
	public String[] adUrls;
	
	public List<ADInfo> adInfos;
	
	public ImagePagerAdapter adAdapter;
	
	private int selectedAdIndex;
	/**
	 * Set true in onResume and cleared only in onDestroy, so it stays true while the activity is
	 * paused.
	 */
	private boolean resumed;
	
	private LocationHelper noticeManager;
	
	ImageSetReceiver imageSetReceiver;
	DatabaseHelper landDataManager;
	
	public LandListLoadTask2 landTask;
	ImageView arrowImage;
	ProgressBar progressBar;
	TextView tipsText;
	
	private LinearLayout landAuctionLayout;
	private LinearLayout landTransferLayout;
	private LinearLayout projectTransferLayout;
	private LinearLayout landDataLayout;
	private LinearLayout landChoicenessLayout;
	private LinearLayout projectChoicenessLayout;
	private LinearLayout landRankingLayout;
	private LinearLayout landAuctionExpressLayout;
	private ImageView pushLandImage;
	private ImageView landNoticeImage;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setupLayout(R.layout.index, 0);
		setBackMode((byte) 0);
		context = this;
		landDataManager = DatabaseHelper.getInstance(context);
		inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
		
		searchLayout = (RelativeLayout) findViewById(R.id.rl_search);
		searchInput = (EditText) findViewById(R.id.et_input);
		pullHeader = findViewById(R.id.pull_header);
		// The pull header starts in its refreshing state, with the progress bar and "refreshing"
		// text shown and the arrow and last-updated text hidden, while the first list load runs.
		progressBar = (ProgressBar) pullHeader.findViewById(R.id.head_progressBar);
		progressBar.setVisibility(View.VISIBLE);
		((TextView)pullHeader.findViewById(R.id.head_lastUpdatedTextView)).setVisibility(View.GONE);
		tipsText = (TextView)pullHeader.findViewById(R.id.head_tipsTextView);
		tipsText.setText("正在刷新...");
		loadingLayout = (RelativeLayout) findViewById(R.id.rl_loading);
		bottomLoadingView = (PageLoadingView) findViewById(R.id.plv_loading_bottom);
		arrowImage = (ImageView) pullHeader.findViewById(R.id.head_arrowImageView);
		arrowImage.setVisibility(View.GONE);
		errorLayout = (RelativeLayout) findViewById(R.id.index_error);
		listView = (PullToRefreshListView) findViewById(R.id.prlv_index);
		
		listAdapter = new LandInfoAdapter(context);
		listView.setAdapterWithUpdateTime(listAdapter);
		landAuctionLayout = (LinearLayout) findViewById(R.id.ll_menu_land_auction);
		landTransferLayout = (LinearLayout) findViewById(R.id.ll_menu_land_transfer);
		projectTransferLayout = (LinearLayout) findViewById(R.id.ll_menu_project_transfer);
		landDataLayout = (LinearLayout) findViewById(R.id.ll_menu_land_data);
		landChoicenessLayout = (LinearLayout) findViewById(R.id.ll_menu_land_choiceness);
		projectChoicenessLayout = (LinearLayout) findViewById(R.id.ll_menu_project_choiceness);
		landRankingLayout = (LinearLayout) findViewById(R.id.ll_menu_land_ranking);
		landAuctionExpressLayout = (LinearLayout) findViewById(R.id.ll_menu_land_auction_express);
		
		advertPager = (ViewPager) findViewById(R.id.vp_index_advert);
		adLayout = (FrameLayout) findViewById(R.id.flayout_ad);
		advertIndicatorLayout = (LinearLayout) findViewById(R.id.llayout_index_indicator);
		
		pushLandImage = (ImageView) findViewById(R.id.iv_pushland);
		landNoticeImage = (ImageView) findViewById(R.id.iv_landnotice);
	
		// Both loads start before the click and refresh listeners are attached. Each task gets
		// this activity and mode byte 0.
		new AdLoadTask(this, (byte) 0).execute();
		
		landTask = new LandListLoadTask2(this, (byte) 0);
		landTask.execute();

		searchLayout.setOnClickListener(onClickListener);
		searchInput.setOnClickListener(onClickListener);
		landAuctionLayout.setOnClickListener(onMenuClickListener);
		landTransferLayout.setOnClickListener(onMenuClickListener);
		projectTransferLayout.setOnClickListener(onMenuClickListener);
		landDataLayout.setOnClickListener(onMenuClickListener);
		landChoicenessLayout.setOnClickListener(onMenuClickListener);
		projectChoicenessLayout.setOnClickListener(onMenuClickListener);
		landRankingLayout.setOnClickListener(onMenuClickListener);
		landAuctionExpressLayout.setOnClickListener(onMenuClickListener);
		
		pushLandImage.setOnClickListener(onMenuClickListener);
		landNoticeImage.setOnClickListener(onMenuClickListener);
		listView.setOnItemClickListener(onItemClickListener);
		// Pull-to-refresh is delegated to LandRefreshCallback, which holds this activity.
		listView.setOnRefreshListener(new LandRefreshCallback(this));
		
		// A separate AppPrefs on this context is used here rather than app.getPrefs().
		AppPrefs preference = new AppPrefs(context);
		// Any stored value other than "1", including a first run, triggers checkUpdate(true) and
		// then stores "1", so later creations skip the check until another value is written.
		if (!preference.getPreference("hasCheckedUpdate", "checkUpdate").equals(
				"1")) {
			// 每次首次加载首页时检测更新
			app.getUpdateManager().checkUpdate(true);
			preference.saveCheckUpdate("1");
		}

		// The empty check runs first so parseInt never sees an empty ID. "42" parses to 42 and
		// sets isLogin, while "0" leaves the flag as it was instead of clearing it.
		if (!StringUtils.isNullOrEmpty(preference.getUserId())
				&& Integer.parseInt(preference.getUserId()) > 0) {
			// 用户已经登陆
			app.isLogin = true;
		}
		
		imageSetReceiver = new ImageSetReceiver(this);
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("broadcast_imageset");
		// Registered for the "broadcast_imageset" action only. It is paired with the
		// unregisterReceiver call in onDestroy.
		registerReceiver(imageSetReceiver, intentFilter);
		
		// 启动监听位置变动
		this.noticeManager = this.app.getLocationHelper();
		this.noticeManager.start();
		// The listener is assigned after start() is called on the helper taken from the
		// application.
		this.noticeManager.listener = new LocationUpdateListener(this);
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		resumed = false;
		// The null check skips unregistering when onCreate ended before the receiver was created.
		if (imageSetReceiver != null) {
			unregisterReceiver(imageSetReceiver);
		}
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		resumed = true;
	}
	
	/**
	 * Static accessor for the private resumed flag of a given instance.
	 */
	public static boolean getResumed(IndexActivity activity) {
		return activity.resumed;
	}

	public final int getPageIndex() {
		return pageIndex;
	}

	public final void setPageIndex(int index) {
		pageIndex = index;
	}

	public final int getPageNumber() {
		return pageNo;
	}

	public final void resetPageNumber() {
		pageNo = 1;
	}

	public final void nextPageNumber() {
		pageNo++;
	}

	public final void previousPageNumber() {
		pageNo--;
	}

	public final DatabaseHelper getDbHelper() {
		return landDataManager;
	}

	public final void setAdInfos(List<ADInfo> list) {
		adInfos = list;
	}

	public final int getSelectedAdIndex() {
		return selectedAdIndex;
	}

	public final void setSelectedAdIndex(int index) {
		selectedAdIndex = index;
	}

	public final ImageView getPushLandImage() {
		return pushLandImage;
	}

	public final ImageView getLandNoticeImage() {
		return landNoticeImage;
	}

	/** The home screen has no location views; location results are only logged. */
	public final void setLocationText(String text) {
		Logger.debug(simpleName, text);
	}

	/**
	 * Like setLocationText, location errors are only written to the debug log.
	 */
	public final void setLocationError(String text) {
		Logger.debug(simpleName, text);
	}

	/**
	 * Coordinates are only logged too.
	 */
	public final void showCoordinates(String text) {
		Logger.debug(simpleName, text);
	}

	/**
	 * A single visibility value drives both the full-page loading layout and the bottom loading
	 * view, so they are always shown or hidden together.
	 */
	public final void setLoadingVisibility(int visibility) {
		loadingLayout.setVisibility(visibility);
		bottomLoadingView.setVisibility(visibility);
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

}
