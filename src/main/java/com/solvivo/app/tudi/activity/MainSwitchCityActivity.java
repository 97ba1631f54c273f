/*
 * Builds the city picker, an indexed list of city names with a letter side bar, a search box with
 * suggestions, and a search button. onCreate binds CityListAdapter to hotCityNames and
 * sectionTitles, attaches the SideBar to the list, and starts a CityListLoader. The static
 * initCityData fills those lists, reads the switch-city pairs from a string resource, starts
 * location lookup for the "locating" row, and wires the autocomplete adapter. The static accessors
 * expose private fields and toast helpers to code outside the class.
 */
package com.solvivo.app.tudi.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.SectionIndexer;
import android.widget.SimpleCursorAdapter;

import com.solvivo.app.entity.CityInfo;
import com.solvivo.app.entity.RegionInfo;
import com.solvivo.app.tudi.BaseActivity;
import com.solvivo.app.tudi.R;
import com.solvivo.app.view.SideBar;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import unnamed.AreaDao;
import unnamed.CityAutoCompleteAdapter;
import unnamed.CityFilterCursor;
import unnamed.CityItemClickListener2;
import unnamed.CityListAdapter;
import unnamed.CityListLoader;
import unnamed.CityLocateCallback;
import unnamed.CitySearchClickListener;
import unnamed.LocationHelper;
import unnamed.StringUtils;

public class MainSwitchCityActivity extends BaseActivity {


	/**
	 * hotCityNames and sectionTitles are parallel lists: the entry at index i of sectionTitles is
	 * the section marker for the name at the same index, so they must always change together.
	 */
	public List<String> hotCityNames = new ArrayList<String>();
	public List<String> sectionTitles = new ArrayList<String>();
	/**
	 * Filled in matching order from the switch_citys resource, so a name and its code share an
	 * index.
	 */
	public List<String> switchCityNames = new ArrayList<String>();
	public List<String> switchCityCodes = new ArrayList<String>();
	public List<String> localCityNames = new ArrayList<String>();
	List<CityInfo> cityInfos = new ArrayList<CityInfo>();
	public List<String> localCityCodes = new ArrayList<String>();
	public CityListAdapter cityAdapter;
	private AutoCompleteTextView searchView;
	ArrayList<String> searchResults = new ArrayList<String>();
	private Button searchButton;
	public HashMap<Integer, CityInfo> cityInfoMap = new HashMap<Integer, CityInfo>();
	private String[] letters = { "A", "B", "C", "D", "E", "F", "G", "H", "I",
			"J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V",
			"W", "X", "Y", "Z" };
	/**
	 * Aligned with sectionMarkers, and both hold 13 entries: "*" marks the current-location row,
	 * "#" marks the hot-city heading, and "1" marks each listed city.
	 */
	public static final String[] defaultCityNames = { "当前定位城市", "热门城市", "北京", "上海",
			"广州", "深圳", "武汉", "重庆", "成都", "天津", "南京", "杭州", "苏州" };
	public static final String[] sectionMarkers = { "*", "#", "1", "1", "1",
			"1", "1", "1", "1", "1", "1", "1", "1" };
	private ListView cityListView;
	private boolean isInitialState = true;
	private LocationHelper cityTask;
	private String fromPage;
	private List<RegionInfo> regionList;
	private AreaDao dataManager;
	private int screenHeight;

	public static Context contextOf(MainSwitchCityActivity activity) {
		return activity.activityContext;
	}

	public static List setRegionList(MainSwitchCityActivity activity, List list) {
		activity.regionList = list;
		return list;
	}

	public static void locate(MainSwitchCityActivity activity, int position) {
		activity.startLocating(position);
	}

	public static void toast(MainSwitchCityActivity activity, String text) {
		activity.showToast(text);
	}

	public static Context getActivityContext(MainSwitchCityActivity activity) {
		return activity.activityContext;
	}

	public static void toastLong(MainSwitchCityActivity activity, String text) {
		activity.showLongToast(text);
	}

	public static AreaDao getDataManager(MainSwitchCityActivity activity) {
		return activity.dataManager;
	}

	public static void alertLong(MainSwitchCityActivity activity, String text) {
		activity.showLongToast(text);
	}

	public static boolean getInitialState(MainSwitchCityActivity activity) {
		return activity.isInitialState;
	}

	public static AutoCompleteTextView getSearchView(MainSwitchCityActivity activity) {
		return activity.searchView;
	}

	public static Context getSearchContext(MainSwitchCityActivity activity) {
		return activity.activityContext;
	}

	public static List getRegionList(MainSwitchCityActivity activity) {
		return activity.regionList;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setupLayout(R.layout.select_city, 1);
		showMessage("返回", "选择城市", "");

		fromPage = getIntent().getStringExtra("from");

		dataManager = app.getAreaDao();

		screenHeight = ((WindowManager) getSystemService(Context.WINDOW_SERVICE))
				.getDefaultDisplay().getHeight();

		searchView = (AutoCompleteTextView) findViewById(R.id.act_searchCity);

		searchButton = (Button) findViewById(R.id.btn_search);
		cityAdapter = new CityListAdapter(activityContext, hotCityNames,
				sectionTitles, getWindowManager().getDefaultDisplay().getWidth());
		cityListView = (ListView) findViewById(R.id.lv_city);
		cityListView.setAdapter(cityAdapter);
		SideBar sideBar = (SideBar) findViewById(R.id.sideBar);
		sideBar.listView = cityListView;
		// The cast requires the list's adapter to implement SectionIndexer; otherwise it throws
		// ClassCastException here.
		sideBar.sectionIndexer = (SectionIndexer) sideBar.listView
				.getAdapter();
		// The bar is 50 pixels shorter than the screen and split into 33 rows by integer division;
		// for example, a screen height of 850 gives 800, and 800 / 33 = 24 pixels per letter.
		int barHeight = screenHeight - 50;
		sideBar.letterHeight = barHeight / 33;
		sideBar.barHeight = barHeight;
		CityListLoader cityListLoader = new CityListLoader(
				MainSwitchCityActivity.this, (byte) 0);
		cityListLoader.execute();
		cityListView.setOnItemClickListener(new CityItemClickListener2(this));
		//添加按钮监听
		searchButton.setOnClickListener(new CitySearchClickListener(this));
	}

	/**
	 * Uses searchView and cityAdapter, so it must run after onCreate. It only appends to the lists
	 * and never clears them, so a second call would duplicate every entry.
	 */
	public static void initCityData(MainSwitchCityActivity activity) {
		activity.hotCityNames.addAll(Arrays.asList(defaultCityNames));
		activity.sectionTitles.addAll(Arrays.asList(sectionMarkers));

		String[] array = activity.getResources()
				.getString(R.string.switch_citys).split(";");

		for (String s : array) {

			// Each entry must have the form "name:code"; an entry without a colon makes citys[1]
			// throw ArrayIndexOutOfBoundsException.
			String[] citys = s.split(":");
			activity.switchCityNames.add(citys[0]);
			activity.switchCityCodes.add(citys[1]);
		}
		String locateCityName = "";
		if (StringUtils.isBlank(locateCityName))
			locateCityName = activity.getResources().getString(
					R.string.location_error);
		String locating = activity.activityContext.getResources().getString(
				R.string.locating);
		// Inserting at index 1 shifts the hot-city heading to index 2, and inserting "1" into
		// sectionTitles at the same index keeps the two lists aligned.
		activity.hotCityNames.add(1, locating);
		activity.sectionTitles.add(1, "1");
		// Local cities are appended unless the caller passed "ChoiceNessLandActivity" as the
		// "from" extra; a missing extra counts as any other caller.
		if (activity.fromPage == null
				|| !activity.fromPage.equals("ChoiceNessLandActivity")) {
			activity.hotCityNames.addAll(activity.localCityNames);
			activity.sectionTitles.addAll(activity.localCityCodes);
		}

		if (activity.cityAdapter != null)
			activity.cityAdapter.notifyDataSetChanged();
		// Position 1 is the row the locating label was just inserted into, so CityLocateCallback
		// receives that row's index.
		activity.startLocating(1);

		// 这个数据是控制输入城市时候,城市的显示,筛选的cursor
		CityFilterCursor myCursor = new CityFilterCursor(activity, null);
		// 这个是用来适配的adapter,通过这个数据可以找到cursor
		String cols[] = { "cn_city" };
		int[] views = { R.id.tv_city };
		SimpleCursorAdapter adapter = new CityAutoCompleteAdapter(activity,
				activity, myCursor, cols, views);
		// With a threshold of 1, suggestions appear after a single typed character.
		activity.searchView.setThreshold(1);// 输入1-n个字就开始提示输入的设置
		adapter.setStringConversionColumn(1);// 使用游标的第二列作为转换结果
		// 设置提示填充的内容
		activity.searchView.setAdapter(adapter); // 适配器载入控件
	}
	
	/**
	 * Each call starts the shared location helper and replaces its listener, so only the most
	 * recent caller's position is reported back.
	 */
	private void startLocating(final int nPosition) {
		cityTask = app.getLocationHelper();
		cityTask.start();
		cityTask.listener = new CityLocateCallback(this, nPosition);
		
	}
}
