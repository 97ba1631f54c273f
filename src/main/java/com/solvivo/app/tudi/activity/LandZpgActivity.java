/*
 * Shows a paged list of land listings in one of three kinds, chosen by the `currentFlag` intent
 * extra (1 招拍挂, 2 土地转让, 3 项目转让), with a filter bar whose buttons open a popup of up to three
 * cascading lists. The `Sift` object holds all filter state: the label-mapping methods turn a
 * chosen Chinese label into the id fields sent with a query, and the `p*` fields hold list
 * positions as strings. `LandListQueryTask` and the listener classes read and write the activity's
 * private state through the many static accessors below. `onCreate` builds `sift` from the intent
 * and either queries at once or starts location first. `onResume` fetches the area DAO and `kvMap`
 * that the popup builders need.
 */
package com.solvivo.app.tudi.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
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

import unnamed.AreaDao;
import unnamed.AlertDialogBuilder;
import unnamed.ChooseItemAdapter;
import unnamed.CommonUtils;
import unnamed.DatabaseHelper;
import unnamed.FilterItemClickListener;
import unnamed.HeaderLayout;
import unnamed.LandChangeAdapter;
import unnamed.LandListQueryTask;
import unnamed.LandZpgAdapter;
import unnamed.LandZpgCloseClickListener;
import unnamed.LandZpgDismissListener;
import unnamed.LandZpgFilterItemClickListener;
import unnamed.LandZpgItemClickListener;
import unnamed.LandZpgLoadMoreListener;
import unnamed.LandZpgLocationListener;
import unnamed.LandZpgMenuClickListener;
import unnamed.LandZpgPullDownListener;
import unnamed.LandZpgSubscribeClickListener;
import unnamed.LandZpgTabItemClickListener;
import unnamed.LocationHelper;
import unnamed.RegionItemClickListener2;
import unnamed.StringUtils;
import unnamed.TypeGroupAdapter;

/**
 * 土地列表页（招拍挂、土地转让、项目转让）
 */
public class LandZpgActivity extends BaseActivity {
	/**
	 * Static, so their values are shared by every instance and outlive any single activity object.
	 */
	public static boolean initialLoad = true, refreshing = false;

	private static String TAG = LandZpgActivity.class.getSimpleName();

	LinearLayout allLayout, searchBar;
	TextView tipsTextView;
	/**
	 * Public so the filter listeners can write the chosen label back onto the bar buttons and
	 * update the result count and empty view.
	 */
	public TextView areaText, usingText, stateText, moreText, totalNumText, noResultView;
	public View pullHeader;
	RelativeLayout menuBtnArea, menuBtnUsing, menuBtnState, moreButton;
	ImageView arrowImageView;
	public Dialog locationDialog;
	public LandZpgAdapter locationLoader;
	/**
	 * `childAdapter` drives the second popup column and `subChildAdapter` the third. Each is
	 * replaced whenever that column is rebuilt.
	 */
	public ChooseItemAdapter<String> childAdapter, subChildAdapter;
	/**
	 * `options` holds the labels of the second column from its last build and `cityOptions` those
	 * of the third. `setupCityLevel` reads `options` by index, so `setupRegionLevel` must fill it
	 * first.
	 */
	public String[] options, cityOptions;

	public LandChangeAdapter changeAdapter;

	/**
	 * `regionCache` is set in `onCreate`. `provinceCache` is set only in `onResume`.
	 */
	DatabaseHelper regionCache, provinceCache;

	/**
	 * Filter state sent with each query. The position fields are numeric strings indexing popup
	 * lists, and `showFilterPopup` gives "0" and "-1" their own cases.
	 */
	public Sift sift;
	public PullToRefreshListView listView;
	public AreaDao dataSource;
	public LandListQueryTask loadTask;

	float screenDensity;

	private LinearLayout popupView;
	private LinearLayout popupContainer;
	private RelativeLayout anchorView;
	private ListView rootCategoryList, groupTypeList, childList, subChildList;
	private FrameLayout childLayout, subChildLayout;
	LayoutInflater inflater;
	ProgressBar headProgressBar;
	private PopupWindow regionPopup, groupTypePopup;
	/**
	 * Filter codes stay -1 until a popup sets them. `filterType` becomes 1004 or 1005 for the area
	 * popups, or one of 1001, 1002, 1008, 1009, 1011, 1012, 1013 for the "more" popup.
	 * `subFilterType` becomes 1005 or 1006.
	 */
	private int screenWidth, screenHeight, filterType = -1, subFilterType = -1;

	private boolean alertShown = false;
	/**
	 * Stays -1 until `setMorePos` stores a value.
	 */
	private int morePos = -1;

	/**
	 * `currentFlag` picks the listing kind (1, 2 or 3), which selects titles, labels, id mappings
	 * and stat events. `pageIndex` is 1-based and is reset to 1 before every fresh query.
	 */
	private int currentFlag = 1, pageIndex = 1, regionPos = -1, provincePos = -1, cityPos = -1, cityIdx = -1;
	/**
	 * Defaults are empty strings rather than null, so `fromPage.equals(...)` needs no null check.
	 */
	private String regionName = "", provinceName = "", cityName = "", fromPage = "";
	private ArrayList<ListInfo> listInfos = new ArrayList<ListInfo>();
	/**
	 * Keys are "<field>;<currentFlag>", such as "status;2". Values are ";"-separated option
	 * labels. `onResume` replaces this map with the application's map.
	 */
	public HashMap<String, KV> kvMap = new HashMap<String, KV>();
	public HashMap<Integer, Sift> siftByRegion = new HashMap<Integer, Sift>();
	public HashMap<Integer, Sift> siftByProvince = new HashMap<Integer, Sift>();

	/**
	 * These arrays are parallel and go together to `TypeGroupAdapter`: entry i of `typeNames` uses
	 * icon i of `typeIcons`. They must stay the same length and order.
	 */
	private String typeNames[] = { "土地招拍挂", "土地转让", "项目转让" };
	private int[] typeIcons = { R.drawable.small_zpg_mark, R.drawable.small_tdzr_mark, R.drawable.small_xmzr_mark };

	/**
	 * Created when the object is constructed, so each listener holds this activity from the start.
	 */
	AdapterView.OnItemClickListener itemClickListener = new LandZpgItemClickListener(this);

	View.OnClickListener clickListener = new LandZpgMenuClickListener(this);

	// 供监听器与查询任务访问的静态方法
	public static int getRegionPos(LandZpgActivity landzpgactivity) {
		return landzpgactivity.regionPos;
	}

	public static String getRegionName(LandZpgActivity landzpgactivity) {
		return landzpgactivity.regionName;
	}

	public static Context getContext(LandZpgActivity landzpgactivity) {
		return landzpgactivity.activityContext;
	}

	public static ListView getSubChildList(LandZpgActivity landzpgactivity) {
		return landzpgactivity.subChildList;
	}

	public static String getProvinceName(LandZpgActivity landzpgactivity) {
		return landzpgactivity.provinceName;
	}

	public static Context contextOf(LandZpgActivity landzpgactivity) {
		return landzpgactivity.activityContext;
	}

	public static int getSubFilterType(LandZpgActivity landzpgactivity) {
		return landzpgactivity.subFilterType;
	}

	public static int getProvincePos(LandZpgActivity landzpgactivity) {
		return landzpgactivity.provincePos;
	}

	public static int getCityIdx(LandZpgActivity landzpgactivity) {
		return landzpgactivity.cityIdx;
	}

	public static String getCityName(LandZpgActivity landzpgactivity) {
		return landzpgactivity.cityName;
	}

	public static HeaderLayout getPageLayout(LandZpgActivity landzpgactivity) {
		return landzpgactivity.pageLayout;
	}

	public static HeaderLayout pageLayoutOf(LandZpgActivity landzpgactivity) {
		return landzpgactivity.pageLayout;
	}

	public static HeaderLayout obtainPageLayout(LandZpgActivity landzpgactivity) {
		return landzpgactivity.pageLayout;
	}

	public static PopupWindow getGroupTypePopup(LandZpgActivity landzpgactivity) {
		return landzpgactivity.groupTypePopup;
	}

	public static int getPageIndex(LandZpgActivity landzpgactivity) {
		return landzpgactivity.pageIndex;
	}

	public static void notifyLoadStart(LandZpgActivity landzpgactivity) {
		landzpgactivity.onLoadStart();
	}

	public static void notifyLoadFinish(LandZpgActivity landzpgactivity) {
		landzpgactivity.onLoadFinish();
	}

	public static Context getActivityContext(LandZpgActivity landzpgactivity) {
		return landzpgactivity.activityContext;
	}

	public static Context activityContextOf(LandZpgActivity landzpgactivity) {
		return landzpgactivity.activityContext;
	}

	public static MyApplication getApp(LandZpgActivity landzpgactivity) {
		return landzpgactivity.app;
	}

	public static void finishLoad(LandZpgActivity landzpgactivity) {
		landzpgactivity.onLoadFinish();
	}

	public static void notifyLoadError(LandZpgActivity landzpgactivity) {
		landzpgactivity.onLoadError();
	}

	public static int decrementPageIndex(LandZpgActivity landzpgactivity) {
		// Post-decrement returns the value before the change. With `pageIndex` 3, the call returns
		// 3 and leaves 2.
		return landzpgactivity.pageIndex--;
	}

	public static void completeLoad(LandZpgActivity landzpgactivity) {
		landzpgactivity.onLoadFinish();
	}

	public static Context obtainContext(LandZpgActivity landzpgactivity) {
		return landzpgactivity.activityContext;
	}

	public static Context fetchContext(LandZpgActivity landzpgactivity) {
		return landzpgactivity.activityContext;
	}

	public static String getLocationText(Sift sift) {
		return joinLocationText(sift);
	}

	public static ArrayList getListInfos(LandZpgActivity landzpgactivity) {
		return landzpgactivity.listInfos;
	}

	/**
	 * Replaces the list reference itself, so anyone still holding the old list no longer sees the
	 * activity's data.
	 */
	public static ArrayList setListInfos(LandZpgActivity landzpgactivity, ArrayList listInfos) {
		landzpgactivity.listInfos = listInfos;
		return listInfos;
	}

	/**
	 * The literal ids 1002, 1008 and 1010 are the popup codes, checked alongside the view ids. For
	 * flag 1, code 1008 sends no event. For flags 2 and 3, codes 1002 and 1010 send none. Any
	 * other flag sends nothing.
	 */
	public static void trackFilterClick(LandZpgActivity landzpgactivity, int id) {
		switch (landzpgactivity.currentFlag) {
		case 1:
			if (id == R.id.menu_btn_area)
				StatService.onEvent(landzpgactivity, "zpglist_areaclick", "招拍挂列表区域筛选点击量");
			else if (id == R.id.menu_btn_using)
				StatService.onEvent(landzpgactivity, "zpglist_purposeclick", "招拍挂列表用途筛选点击量");
			else if (id == R.id.menu_btn_state)
				StatService.onEvent(landzpgactivity, "zpglist_statusclick", "招拍挂列表状态筛选点击量");
			else if (id == 1002)
				StatService.onEvent(landzpgactivity, "zpglist_formclick", "招拍挂列表形式筛选点击量");
			else if (id == 1010)
				StatService.onEvent(landzpgactivity, "zpgdetail_morebuttonclick", "招拍挂详情更多按钮点击量");
			break;
		case 2:
			if (id == R.id.menu_btn_area)
				StatService.onEvent(landzpgactivity, "landlist_areaclick", "土地列表区域筛选点击量");
			else if (id == R.id.menu_btn_using)
				StatService.onEvent(landzpgactivity, "landlist_purposeclick", "土地列表用途筛选点击量");
			else if (id == R.id.menu_btn_state)
				StatService.onEvent(landzpgactivity, "landlist_amountclick", "土地列表金额筛选点击量");
			else if (id == 1008)
				StatService.onEvent(landzpgactivity, "landlist_hezuoclick", "土地列表方式筛选点击量");
			break;
		case 3:
			if (id == R.id.menu_btn_area)
				StatService.onEvent(landzpgactivity, "itemlist_areaclick", "项目列表区域筛选点击量");
			else if (id == R.id.menu_btn_using)
				StatService.onEvent(landzpgactivity, "itemlist_propertyclick", "项目列表类型筛选点击量");
			else if (id == R.id.menu_btn_state)
				StatService.onEvent(landzpgactivity, "itemlist_amountclick", "项目列表金额筛选点击量");
			else if (id == 1008)
				StatService.onEvent(landzpgactivity, "itemlist_hezuoclick", "项目列表方式筛选点击量");
			break;
		default:
			break;
		}
	}

	public static void openActivity(LandZpgActivity landzpgactivity, Intent intent) {
		landzpgactivity.startAnimActivity(intent);
	}

	public static void toast(LandZpgActivity landzpgactivity, String message) {
		landzpgactivity.showToast(message);
	}

	public static MyApplication obtainApp(LandZpgActivity landzpgactivity) {
		return landzpgactivity.app;
	}

	public static int setCityPos(LandZpgActivity landzpgactivity, int cityPos) {
		landzpgactivity.cityPos = cityPos;
		return cityPos;
	}

	public static MyApplication appOf(LandZpgActivity landzpgactivity) {
		return landzpgactivity.app;
	}

	public static String getAreaText(Sift sift) {
		// A null or empty `AreaName` yields "" instead of the text "null".
		return new StringBuffer().append(StringUtils.isNullOrEmpty(sift.AreaName) ? "" : sift.AreaName).toString();
	}

	public static void openActivityWithType(LandZpgActivity landzpgactivity, Intent intent) {
		landzpgactivity.startAnimActivity(intent, 6);
	}

	public static int getCurrentFlag(LandZpgActivity landzpgactivity) {
		return landzpgactivity.currentFlag;
	}

	public static int setFilterType(LandZpgActivity landzpgactivity, int filterType) {
		landzpgactivity.filterType = filterType;
		return filterType;
	}

	public static int setRegionPos(LandZpgActivity landzpgactivity, int regionPos) {
		landzpgactivity.regionPos = regionPos;
		return regionPos;
	}

	public static MyApplication getMyApplication(LandZpgActivity landzpgactivity) {
		return landzpgactivity.app;
	}

	public static int setProvincePos(LandZpgActivity landzpgactivity, int provincePos) {
		landzpgactivity.provincePos = provincePos;
		return provincePos;
	}

	public static MyApplication applicationOf(LandZpgActivity landzpgactivity) {
		return landzpgactivity.app;
	}

	public static String setRegionName(LandZpgActivity landzpgactivity, String regionName) {
		landzpgactivity.regionName = regionName;
		return regionName;
	}

	public static int setSubFilterType(LandZpgActivity landzpgactivity, int subFilterType) {
		landzpgactivity.subFilterType = subFilterType;
		return subFilterType;
	}

	public static Context readContext(LandZpgActivity landzpgactivity) {
		return landzpgactivity.activityContext;
	}

	public static String setProvinceName(LandZpgActivity landzpgactivity, String provinceName) {
		landzpgactivity.provinceName = provinceName;
		return provinceName;
	}

	/**
	 * Returns the new value 1, so callers can use the result directly.
	 */
	public static int resetPageIndex(LandZpgActivity landzpgactivity) {
		landzpgactivity.pageIndex = 1;
		return 1;
	}

	public static int setCityIdx(LandZpgActivity landzpgactivity, int cityIdx) {
		landzpgactivity.cityIdx = cityIdx;
		return cityIdx;
	}

	public static String setCityName(LandZpgActivity landzpgactivity, String cityName) {
		landzpgactivity.cityName = cityName;
		return cityName;
	}

	public static int incrementPageIndex(LandZpgActivity landzpgactivity) {
		// Post-increment: with `pageIndex` 1 this returns 1 and leaves 2.
		return landzpgactivity.pageIndex++;
	}

	public static int setCurrentFlag(LandZpgActivity landzpgactivity, int currentFlag) {
		landzpgactivity.currentFlag = currentFlag;
		return currentFlag;
	}

	public static boolean isAlertShown(LandZpgActivity landzpgactivity) {
		return landzpgactivity.alertShown;
	}

	// 定位后弹出订阅提示框
	public static void showSubscribeDialog(LandZpgActivity landzpgactivity) {
		// The flag is set before the dialog is built, so `isAlertShown` already reports true while
		// the dialog is open.
		landzpgactivity.alertShown = true;
		AlertDialogBuilder alertDialogBuilder = new AlertDialogBuilder(landzpgactivity);
		alertDialogBuilder.title = "提示";
		alertDialogBuilder.message = "没有合适的地块信息？立马去订阅，订阅成功后每天为您推送符合条件的地块";
		alertDialogBuilder.setPositiveButton("马上去", new LandZpgSubscribeClickListener(landzpgactivity))
				.setNegativeButton("取消", new LandZpgDismissListener(landzpgactivity)).create().show();
	}

	public static Context currentContext(LandZpgActivity landzpgactivity) {
		return landzpgactivity.activityContext;
	}

	public static PopupWindow getRegionPopup(LandZpgActivity landzpgactivity) {
		return landzpgactivity.regionPopup;
	}

	public static FrameLayout getChildLayout(LandZpgActivity landzpgactivity) {
		return landzpgactivity.childLayout;
	}

	public static FrameLayout getSubChildLayout(LandZpgActivity landzpgactivity) {
		return landzpgactivity.subChildLayout;
	}

	public static Context hostContext(LandZpgActivity landzpgactivity) {
		return landzpgactivity.activityContext;
	}

	public static void showMessageToast(LandZpgActivity landzpgactivity, String message) {
		landzpgactivity.showToast(message);
	}

	public static ListView getChildList(LandZpgActivity landzpgactivity) {
		return landzpgactivity.childList;
	}

	public static void displayToast(LandZpgActivity landzpgactivity, String message) {
		landzpgactivity.showToast(message);
	}

	public static Context ownerContext(LandZpgActivity landzpgactivity) {
		return landzpgactivity.activityContext;
	}

	public static Context viewContext(LandZpgActivity landzpgactivity) {
		return landzpgactivity.activityContext;
	}

	public static Context accessContext(LandZpgActivity landzpgactivity) {
		return landzpgactivity.activityContext;
	}

	public static Context contextFromActivity(LandZpgActivity landzpgactivity) {
		return landzpgactivity.activityContext;
	}

	public static Context contextOfActivity(LandZpgActivity landzpgactivity) {
		return landzpgactivity.activityContext;
	}

	public static Context resolveContext(LandZpgActivity landzpgactivity) {
		return landzpgactivity.activityContext;
	}

	public static void requestLocation(LandZpgActivity landzpgactivity) {
		landzpgactivity.showLocationDialog();
	}

	public static Context lookupContext(LandZpgActivity landzpgactivity) {
		return landzpgactivity.activityContext;
	}

	public static int getCityPos(LandZpgActivity landzpgactivity) {
		return landzpgactivity.cityPos;
	}

	public static int getFilterType(LandZpgActivity landzpgactivity) {
		return landzpgactivity.filterType;
	}

	// 监听器与查询任务使用的其他名称
	public static MyApplication getAppInstance(LandZpgActivity a) { return a.app; }
	public static MyApplication getApplicationRef(LandZpgActivity a) { return a.app; }
	public static MyApplication getMyApp(LandZpgActivity a) { return a.app; }
	public static Context getCurrentContext(LandZpgActivity a) { return a.activityContext; }
	public static Context getSubscribeContext(LandZpgActivity a) { return a.activityContext; }
	public static Context getContextForLocationLoader(LandZpgActivity a) { return a.activityContext; }
	public static Context getContextForChangeAdapter(LandZpgActivity a) { return a.activityContext; }
	public static Context getContextForFallbackLocationLoader(LandZpgActivity a) { return a.activityContext; }
	public static Context getContextForFallbackChangeAdapter(LandZpgActivity a) { return a.activityContext; }
	public static Context getContextForStatusList(LandZpgActivity a) { return a.activityContext; }
	public static Context getContextForSortList(LandZpgActivity a) { return a.activityContext; }
	public static Context getContextForAreaRangeList(LandZpgActivity a) { return a.activityContext; }
	public static Context getContextForLandPicList(LandZpgActivity a) { return a.activityContext; }
	public static Context getContextForLaunchTimeList(LandZpgActivity a) { return a.activityContext; }
	public static Context getContextForRemiseList(LandZpgActivity a) { return a.activityContext; }
	public static Context getContextForProvinceList(LandZpgActivity a) { return a.activityContext; }
	public static Context getContextForCityList(LandZpgActivity a) { return a.activityContext; }
	public static Context getContextForSubCityList(LandZpgActivity a) { return a.activityContext; }
	public static Context getContextForDistrictList(LandZpgActivity a) { return a.activityContext; }
	public static FrameLayout getChildFrame(LandZpgActivity a) { return a.childLayout; }
	public static FrameLayout getSubChildFrame(LandZpgActivity a) { return a.subChildLayout; }
	public static PopupWindow getSubPopup(LandZpgActivity a) { return a.regionPopup; }
	public static int getFilterTypeValue(LandZpgActivity a) { return a.filterType; }
	public static int getMorePos(LandZpgActivity a) { return a.morePos; }
	public static void setMorePos(LandZpgActivity a, int morePos) { a.morePos = morePos; }
	public static String getDisplayLocation(Sift sift) { return joinLocationText(sift); }
	public static String getAreaName(Sift sift) { return getAreaText(sift); }
	public static HeaderLayout getCityHelper(LandZpgActivity a) { return a.pageLayout; }
	public static HeaderLayout getLandTransferHelper(LandZpgActivity a) { return a.pageLayout; }
	public static HeaderLayout getProjectTransferHelper(LandZpgActivity a) { return a.pageLayout; }
	public static void locate(LandZpgActivity a) { a.showLocationDialog(); }
	public static void showLocationAlert(LandZpgActivity a) { showSubscribeDialog(a); }
	/**
	 * Both launch through `BaseActivity.startActivitySlide`, while `openActivity` uses
	 * `startAnimActivity`.
	 */
	public static void handleIntent(LandZpgActivity a, Intent intent) { a.startActivitySlide(intent); }
	public static void openKeywordSearch(LandZpgActivity a, Intent intent) { a.startActivitySlide(intent); }
	public static void showErrorToast(LandZpgActivity a, String message) { a.showToast(message); }
	public static void showFailureToast(LandZpgActivity a, String message) { a.showToast(message); }
	/**
	 * Each wrapper's effect comes from the `BaseActivity` method it calls, not its own name.
	 * `loadData` and `reloadPage` call `fadeOutOverlay`, while `reloadData` and `loadLocation`
	 * call `fadeInContent`.
	 */
	public static void refreshList(LandZpgActivity a) { a.showList(); }
	public static void loadData(LandZpgActivity a) { a.fadeOutOverlay(); }
	public static void reloadData(LandZpgActivity a) { a.fadeInContent(); }
	public static void loadLocation(LandZpgActivity a) { a.fadeInContent(); }
	public static void reloadPage(LandZpgActivity a) { a.fadeOutOverlay(); }

	@Override
	protected void onCreate(Bundle paramBundle) {
		super.onCreate(paramBundle);
		setupLayout(R.layout.land_zpg, 3);
		// Without the extra, the page opens as kind 1 (招拍挂).
		currentFlag = this.getIntent().getIntExtra("currentFlag", 1);
		if (this.getIntent().getStringExtra("from") != null) {
			fromPage = this.getIntent().getStringExtra("from");
		}
		// A flag outside 1–3 leaves the header text unset.
		switch (currentFlag) {
		case 1:
			showMessage("返回", "土地招拍挂", "搜索");
			break;
		case 2:
			showMessage("返回", "土地转让", "搜索");
			break;
		case 3:
			showMessage("返回", "项目转让", "搜索");
			break;
		default:
			break;
		}

		regionCache = DatabaseHelper.getInstance(activityContext);

		Display display = this.getWindowManager().getDefaultDisplay();
		// Pixel size of the screen. `showFilterPopup` later uses it as the popup window size.
		screenWidth = display.getWidth();
		screenHeight = display.getHeight();

		allLayout = (LinearLayout) findViewById(R.id.all_layout);
		searchBar = (LinearLayout) findViewById(R.id.search_bar);
		noResultView = (TextView) findViewById(R.id.no_result);

		inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		pullHeader = findViewById(R.id.pull_header);
		headProgressBar = (ProgressBar) pullHeader.findViewById(R.id.head_progressBar);
		// The pull header is used as a fixed "refreshing" banner: the progress bar is shown, and
		// the arrow and last-updated time are hidden.
		headProgressBar.setVisibility(View.VISIBLE);
		TextView lastUpdatedTextView = (TextView) pullHeader.findViewById(R.id.head_lastUpdatedTextView);
		lastUpdatedTextView.setVisibility(View.GONE);
		tipsTextView = (TextView) pullHeader.findViewById(R.id.head_tipsTextView);
		tipsTextView.setText("正在刷新...");
		arrowImageView = (ImageView) pullHeader.findViewById(R.id.head_arrowImageView);
		arrowImageView.setVisibility(View.GONE);

		listView = (PullToRefreshListView) findViewById(R.id.prlv_index);
		menuBtnArea = (RelativeLayout) findViewById(R.id.menu_btn_area);
		menuBtnUsing = (RelativeLayout) findViewById(R.id.menu_btn_using);
		menuBtnState = (RelativeLayout) findViewById(R.id.menu_btn_state);
		moreButton = (RelativeLayout) findViewById(R.id.more);
		areaText = (TextView) findViewById(R.id.text_area);
		usingText = (TextView) findViewById(R.id.text_using);
		stateText = (TextView) findViewById(R.id.text_state);
		moreText = (TextView) findViewById(R.id.text_more);
		totalNumText = (TextView) findViewById(R.id.total_num);

		// The third button shows 状态 for auctions and 金额 for transfers. Project transfers also
		// relabel the usage button as 物业.
		if (currentFlag == 1) {
			stateText.setText("状态");
		} else if (currentFlag == 2) {
			stateText.setText("金额");
		} else if (currentFlag == 3) {
			stateText.setText("金额");
			usingText.setText("物业");
		}
		// The list shows `noResultView` in place of rows whenever its adapter is empty.
		listView.setEmptyView(noResultView);

		if (this.getIntent().getSerializableExtra("sift") == null) {
			if (sift == null) {
				sift = new Sift();
			} else {
				sift.clear();
			}
			// A keyword search skips location. Only kind 1 without a keyword starts locating, and
			// the first query is held back, as the check below shows.
			if (this.getIntent().getStringExtra("keyword") != null) {
				sift.keyword = this.getIntent().getStringExtra("keyword");
			} else {
				if (currentFlag == 1) {
					showLocationDialog();
				}
			}

		} else {
			// Incoming positions are shifted up by one so they line up with the popup lists built
			// here, which put 不限 at index 0. For example, a `pProvince` of "4" becomes "5". The
			// values "0" (附近) and "-1" (地图位置) keep their meaning and are not shifted.
			sift = (Sift) this.getIntent().getSerializableExtra("sift");
			if (!StringUtils.isBlank(sift.pProvince)) {
				if (sift.pProvince.equals("0")) {
					areaText.setText("附近");
				} else if (sift.pProvince.equals("-1")) {
					areaText.setText("地图位置");
				} else {
					sift.pProvince = String.valueOf((Integer.parseInt(sift.pProvince) + 1));
					areaText.setText(joinLocationText(sift));
				}
			}

			// `pCity` gets the same +1 shift unless it is blank or "-1". `parseInt` throws
			// `NumberFormatException` on any other non-numeric text.
			if (!StringUtils.isBlank(sift.pCity) && !sift.pCity.equals("-1")) {
				sift.pCity = String.valueOf((Integer.parseInt(sift.pCity) + 1));
			}

			// 搜索页只带来名称，请求所用的id由名称得出（土地/项目转让的第二个选项是合作方式）
			if (!StringUtils.isNullOrEmpty(sift.status)) {
				stateText.setText(sift.status);
				// Kind 1 maps the label as an auction status. Other kinds map it as a cooperation
				// way.
				if (currentFlag == 1) {
					setStatusId(this, sift.status);
				} else {
					setCooperationId(this, sift.status);
				}
			}
			if (!StringUtils.isNullOrEmpty(sift.usages)) {
				usingText.setText(sift.usages);
				setUsageId(this, sift.usages);
			}

			if (!StringUtils.isNullOrEmpty(sift.remiseways)) {
				// `pMore` indexes the root list of the "more" popup and picks which child column
				// opens preselected. "1" lines up with `pRemiseways` and "4" with `pLaunchTime` in
				// that popup's `flags` order. If both extras are present, launch time runs last
				// and overwrites `pMore` and `moreText`.
				sift.pMore = "1";
				moreText.setText(sift.remiseways);
				setRemiseWayId(this, sift.remiseways);
			}

			if (!StringUtils.isNullOrEmpty(sift.launchTime)) {
				sift.pMore = "4";
				moreText.setText(sift.launchTime);
				setLaunchTimeId(this, sift.launchTime);
			}
		}

		// Queries right away unless this is the case that started `showLocationDialog` above: kind
		// 1 with neither a `sift` nor a `keyword` extra.
		if (!(currentFlag == 1 && this.getIntent().getSerializableExtra("sift") == null && this.getIntent()
				.getStringExtra("keyword") == null)) {
			loadTask = new LandListQueryTask(this, (byte) 0);
			loadTask.execute();
		}

		menuBtnArea.setOnClickListener(clickListener);
		menuBtnUsing.setOnClickListener(clickListener);
		menuBtnState.setOnClickListener(clickListener);
		moreButton.setOnClickListener(clickListener);
		listView.setOnItemClickListener(itemClickListener);
		// The refresh callback of the list goes to `LandZpgLoadMoreListener`.
		listView.setOnRefreshListener(new LandZpgLoadMoreListener(this));

		// A second list callback is installed only when the page was opened from the keyword
		// search page.
		if (fromPage.equals("keywordSearchActivity")) {
			listView.loadMoreListener = new LandZpgPullDownListener(this);
		}
	}

	/**
	 * Fills the third popup column. Code 1003 lists the cities of the province picked in the
	 * second column, and 1004 lists the districts of the picked city. It reads names from
	 * `options`, so `setupRegionLevel` must have run first. For example, with `options`
	 * ["不限","A","B"] and `pProvince` "2", it lists cities of "B" under a leading 不限.
	 */
	private void setupCityLevel(FrameLayout cityFrameLayout, int popupFlag) {
		if (popupFlag == 1003) {
			cityFrameLayout.setVisibility(View.VISIBLE);
			// `dataSource` is set in `onResume`, so this runs only after the activity has resumed.
			String provinceName = options[Integer.parseInt(sift.pProvince)];
			String citiesProvince = "不限;" + dataSource.getCities(currentFlag, provinceName);
			provincePos = Integer.parseInt(sift.pProvince);
			this.provinceName = options[provincePos];
			cityOptions = citiesProvince.split(";");
			subChildAdapter = new ChooseItemAdapter<String>(activityContext, cityOptions);
			subChildList.setAdapter(subChildAdapter);
			subChildAdapter.notifyDataSetChanged();
			// `subFilterType` records what the third column holds: 1005 for cities, 1006 for
			// districts.
			subFilterType = 1005;
			// A stored "-1" gives `selectedPosition` -1, so no row is highlighted.
			subChildAdapter.selectedPosition = Integer.parseInt(sift.pCity);
		} else if (popupFlag == 1004) {
			cityFrameLayout.setVisibility(View.VISIBLE);
			String cityName = options[Integer.parseInt(sift.pCity)];
			String areaCity = "不限;" + dataSource.getDistricts(currentFlag, cityName);
			cityIdx = Integer.parseInt(sift.pCity);
			this.cityName = options[cityIdx];
			cityOptions = areaCity.split(";");
			subChildAdapter = new ChooseItemAdapter<String>(activityContext, cityOptions);
			subChildList.setAdapter(subChildAdapter);
			subChildAdapter.notifyDataSetChanged();
			subFilterType = 1006;
			subChildAdapter.selectedPosition = Integer.parseInt(sift.pArea);
		}
	}

	/**
	 * Fills the second popup column. Code 1003 lists the provinces of the region at `pRegion` and
	 * records `regionPos`/`regionName`. Any other code lists the cities of the province at
	 * `pProvince` and records `provincePos`/`provinceName`. `selectPosition` picks the highlighted
	 * row.
	 */
	private void setupRegionLevel(int popupFlag, String[] regionOptions, FrameLayout landLayout, int selectPosition) {
		landLayout.setVisibility(View.VISIBLE);
		String optionsText;
		if (popupFlag == 1003) {
			String regionName = regionOptions[Integer.parseInt(sift.pRegion)];
			optionsText = "不限;" + dataSource.getProvinces(currentFlag, regionName);
			regionPos = Integer.parseInt(sift.pRegion);
			this.regionName = regionOptions[regionPos];
		} else {
			String provinceName = regionOptions[Integer.parseInt(sift.pProvince)];
			optionsText = "不限;" + dataSource.getCities(currentFlag, provinceName);
			provincePos = Integer.parseInt(sift.pProvince);
			this.provinceName = regionOptions[provincePos];
		}
		// `String.split` drops trailing empty strings, so an empty DAO result gives the single
		// entry ["不限"].
		options = optionsText.split(";");

		childAdapter = new ChooseItemAdapter<String>(activityContext, options);
		childList.setAdapter(childAdapter);
		childAdapter.notifyDataSetChanged();
		childAdapter.selectedPosition = selectPosition;
	}

	/**
	 * Joins region, province and city with no separator, skipping null or empty parts. For
	 * example, region "A", a null province and city "C" give "AC".
	 */
	private static String joinLocationText(Sift sift) {
		return new StringBuffer().append(StringUtils.isNullOrEmpty(sift.RegionName) ? "" : sift.RegionName)
				.append(StringUtils.isNullOrEmpty(sift.ProvinceName) ? "" : sift.ProvinceName)
				.append(StringUtils.isNullOrEmpty(sift.CityName) ? "" : sift.CityName).toString();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Taken from the application on every resume. `kvMap` replaces the empty map the field
		// starts with, so `showFilterPopup` must not run before the first resume.
		dataSource = app.getAreaDao();
		provinceCache = app.getDatabaseHelper();
		kvMap = app.getKvMap();
	}

	/**
	 * Closes the filter popup if one has been built, then queries again from page 1 with the
	 * current `sift`.
	 */
	public final void reload() {
		if (regionPopup != null)
			regionPopup.dismiss();
		pageIndex = 1;
		loadTask = new LandListQueryTask(this, (byte) 0);
		loadTask.execute();
	}

	@Override
	protected final void onTitleClick(int index, View v) {
		super.onTitleClick(index, v);
		// Index 3 (the title) opens the kind switcher. Its popup and list are built only on the
		// first click and reused afterwards.
		if (index == 3) {
			if (groupTypePopup == null) {
				LayoutInflater layoutInflater = (LayoutInflater) this.getSystemService(LAYOUT_INFLATER_SERVICE);
				View groupTypeView = layoutInflater.inflate(R.layout.grouptype_list, null);
				groupTypeList = (ListView) groupTypeView.findViewById(R.id.lv_grouptype_list);
				groupTypeView.setBackgroundResource(R.drawable.bg_typegroup_black);

				List<String> groupType = new ArrayList<String>();
				groupType.add("土地招拍挂");
				groupType.add("土地转让");
				groupType.add("项目转让");
				TypeGroupAdapter grouptypeadapter = new TypeGroupAdapter(this, typeNames, typeIcons);
				groupTypeList.setAdapter(grouptypeadapter);

				screenDensity = this.getResources().getDisplayMetrics().density;
				// A width of 125 dp is converted to pixels: at density 2.0 the popup is 250 px
				// wide.
				groupTypePopup = new PopupWindow(groupTypeView, (int) (125 * screenDensity),
						ViewGroup.LayoutParams.WRAP_CONTENT, true);
			}
			// A non-null background lets `PopupWindow` close on an outside touch on older Android
			// versions.
			groupTypePopup.setBackgroundDrawable(new BitmapDrawable());
			int width = v.getWidth();
			float dens = activityContext.getResources().getDisplayMetrics().density;
			// Titles other than 土地招拍挂 shift the popup left by 15 dp, for example -45 px at density
			// 3.0.
			if (pageLayout.titleView.getText().equals("土地招拍挂")) {
				groupTypePopup.showAsDropDown(pageLayout.titleView, 0, 0);
			} else {
				groupTypePopup.showAsDropDown(pageLayout.titleView, (int) (-15 * screenDensity), 0);
			}
			groupTypePopup.update();
			// `LandZpgTabItemClickListener` handles the choice of a new listing kind.
			groupTypeList.setOnItemClickListener(new LandZpgTabItemClickListener(this));
		} else if (index == 0 && fromPage.equals("IndexActivity")) {
			Intent intent = new Intent(activityContext, MainTabActivity.class);
			startActivity(intent.putExtra("switchid", 0).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
					.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
		}
	}

	@Override
	protected final void onHeaderAction(int index) {
		super.onHeaderAction(index);
		// Index 1 opens the keyword search for the current kind. Request code 100 is matched in
		// `onActivityResult`.
		if (index == 1) {
			Intent intent = new Intent(this, LandKeySearchActivity.class);
			intent.putExtra("iType", currentFlag);
			startActivityForResult(intent, 100);
			overridePendingTransition(R.anim.popshow_anim, 0);
		} else if (index == 0 && fromPage.equals("IndexActivity")) {
			Intent intent = new Intent(activityContext, MainTabActivity.class);
			startActivity(intent.putExtra("switchid", 0).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
					.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));

		}
	}

	@Override
	protected final void refresh() {
		super.refresh();
		// A pull-down refresh always restarts at page 1 with the current filters.
		pageIndex = 1;
		loadTask = new LandListQueryTask(this, (byte) 0);
		loadTask.execute();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only an OK result from the keyword search (request 100) is handled. The keyword is
		// replaced and the other filters are kept, and the query restarts at page 1.
		if (requestCode == 100 && resultCode == RESULT_OK) {
			sift.keyword = data.getStringExtra("keyword");
			pageIndex = 1;
			new LandListQueryTask(this, (byte) 0).execute();
		}
	}

	private void showLocationDialog() {
		// The progress dialog is kept in the public `locationDialog` field so code outside this
		// method can close it.
		locationDialog = CommonUtils.showProcessDialogWithText(activityContext, "定位中...");
		LocationHelper locationHelper = app.getLocationHelper();
		locationHelper.startLocation();
		locationHelper.listener = new LandZpgLocationListener(this);
	}

	/**
	 * Each label mapper sets the field for the labels it knows and clears it to "" for 不限. Any
	 * other label leaves the field unchanged.
	 */
	public static void setStatusId(LandZpgActivity landzpgactivity, String statusValue) {
		if (statusValue.equals("未成交")) {
			landzpgactivity.sift.statusid = "1";
		} else if (statusValue.equals("已成交")) {
			landzpgactivity.sift.statusid = "2";
		} else if (statusValue.equals("流拍")) {
			landzpgactivity.sift.statusid = "3";
		} else if (statusValue.equals("不限")) {
			landzpgactivity.sift.statusid = "";
		}
	}

	/**
	 * Amounts are in units of 万, so 1亿 is 10000. "3000万以下" gives min "0" and max "3000", and
	 * "1亿以上" gives min "10000" with no max.
	 */
	public static void setAmountRange(LandZpgActivity landzpgactivity, String amountRangeValue) {
		if (amountRangeValue.equals("3000万以下")) {
			landzpgactivity.sift.minamount = "0";
			landzpgactivity.sift.maxamount = "3000";
		} else if (amountRangeValue.equals("3000万(含)-1亿(含)")) {
			landzpgactivity.sift.minamount = "3000";
			landzpgactivity.sift.maxamount = "10000";
		} else if (amountRangeValue.equals("1亿以上")) {
			landzpgactivity.sift.minamount = "10000";
			landzpgactivity.sift.maxamount = "";
		} else if (amountRangeValue.equals("不限")) {
			landzpgactivity.sift.minamount = "";
			landzpgactivity.sift.maxamount = "";
		}

	}

	/**
	 * Land usages use ids 1–4 for kind 1 and 201–204 for other kinds. 综合用地 is always "204", and
	 * for kinds other than 1 其它用地 is also "204". The property labels (住宅, 酒店, etc.) map to 101–105
	 * regardless of kind.
	 */
	public static void setUsageId(LandZpgActivity landzpgactivity, String usageValue) {
		if (usageValue.equals("住宅用地")) {
			if (landzpgactivity.currentFlag == 1) {
				landzpgactivity.sift.usagesid = "1";
			} else {
				landzpgactivity.sift.usagesid = "201";
			}
		} else if (usageValue.equals("商业/办公用地")) {
			if (landzpgactivity.currentFlag == 1) {
				landzpgactivity.sift.usagesid = "2";
			} else {
				landzpgactivity.sift.usagesid = "202";
			}
		} else if (usageValue.equals("工业用地")) {
			if (landzpgactivity.currentFlag == 1) {
				landzpgactivity.sift.usagesid = "3";
			} else {
				landzpgactivity.sift.usagesid = "203";
			}
		} else if (usageValue.equals("综合用地")) {
			landzpgactivity.sift.usagesid = "204";
		} else if (usageValue.equals("其它用地")) {
			if (landzpgactivity.currentFlag == 1) {
				landzpgactivity.sift.usagesid = "4";
			} else {
				landzpgactivity.sift.usagesid = "204";
			}
		} else if (usageValue.equals("住宅")) {
			landzpgactivity.sift.usagesid = "101";
		} else if (usageValue.equals("酒店")) {
			landzpgactivity.sift.usagesid = "104";
		} else if (usageValue.equals("写字楼")) {
			landzpgactivity.sift.usagesid = "105";
		} else if (usageValue.equals("商业办公")) {
			landzpgactivity.sift.usagesid = "102";
		} else if (usageValue.equals("工业厂房")) {
			landzpgactivity.sift.usagesid = "103";
		} else if (usageValue.equals("不限")) {
			landzpgactivity.sift.usagesid = "";
		}

	}

	/**
	 * Bounds are in ㎡, where 10万 is 100000. For example, "10万(含)-50万㎡(含)" gives min "100000" and
	 * max "500000". An empty string leaves that side open.
	 */
	public static void setAreaRange(LandZpgActivity landzpgactivity, String areaRangeValue) {
		if (areaRangeValue.equals("10万㎡以下")) {
			landzpgactivity.sift.maxarea = "100000";
			landzpgactivity.sift.minarea = "";
		} else if (areaRangeValue.equals("10万(含)-50万㎡(含)")) {
			landzpgactivity.sift.maxarea = "500000";
			landzpgactivity.sift.minarea = "100000";
		} else if (areaRangeValue.equals("50万㎡以上")) {
			landzpgactivity.sift.maxarea = "";
			landzpgactivity.sift.minarea = "500000";
		} else if (areaRangeValue.equals("不限")) {
			landzpgactivity.sift.maxarea = "";
			landzpgactivity.sift.minarea = "";
		}
	}

	public static void setRemiseWayId(LandZpgActivity landzpgactivity, String mRemiseValue) {
		if (mRemiseValue.equals("招标")) {
			landzpgactivity.sift.remisewaysid = "1";
		} else if (mRemiseValue.equals("拍卖")) {
			landzpgactivity.sift.remisewaysid = "2";
		} else if (mRemiseValue.equals("挂牌")) {
			landzpgactivity.sift.remisewaysid = "3";
		} else if (mRemiseValue.equals("不限")) {
			landzpgactivity.sift.remisewaysid = "";
		}
	}

	/**
	 * Transfer labels map to 101–103 and financing labels to 201–204. The labels must match the
	 * option strings stored in `kvMap` under "status;<flag>".
	 */
	public static void setCooperationId(LandZpgActivity landzpgactivity, String mCooperationValue) {
		if (mCooperationValue.equals("整体转让")) {
			landzpgactivity.sift.cooperationWayid = "101";
		} else if (mCooperationValue.equals("控股权转让")) {
			landzpgactivity.sift.cooperationWayid = "102";
		} else if (mCooperationValue.equals("部分转让")) {
			landzpgactivity.sift.cooperationWayid = "103";
		} else if (mCooperationValue.equals("股权融资")) {
			landzpgactivity.sift.cooperationWayid = "201";
		} else if (mCooperationValue.equals("项目融资")) {
			landzpgactivity.sift.cooperationWayid = "202";
		} else if (mCooperationValue.equals("债权融资")) {
			landzpgactivity.sift.cooperationWayid = "203";
		} else if (mCooperationValue.equals("租赁融资")) {
			landzpgactivity.sift.cooperationWayid = "204";
		} else if (mCooperationValue.equals("不限")) {
			landzpgactivity.sift.cooperationWayid = "";
		}
	}

	/**
	 * `mOrderType` is "2" for descending labels (由高到低, 由大到小, 降序) and "1" for ascending ones. 默认排序
	 * sorts kind 1 by `landstartdate` with "2", and clears both fields for other kinds.
	 */
	public static void setSortOrder(LandZpgActivity landzpgactivity, String mSortValue) {
		if (mSortValue.equals("默认排序")) {
			if (landzpgactivity.currentFlag == 1) {
				landzpgactivity.sift.mOrderName = "landstartdate";
				landzpgactivity.sift.mOrderType = "2";
			} else {
				landzpgactivity.sift.mOrderName = "";
				landzpgactivity.sift.mOrderType = "";
			}
		} else if (mSortValue.equals("金额由高到低")) {
			landzpgactivity.sift.mOrderName = "iFinancingPrice";
			landzpgactivity.sift.mOrderType = "2";
		} else if (mSortValue.equals("金额由低到高")) {
			landzpgactivity.sift.mOrderName = "iFinancingPrice";
			landzpgactivity.sift.mOrderType = "1";
		} else if (mSortValue.equals("面积由大到小")) {
			landzpgactivity.sift.mOrderName = "iLandArea";
			landzpgactivity.sift.mOrderType = "2";
		} else if (mSortValue.equals("面积由小到大")) {
			landzpgactivity.sift.mOrderName = "iLandArea";
			landzpgactivity.sift.mOrderType = "1";
		} else if (mSortValue.equals("建筑面积由大到小")) {
			landzpgactivity.sift.mOrderName = "landbuildarea";
			landzpgactivity.sift.mOrderType = "2";
		} else if (mSortValue.equals("建筑面积由小到大")) {
			landzpgactivity.sift.mOrderName = "landbuildarea";
			landzpgactivity.sift.mOrderType = "1";
		} else if (mSortValue.equals("公告时间降序")) {
			landzpgactivity.sift.mOrderName = "landanndate";
			landzpgactivity.sift.mOrderType = "2";
		} else if (mSortValue.equals("公告时间升序")) {
			landzpgactivity.sift.mOrderName = "landanndate";
			landzpgactivity.sift.mOrderType = "1";
		} else if (mSortValue.equals("截止时间降序")) {
			landzpgactivity.sift.mOrderName = "landenddate";
			landzpgactivity.sift.mOrderType = "2";
		} else if (mSortValue.equals("截止时间升序")) {
			landzpgactivity.sift.mOrderName = "landenddate";
			landzpgactivity.sift.mOrderType = "1";
		}
	}

	public static void setHavePicFlag(LandZpgActivity landzpgactivity, String mPicValue) {
		if (mPicValue.equals("含供地附图地块")) {
			landzpgactivity.sift.ishavepic = "1";
		} else if (mPicValue.equals("不限")) {
			landzpgactivity.sift.ishavepic = "";
		}
	}

	/**
	 * Apart from 本月推出 ("-1"), each id is a month count taken from its label, negative for the
	 * past. For example, 半年前推出 gives "-6" and 三年前推出 gives "-36".
	 */
	public static void setLaunchTimeId(LandZpgActivity landzpgactivity, String mLaunchTimeValue) {
		if (mLaunchTimeValue.equals("不限")) {
			landzpgactivity.sift.launchTimeId = "";
		} else if (mLaunchTimeValue.equals("本月推出")) {
			landzpgactivity.sift.launchTimeId = "-1";
		} else if (mLaunchTimeValue.equals("下月推出")) {
			landzpgactivity.sift.launchTimeId = "1";
		} else if (mLaunchTimeValue.equals("三月内推出")) {
			landzpgactivity.sift.launchTimeId = "3";
		} else if (mLaunchTimeValue.equals("三个月前推出")) {
			landzpgactivity.sift.launchTimeId = "-3";
		} else if (mLaunchTimeValue.equals("半年前推出")) {
			landzpgactivity.sift.launchTimeId = "-6";
		} else if (mLaunchTimeValue.equals("一年前推出")) {
			landzpgactivity.sift.launchTimeId = "-12";
		} else if (mLaunchTimeValue.equals("三年前推出")) {
			landzpgactivity.sift.launchTimeId = "-36";
		}

	}

	/**
	 * With total "25" and keyword "住宅", the result is "共25条搜索结果-(住宅)". With no keyword, the
	 * trailing "-" is cut, giving "共25条搜索结果". A keyword containing "~" is appended without
	 * parentheses.
	 */
	public static String buildResultTitle(LandZpgActivity landzpgactivity, String total) {
		StringBuilder sb = new StringBuilder();
		sb.append("共" + total + "条搜索结果-");

		String keyword = landzpgactivity.sift.keyword;
		if (StringUtils.isNullOrEmpty(keyword)) {
			keyword = "";
		} else if (keyword.indexOf("~") == -1) {
			keyword = "(" + keyword + ")";
		}
		sb.append(keyword);

		return sb.toString().endsWith("-") ? sb.substring(0, sb.toString().length() - 1) : sb.toString().trim();
	}

	// 分类筛选（地区、用途、点击状态时弹出对应筛选项或一级选项）
	public static void showFilterPopup(LandZpgActivity landzpgactivity, int popupFlags, String[] poupStrings, TextView textView, int currentPosition) {
		// Each call inflates a new popup and replaces the column views and lists, so the static
		// accessors return the views of the latest popup. Every kind of popup is anchored under
		// the area button.
		landzpgactivity.anchorView = (RelativeLayout) landzpgactivity.findViewById(R.id.menu_btn_area);

		landzpgactivity.popupView = (LinearLayout) LayoutInflater.from(landzpgactivity).inflate(R.layout.popup_category, null);

		landzpgactivity.popupContainer = (LinearLayout) landzpgactivity.popupView.findViewById(R.id.popup);

		landzpgactivity.rootCategoryList = (ListView) landzpgactivity.popupView.findViewById(R.id.rootcategory);
		ChooseItemAdapter<String> chooseitemadapter = new ChooseItemAdapter<String>(landzpgactivity.activityContext, poupStrings);
		landzpgactivity.rootCategoryList.setAdapter(chooseitemadapter);
		landzpgactivity.rootCategoryList.setChoiceMode(ListView.CHOICE_MODE_SINGLE);

		landzpgactivity.childLayout = (FrameLayout) landzpgactivity.popupView.findViewById(R.id.child_lay);
		landzpgactivity.childList = (ListView) landzpgactivity.popupView.findViewById(R.id.childcategory);
		landzpgactivity.childList.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
		landzpgactivity.subChildLayout = (FrameLayout) landzpgactivity.popupView.findViewById(R.id.subchild_lay);
		landzpgactivity.subChildList = (ListView) landzpgactivity.popupView.findViewById(R.id.subchildcategory);
		landzpgactivity.subChildList.setChoiceMode(ListView.CHOICE_MODE_SINGLE);

		// Screen-sized and focusable, so it takes input until dismissed. A click on the outer
		// container closes it through `LandZpgCloseClickListener`.
		landzpgactivity.regionPopup = new PopupWindow(landzpgactivity.popupView, landzpgactivity.screenWidth, landzpgactivity.screenHeight, true);

		landzpgactivity.regionPopup.setBackgroundDrawable(new BitmapDrawable());
		landzpgactivity.regionPopup.showAsDropDown(landzpgactivity.anchorView, 5, 1);
		landzpgactivity.regionPopup.update();
		landzpgactivity.popupContainer.setOnClickListener(new LandZpgCloseClickListener(landzpgactivity));

		// Area popup rooted at regions. `pRegion` "0" highlights only the root row. `pProvince`
		// "0" also opens the province column with 不限 selected. A real city opens all three
		// columns. A set province with `pCity` "-1` matches no branch, leaving the root
		// unselected. All of `pRegion`, `pProvince` and `pCity` must be non-null numeric strings.
		if (popupFlags == 1003) {
			landzpgactivity.filterType = 1004;

			if (landzpgactivity.sift.pRegion.equals("0")) {
				chooseitemadapter.selectedPosition = Integer.parseInt(landzpgactivity.sift.pRegion);
			} else if (landzpgactivity.sift.pProvince.equals("0")) {
				chooseitemadapter.selectedPosition = Integer.parseInt(landzpgactivity.sift.pRegion);
				landzpgactivity.setupRegionLevel(popupFlags, poupStrings, landzpgactivity.childLayout, Integer.parseInt(landzpgactivity.sift.pProvince));
				landzpgactivity.subFilterType = 1005;
			} else if (!landzpgactivity.sift.pCity.equals("-1")) {
				chooseitemadapter.selectedPosition = Integer.parseInt(landzpgactivity.sift.pRegion);
				landzpgactivity.setupRegionLevel(popupFlags, poupStrings, landzpgactivity.childLayout, Integer.parseInt(landzpgactivity.sift.pProvince));
				landzpgactivity.setupCityLevel(landzpgactivity.subChildLayout, 1003);
			}
		} else if (popupFlags == 1004) {

			landzpgactivity.filterType = 1005;

			if (landzpgactivity.sift.pProvince.equals("0")) {
				chooseitemadapter.selectedPosition = Integer.parseInt(landzpgactivity.sift.pProvince);
			} else if (landzpgactivity.sift.pCity.equals("0")) {
				chooseitemadapter.selectedPosition = Integer.parseInt(landzpgactivity.sift.pProvince);
				landzpgactivity.setupRegionLevel(popupFlags, poupStrings, landzpgactivity.childLayout, Integer.parseInt(landzpgactivity.sift.pCity));
				landzpgactivity.subFilterType = 1006;
			} else if (!landzpgactivity.sift.pArea.equals("-1")) {
				chooseitemadapter.selectedPosition = Integer.parseInt(landzpgactivity.sift.pProvince);
				landzpgactivity.setupRegionLevel(popupFlags, poupStrings, landzpgactivity.childLayout, Integer.parseInt(landzpgactivity.sift.pCity));
				landzpgactivity.setupCityLevel(landzpgactivity.subChildLayout, 1004);
			}
		} else if (popupFlags == 1010) {

			if (!landzpgactivity.sift.pMore.equals("-1")) {
				chooseitemadapter.selectedPosition = Integer.parseInt(landzpgactivity.sift.pMore);
				if (landzpgactivity.currentFlag == 1) {
					chooseitemadapter.flags = new String[] { landzpgactivity.sift.pSort, landzpgactivity.sift.pRemiseways, landzpgactivity.sift.pAreaAmount, landzpgactivity.sift.pLandPic, landzpgactivity.sift.pLaunchTime };
				} else {
					chooseitemadapter.flags = new String[] { landzpgactivity.sift.pSort, landzpgactivity.sift.pStatus, landzpgactivity.sift.pAreaAmount };
				}
				String subOptionsStr = null;
				String selectedLabel = poupStrings[Integer.parseInt(landzpgactivity.sift.pMore)];
				// The "more" popup never uses the third column, so it is hidden even if it was
				// shown before.
				landzpgactivity.childLayout.setVisibility(View.VISIBLE);
				landzpgactivity.subChildLayout.setVisibility(View.GONE);
				if (selectedLabel.equals("出让形式")) {
					landzpgactivity.filterType = 1002;
					currentPosition = Integer.parseInt(landzpgactivity.sift.pRemiseways);
					// Options come from `kvMap`, for example the key "remiseways;1" for kind 1.
					subOptionsStr = landzpgactivity.kvMap.get("remiseways;" + landzpgactivity.currentFlag).value;
				} else if (selectedLabel.equals("合作方式")) {
					landzpgactivity.filterType = 1008;
					currentPosition = Integer.parseInt(landzpgactivity.sift.pStatus);
					// 合作方式 and 状态 share `pStatus` and the "status;<flag>" options, and differ only
					// in `filterType` (1008 vs 1001).
					subOptionsStr = landzpgactivity.kvMap.get("status;" + landzpgactivity.currentFlag).value;
				} else if (selectedLabel.equals("状态")) {
					landzpgactivity.filterType = 1001;
					currentPosition = Integer.parseInt(landzpgactivity.sift.pStatus);
					subOptionsStr = landzpgactivity.kvMap.get("status;" + landzpgactivity.currentFlag).value;
				} else if (selectedLabel.equals("排序")) {
					landzpgactivity.filterType = 1011;
					currentPosition = Integer.parseInt(landzpgactivity.sift.pSort);
					// These labels must match the strings handled by `setSortOrder`, or a choice
					// will not change the order fields.
					subOptionsStr = landzpgactivity.currentFlag == 1 ? "默认排序;建筑面积由大到小;建筑面积由小到大;公告时间降序;公告时间升序;截止时间降序;截止时间升序" : "默认排序;金额由高到低;金额由低到高;面积由大到小;面积由小到大";
				} else if (selectedLabel.equals("规划建面") || selectedLabel.equals("占地面积")) {
					landzpgactivity.filterType = 1009;
					currentPosition = Integer.parseInt(landzpgactivity.sift.pAreaAmount);
					// These labels must match `setAreaRange` exactly, including the (含) markers.
					subOptionsStr = "不限;10万㎡以下;10万(含)-50万㎡(含);50万㎡以上";
				} else if (selectedLabel.equals("是否含供地附图")) {
					landzpgactivity.filterType = 1012;
					currentPosition = Integer.parseInt(landzpgactivity.sift.pLandPic);
					subOptionsStr = "不限;含供地附图地块";
				} else if (selectedLabel.equals("推出时间")) {
					landzpgactivity.filterType = 1013;
					currentPosition = Integer.parseInt(landzpgactivity.sift.pLaunchTime);
					// These labels must match `setLaunchTimeId`.
					subOptionsStr = "不限;本月推出;下月推出;三月内推出;三个月前推出;半年前推出;一年前推出;三年前推出";
				}
				landzpgactivity.options = subOptionsStr.split(";");
				landzpgactivity.childAdapter = new ChooseItemAdapter<String>(landzpgactivity.activityContext, landzpgactivity.options);
				landzpgactivity.childList.setAdapter(landzpgactivity.childAdapter);
				landzpgactivity.childAdapter.notifyDataSetChanged();
				landzpgactivity.childAdapter.selectedPosition = currentPosition;
			}
		} else {
			// The other popup flags show only the root list, highlighting the caller's
			// `currentPosition`.
			chooseitemadapter.selectedPosition = currentPosition;
		}

		// The item listeners go on last, once the columns and adapters exist. They receive
		// `popupFlags` and the `TextView` passed in.
		landzpgactivity.rootCategoryList.setOnItemClickListener(new FilterItemClickListener(landzpgactivity, chooseitemadapter, poupStrings, popupFlags, textView));
		landzpgactivity.childList.setOnItemClickListener(new RegionItemClickListener2(landzpgactivity, popupFlags, textView));
		landzpgactivity.subChildList.setOnItemClickListener(new LandZpgFilterItemClickListener(landzpgactivity, textView));
	}
}
