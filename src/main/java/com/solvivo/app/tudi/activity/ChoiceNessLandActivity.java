/*
 * Lists land entries for one of three modes (flag 2, 3 or 8) and filters them by region through a
 * drop-down popup of provinces and their cities. onCreate picks the mode and the filter, then
 * either builds the views at once from a known city or starts location lookup first. Each load of
 * the list creates a new LandListLoadTask that reads the page number, filter and area codes back
 * through the static accessors. refresh advances pageIndex, while refreshList and a returned city
 * choice reset it to 1. The popup's item listeners write the selection fields back through the
 * static setters.
 */
package com.solvivo.app.tudi.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solvivo.app.entity.ChoicenessLand;
import com.solvivo.app.entity.CityInfo;
import com.solvivo.app.entity.Sift;
import com.solvivo.app.tudi.BaseActivity;
import com.solvivo.app.tudi.MyApplication;
import com.solvivo.app.tudi.R;
import com.solvivo.app.view.PullToRefreshListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import unnamed.AreaDao;
import unnamed.CityItemClickListener;
import unnamed.ChoiceLocationListener;
import unnamed.ChoiceRefreshListener;
import unnamed.ChooseItemAdapter;
import unnamed.ChoicenessLandAdapter;
import unnamed.DismissDialogClickListener;
import unnamed.HeaderLayout;
import unnamed.LandListLoadTask;
import unnamed.LocationHelper;
import unnamed.RegionItemClickListener;
import unnamed.RegionSelectItemClickListener;
import unnamed.StringUtils;

public class ChoiceNessLandActivity extends BaseActivity implements
		AdapterView.OnItemClickListener {
	/**
	 * The initial 1 is always replaced in onCreate by the "currentFlag" extra, which defaults to
	 * 2.
	 */
	private int currentFlag = 1;// 当前的标志：精选地块、优选项目、土拍快讯

	/**
	 * Names shown in the popup's city column: "不限" first, then the child names of the chosen
	 * province.
	 */
	public String[] childCategories;

	public String[] subCategoryNames;

	/**
	 * The same list instance is handed to ChoicenessLandAdapter in initViews, so entries added
	 * here appear in the list view once the adapter is notified.
	 */
	public List<ChoicenessLand> landList = new ArrayList<ChoicenessLand>();
	private LandListLoadTask landTask;

	private ChoicenessLandAdapter landAdapter;
	private String cityName;
	private String cityCode;
	private TextView emptyView;
	public PullToRefreshListView landListView;
	private RelativeLayout errorLayout;
	private View pullHeader;
	ProgressBar headProgress;
	TextView headTips;

	/**
	 * All three selection indexes start at -1; rootSelected is set to 1005 whenever the popup
	 * opens, and markAllSelected writes the same 1005 into subSelected.
	 */
	private int rootSelected = -1;
	private int subSelected = -1;
	private int childSelected = -1;

	private PopupWindow popupWindow;
	private LinearLayout popupView;
	private LinearLayout popupPanel;
	private FrameLayout childLayout;
	private ListView rootList;
	private ListView childList;
	private ListView subChildList;

	private FrameLayout subChildLayout;

	/**
	 * Set in initViews and used as the popup window's width and height.
	 */
	private int screenWidth;
	private int screenHeight;

	private String provinceCode;
	/**
	 * The current filter; it comes from the "sift" extra or is created empty, and refreshList
	 * derives the area codes from it.
	 */
	private Sift sift;
	/**
	 * Public map from an integer key to a Sift, open to the listeners and tasks.
	 */
	public HashMap<Integer, Sift> siftMap = new HashMap<Integer, Sift>();
	/**
	 * 下拉刷新的父Item, ex：省份
	 */
	private int provinceIndex = -1;
	/**
	 * 下拉刷新的地区, ex：北京
	 */
	private String provinceName = "";

	/**
	 * Static, so these two flags are shared by every instance of this activity rather than kept
	 * per screen.
	 */
	public static boolean isFirstLaunch = true;
	private String selectedRegion = "";
	private int pageIndex = 1;// 页码
	private LocationHelper locationHelper;
	public AreaDao cityDao;
	public static boolean isLoading = false;
	/**
	 * Set to 1 when the popup opens and passed as the level argument to queryChildNames.
	 */
	private int layerFlag;
	public ChooseItemAdapter<String> subAdapter, childAdapter;

	// 供监听器与加载任务访问的静态方法
	public static Context getActivityContext(ChoiceNessLandActivity a) { return a.activityContext; }
	/**
	 * This and the other context getters return the same activityContext as getActivityContext.
	 */
	public static Context getHostContext(ChoiceNessLandActivity a) { return a.activityContext; }
	public static Context getOwnerContext(ChoiceNessLandActivity a) { return a.activityContext; }
	public static Context getAdapterContext(ChoiceNessLandActivity a) { return a.activityContext; }
	public static Context getCacheAdapterContext(ChoiceNessLandActivity a) { return a.activityContext; }
	public static MyApplication getMyApplication(ChoiceNessLandActivity a) { return a.app; }
	public static MyApplication getAppInstance(ChoiceNessLandActivity a) { return a.app; }
	/**
	 * pageIndex starts at 1; refresh adds one, refreshList and onActivityResult reset it to 1, and
	 * these helpers let outside code move it either way.
	 */
	public static int getPage(ChoiceNessLandActivity a) { return a.pageIndex; }
	public static void nextPage(ChoiceNessLandActivity a) { a.pageIndex++; }
	public static void prevPage(ChoiceNessLandActivity a) { a.pageIndex--; }
	public static void resetPage(ChoiceNessLandActivity a) { a.pageIndex = 1; }
	public static int getCurrentFlag(ChoiceNessLandActivity a) { return a.currentFlag; }
	public static Sift getSift(ChoiceNessLandActivity a) { return a.sift; }
	public static String getFatherCode(ChoiceNessLandActivity a) { return a.provinceCode; }
	public static String getCityCode(ChoiceNessLandActivity a) { return a.cityCode; }
	public static void setCityName(ChoiceNessLandActivity a, String cityName) { a.cityName = cityName; }
	public static LandListLoadTask getLandTask(ChoiceNessLandActivity a) { return a.landTask; }
	public static void setLandTask(ChoiceNessLandActivity a, LandListLoadTask task) { a.landTask = task; }
	public static ChoicenessLandAdapter getLandAdapter(ChoiceNessLandActivity a) { return a.landAdapter; }
	public static void setLandAdapter(ChoiceNessLandActivity a, ChoicenessLandAdapter adapter) { a.landAdapter = adapter; }
	public static View getPullHeader(ChoiceNessLandActivity a) { return a.pullHeader; }
	public static RelativeLayout getErrorLayout(ChoiceNessLandActivity a) { return a.errorLayout; }
	public static TextView getEmptyView(ChoiceNessLandActivity a) { return a.emptyView; }
	public static PopupWindow getPopup(ChoiceNessLandActivity a) { return a.popupWindow; }
	public static ListView getChildList(ChoiceNessLandActivity a) { return a.childList; }
	public static ListView getSubChildListView(ChoiceNessLandActivity a) { return a.subChildList; }
	public static FrameLayout getChildLayout(ChoiceNessLandActivity a) { return a.childLayout; }
	public static FrameLayout getSubChildLayout(ChoiceNessLandActivity a) { return a.subChildLayout; }
	public static int getRootSelected(ChoiceNessLandActivity a) { return a.rootSelected; }
	public static void setRootSelected(ChoiceNessLandActivity a, int selected) { a.rootSelected = selected; }
	public static int getChildSelected(ChoiceNessLandActivity a) { return a.childSelected; }
	public static void setChildSelected(ChoiceNessLandActivity a, int selected) { a.childSelected = selected; }
	public static int getSubSelected(ChoiceNessLandActivity a) { return a.subSelected; }
	public static void markAllSelected(ChoiceNessLandActivity a) { a.subSelected = 1005; }
	public static int getProvinceIndex(ChoiceNessLandActivity a) { return a.provinceIndex; }
	public static void setProvinceIndex(ChoiceNessLandActivity a, int index) { a.provinceIndex = index; }
	public static String getProvinceName(ChoiceNessLandActivity a) { return a.provinceName; }
	public static void setProvinceName(ChoiceNessLandActivity a, String name) { a.provinceName = name; }
	public static String getSelectedRegion(ChoiceNessLandActivity a) { return a.selectedRegion; }
	public static void setSelectedRegion(ChoiceNessLandActivity a, String region) { a.selectedRegion = region; }
	public static int getLayerValue(ChoiceNessLandActivity a) { return a.layerFlag; }
	/**
	 * All eight HeaderLayout getters return the same pageLayout.
	 */
	public static HeaderLayout getTitleBar(ChoiceNessLandActivity a) { return a.pageLayout; }
	public static HeaderLayout getTitleBarAlt(ChoiceNessLandActivity a) { return a.pageLayout; }
	public static HeaderLayout getNavBar(ChoiceNessLandActivity a) { return a.pageLayout; }
	public static HeaderLayout getRegionBar(ChoiceNessLandActivity a) { return a.pageLayout; }
	public static HeaderLayout getCityBar(ChoiceNessLandActivity a) { return a.pageLayout; }
	public static HeaderLayout getChildBar(ChoiceNessLandActivity a) { return a.pageLayout; }
	public static HeaderLayout getSubBar(ChoiceNessLandActivity a) { return a.pageLayout; }
	public static HeaderLayout getFooterBar(ChoiceNessLandActivity a) { return a.pageLayout; }
	public static void callInitViews(ChoiceNessLandActivity a) { a.initViews(); }
	public static void callInitLocation(ChoiceNessLandActivity a) { a.initLocation(); }
	/**
	 * Load callbacks map onto BaseActivity states: callLoadData shows the list, a successful or
	 * cached load fades the overlay out, a failure fades the content in, and an empty result shows
	 * the empty state.
	 */
	public static void callLoadData(ChoiceNessLandActivity a) { a.showList(); }
	public static void onLoadSuccess(ChoiceNessLandActivity a) { a.fadeOutOverlay(); }
	public static void onCacheLoaded(ChoiceNessLandActivity a) { a.fadeOutOverlay(); }
	public static void onLoadEmpty(ChoiceNessLandActivity a) { a.showEmpty(); }
	public static void onLoadFailed(ChoiceNessLandActivity a) { a.fadeInContent(); }
	public static void forwardToast(ChoiceNessLandActivity a, String msg) { a.showToast(msg); }

	/**
	 * Concatenates the region, province and city names with no separator, skipping empty ones;
	 * RegionName empty, ProvinceName "广东省" and CityName "广州" give "广东省广州".
	 */
	public static String buildRegionName(Sift sift) {
		return new StringBuffer()
				.append(StringUtils.isEmpty(sift.RegionName) ? ""
						: sift.RegionName)
				.append(StringUtils.isEmpty(sift.ProvinceName) ? ""
						: sift.ProvinceName)
				.append(StringUtils.isEmpty(sift.CityName) ? "" : sift.CityName)
				.toString();
	}

	@Override
	protected final void refresh() {
		super.refresh();

		// Pull-up refresh loads the next page with the current filter; for example, page 1 becomes
		// 2 before the new task is created.
		pageIndex += 1;

		landTask = new LandListLoadTask(this);
		landTask.execute();
	}


	@Override
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		setupLayout(R.layout.choiceness_land, 3);
		// A missing extra gives 2; a value other than 2, 3 or 8 matches no case below, so no title
		// is set.
		currentFlag = getIntent().getIntExtra("currentFlag", 2);

		switch (currentFlag) {
		case 2:
			showMessage("返回", "精选地块", "区域");
			break;
		case 3:
			showMessage("返回", "优选项目", "区域");
			break;
		case 8:
			showMessage("返回", "土拍快讯", "区域");
			break;
		}
		// An intent filter replaces the field outright; otherwise an existing filter is cleared
		// rather than replaced.
		if (getIntent().getSerializableExtra("sift") == null) {
			if (sift == null) {
				sift = new Sift();
			} else {
				sift.clear();
			}
		} else {
			sift = (Sift) getIntent().getSerializableExtra("sift");
		}

		// A known located city skips location lookup; the "市" suffix is dropped, so "北京市" becomes
		// "北京" before it is used as the area label and the name search.
		if (!StringUtils.isBlank(app.getLocationInfo().getCityName())) {
			cityName = app.getLocationInfo().getCityName().replace("市", "");
			initViews();
		} else {
			// Views are not built on this path; callInitViews is the static entry through which
			// they can be built later.
			initLocation();
		}
	}

	private void initLocation() {
		locationHelper = app.getLocationHelper();
		locationHelper.start();
		// The listener is attached after start(), so it only receives results delivered once this
		// line has run.
		locationHelper.listener = new ChoiceLocationListener(this);
	}

	private void initViews() {
		WindowManager wManager = this.getWindowManager();
		Display display = wManager.getDefaultDisplay();
		screenWidth = display.getWidth();
		screenHeight = display.getHeight();

		pageLayout.areaText.setText(cityName);
		// Sets provinceCode and cityCode, which getFatherCode and getCityCode expose, before the
		// first task is created at the end of this method.
		loadCityInfo(cityName);


		errorLayout = (RelativeLayout) findViewById(R.id.index_error);

		pullHeader = findViewById(R.id.pull_header);
		headProgress = (ProgressBar) pullHeader
				.findViewById(R.id.head_progressBar);
		headProgress.setVisibility(View.VISIBLE);
		TextView lastUpdatedTextView = (TextView) pullHeader
				.findViewById(R.id.head_lastUpdatedTextView);
		lastUpdatedTextView.setVisibility(View.GONE);
		headTips = (TextView) pullHeader.findViewById(R.id.head_tipsTextView);
		headTips.setText("正在刷新...");

		landListView = (PullToRefreshListView) findViewById(R.id.prlv_index);

		landAdapter = new ChoicenessLandAdapter(activityContext, landList);
		// The adapter is set before the empty view and listeners, and the first page is loaded
		// only after all of them are attached.
		landListView.setAdapterWithUpdateTime(landAdapter);

		emptyView = (TextView) findViewById(R.id.no_result);

		landListView.setEmptyView(emptyView);

		landListView.setOnItemClickListener(this);
		landListView.setOnRefreshListener(new ChoiceRefreshListener(this));

		landTask = new LandListLoadTask(this);
		landTask.execute();
	}

	/**
	 * Looks up the level-2 row whose name contains the city and takes its code and parent province
	 * code; a missing row clears both codes.
	 */
	private void loadCityInfo(String city) {
		// With city "北京" the condition becomes CityName Like '%北京%' and Level='2'; String.valueOf
		// turns a null city into the text "null".
		cityDao = app.getAreaDao();
		// 城市名中的单引号先转义，再拼入查询条件
		CityInfo cityInfo = cityDao.queryEntity(CityInfo.class, "zpg",
				"CityName Like '%" + String.valueOf(city).replace("'", "''") + "%'" + " and " + "Level='2'");
		if (cityInfo == null) {
			provinceCode = "";
			cityCode = "";
			return;
		}

		provinceCode = cityInfo.FatherCode;
		cityCode = cityInfo.Code;

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// List positions are shifted by one against landList, so position 1 opens the first entry;
		// the detail screen gets the land id and the current mode flag.
		String landId = landList.get(position - 1).getId();
		Intent intent = new Intent(activityContext,
				LandDetailsNewActivity.class);
		intent.putExtra("land", landId);
		intent.putExtra("type", currentFlag);
		intent.putExtra("from", "  ");
		startActivitySlide(intent);
	}

	@Override
	protected final void onHeaderAction(int action) {
		super.onHeaderAction(action);
		// Only action 1 opens the region popup; every other action is left to the base class.
		if (action == 1) {
			// 下面是点击筛选板块
			String str = "附近;不限;北京;上海;广东省;江苏省;天津;浙江省;重庆;" + "山东省;四川省;河北省";
			String[] productType = str.split(";");
			layerFlag = 1;

			LayoutInflater inflater = LayoutInflater.from(this);
			popupView = (LinearLayout) inflater.inflate(
					R.layout.popup_category, null);
			popupPanel = (LinearLayout) popupView.findViewById(R.id.popup);

			rootList = (ListView) popupView.findViewById(R.id.rootcategory);
			ChooseItemAdapter<String> rootAdapter = new ChooseItemAdapter<String>(
					activityContext, productType);
			rootList.setAdapter(rootAdapter);
			rootList.setChoiceMode(ListView.CHOICE_MODE_SINGLE);

			childLayout = (FrameLayout) popupView.findViewById(R.id.child_lay);
			childList = (ListView) popupView.findViewById(R.id.childcategory);
			childList.setChoiceMode(ListView.CHOICE_MODE_SINGLE);

			subChildLayout = (FrameLayout) popupView
					.findViewById(R.id.subchild_lay);
			subChildList = (ListView) popupView
					.findViewById(R.id.subchildcategory);
			subChildList.setChoiceMode(ListView.CHOICE_MODE_SINGLE);

			// The popup covers the full stored screen size and is focusable; tapping the outer
			// panel dismisses it through DismissDialogClickListener.
			popupWindow = new PopupWindow(popupView, screenWidth, screenHeight,
					true);
			popupWindow.setBackgroundDrawable(new BitmapDrawable());
			popupWindow.showAsDropDown(pageLayout.headerView, 5, 1);
			popupWindow.update();
			popupPanel.setOnClickListener(new DismissDialogClickListener(this));

			rootSelected = 1005;

			// pProvince "0" or "1" highlights only that root row. Any other value highlights the
			// province only when pCity is not "-1", and then pProvince must parse as an index from
			// 0 to 11.
			if (sift.pProvince.equals("0") || sift.pProvince.equals("1")) {
				rootAdapter.selectedPosition = Integer
						.parseInt(sift.pProvince);
			} else if (!sift.pCity.equals("-1")) {
				rootAdapter.selectedPosition = Integer
						.parseInt(sift.pProvince);

				childLayout.setVisibility(View.VISIBLE);

				// pCity indexes childCategories, where 0 is "不限"; for example, pCity "3"
				// highlights the third city name returned for the province.
				int cityID = Integer.parseInt(sift.pCity);

				// 一进页面展示的所在省份的所有城市区域，都保存到新的字符串中给第一层listview适配
				String[] parentItems = productType[Integer
						.parseInt(sift.pProvince)].split(";");
				StringBuffer item1 = new StringBuffer("不限");
				item1.append(";");

				item1.append(cityDao.queryChildNames(layerFlag, parentItems[0]));

				provinceIndex = Integer.parseInt(sift.pProvince);

				provinceName = productType[provinceIndex].split(";")[0];

				childCategories = item1.toString().split(";");
				childAdapter = new ChooseItemAdapter<String>(activityContext,childCategories);
				childList.setAdapter(childAdapter);
				childAdapter.notifyDataSetChanged();
				// The highlight is set after notifyDataSetChanged, so it appears only when the
				// adapter next redraws.
				childAdapter.selectedPosition = cityID;
			}
			
			// The listeners are attached after the preselection, so restoring the previous choice
			// does not trigger them.
			rootList.setOnItemClickListener(new RegionItemClickListener(this,rootAdapter ,productType));
			
			childList.setOnItemClickListener(new RegionSelectItemClickListener(this));
			subChildList.setOnItemClickListener(new CityItemClickListener(this));
			return;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent intent) {
		// Only request code 10 with RESULT_OK is handled; each extra replaces its field only when
		// present, then the list reloads from page 1.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case 10:
				if (intent.getStringExtra("city_id") != null) {
					cityCode = intent.getStringExtra("city_id");
				}
				if (intent.getStringExtra("city_name") != null) {
					cityName = intent.getStringExtra("city_name");
				}
				if (intent.getStringExtra("province_id") != null) {
					provinceCode = intent.getStringExtra("province_id");
				}
				pageLayout.areaText.setText(cityName);
				pageIndex = 1;
				landTask = new LandListLoadTask(this);
				landTask.execute();
				break;
			default:
				break;
			}
		}
	}

	/**
	 * Rebuilds the area codes from the filter and reloads from page 1; it closes the popup first
	 * if one was opened.
	 */
	public final void refreshList() {
		if (popupWindow != null) {
			popupWindow.dismiss();
		}
		pageIndex = 1;
		if (StringUtils.isEmpty(sift.CityName)) {
			// "不限" picks have no city: only a chosen province filters, or nothing at all.
			cityCode = "";
			provinceCode = StringUtils.isEmpty(sift.ProvinceName) ? "" : cityDao.getProvinceId(1, sift.ProvinceName);
		} else {
			// A city name that matches no level-2 row leaves both codes empty, so that load is not
			// filtered by area.
			loadCityInfo(sift.CityName);
		}
		landTask = new LandListLoadTask(this);
		landTask.execute();
	}


}
