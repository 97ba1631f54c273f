/*
 * Shows the land ranking screen and keeps its rank type, city and date window in step with one
 * LandRankFragment. onCreate loads the layout, records the default city and starts a UserTypeTask.
 * The static initViews, called with the activity, measures the screen, picks the rank type, loads
 * the option arrays, computes a window from one month back to the current month, builds a default
 * Sift and adds the fragment. The fragment then sends numbered intentions through
 * onBundleReceived. Filter and city results in onActivityResult, refresh and switchFragment send
 * city and rank type back to it, and Back cancels the load task.
 */
package com.solvivo.app.tudi.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.Display;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.solvivo.app.entity.Sift;
import com.solvivo.app.tudi.BaseActivity;
import com.solvivo.app.tudi.MyApplication;
import com.solvivo.app.tudi.R;

import java.util.Calendar;

import unnamed.BundleCallback;
import unnamed.BaseFragment;
import unnamed.HeaderLayout;
import unnamed.LandRankFragment;
import unnamed.Logger;
import unnamed.LocationHelper;
import unnamed.RankLocationListener;
import unnamed.RankTabItemClickListener;
import unnamed.TypeGroupAdapter;
import unnamed.UserTypeTask;
import unnamed.WeekUtils;

/**
 * 土地排行榜
 */
public class LandRankActivity extends BaseActivity implements BundleCallback {

	/**
	 * When true, initViews starts on typeLand and a title click opens the rank type menu; when
	 * false, it starts on typeUsage.
	 */
	private boolean usageMode;
	/**
	 * The fragment that city and rank-type bundles go to; set in onAttachFragment and
	 * switchFragment, and null until a LandRankFragment attaches.
	 */
	private BaseFragment rankContent; // 排行榜内容界面
	private String[] usageOptions; // 用途选项
	private String[] ordinaryAreaOptions; // 区域选项
	private String[] dealOptions; // 成交类型选项
	/**
	 * Holds one of the four type values below; it is sent to fragments as a string, such as "3".
	 */
	private int rankType = 0; // 榜类型
	/**
	 * typeLand, typeCity and typeDistrict match indices 0 to 2 of rankTitles; typeUsage has no
	 * title there.
	 */
	private int typeLand = 0; // 地块排行榜
	private int typeCity = 1; // 城市排行榜
	private int typeDistrict = 2; // 区县排行榜
	private int typeUsage = 3;

	private String cityName; // 当前城市名
	private String cityId; // 当前城市id
	private String districtId; // 当前区县id
	private String defaultCity; // 默认城市

	private Fragment currentFragment; // 当前Fragment
	private LandRankFragment rankFragment;

	/**
	 * prepareSift stores the two months minus one in pStartTime and pEndTime.
	 */
	private int startYear, startMonth, currentMonth, currentYear;

	private UserTypeTask rankLoadTask; // 初始化任务

	private LocationHelper locationHelper;

	/**
	 * Set by intention 2 and cleared by switchFragment once it has sent new arguments to an
	 * already added fragment.
	 */
	private boolean needsRefresh; // 是否需要刷新页面

	private Sift defaultSift; // 默认筛选条件
	private Sift returnedSift; // 传回的筛选条件

	private Bundle fragmentArgs; // 榜Fragment初始化参数

	private String[] rankTitles = { "地块排行榜", "城市排行榜", "区县排行榜" };

	private int popupWidth, screenHeight;
	private ListView groupTypeList;
	private float density;
	private PopupWindow typePopup;

	/**
	 * Set when a city result has a different name or via markCityChanged, and cleared by the same
	 * push in switchFragment.
	 */
	private boolean cityChanged = false; // 城市是否发生了改变

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 加载布局
		setupLayout(R.layout.activity_landdata, 3);

		// 设置默认城市
		defaultCity = app.getCitySetting().getCity();
		// 设置标题
		showMessage("返回", "", "");

		// 开启初始化数据任务
		rankLoadTask = new UserTypeTask(this, (byte) 0);
		rankLoadTask.execute();
	}

	/**
	 * 初始化界面
	 */
	public static void initViews(final LandRankActivity landRankActivity) {
		// 获取screenSize
		WindowManager wm = landRankActivity.getWindowManager();
		Display display = wm.getDefaultDisplay();
		landRankActivity.popupWidth = display.getWidth();
		landRankActivity.screenHeight = display.getHeight();
		// 显示默认城市
		landRankActivity.pageLayout.areaText.setText(landRankActivity.cityName);
		// cityName must be set through setCityName before this runs; cityId is looked up from it.
		landRankActivity.cityId = landRankActivity.app.getCityHelper().getCityId(landRankActivity.cityName);

		// 显示榜入口
		landRankActivity.rankType = landRankActivity.usageMode ? landRankActivity.typeLand
				: landRankActivity.typeUsage;

		// 初始化各选项实例数据
		landRankActivity.usageOptions = landRankActivity.getResources().getStringArray(R.array.landranking_usages);
		landRankActivity.ordinaryAreaOptions = landRankActivity.getResources().getStringArray(
				R.array.landranking_ordinary_area);
		landRankActivity.dealOptions = landRankActivity.getResources().getStringArray(R.array.landranking_property_deal);

		// 获取起始和当前时间
		landRankActivity.currentYear = Calendar.getInstance().get(Calendar.YEAR);
		landRankActivity.currentMonth = WeekUtils.getCurrentMonth();
		// Part 0 of the returned string is read as the year and part 1 as the month.
		String[] dateStrs = WeekUtils.getDateOneMonthAgo().split("-");
		landRankActivity.startYear = Integer.parseInt(dateStrs[0]);
		landRankActivity.startMonth = Integer.parseInt(dateStrs[1]);

		// 默认Sift
		landRankActivity.prepareSift();
		// 设置Fragment初始参数
		landRankActivity.fragmentArgs = new Bundle();
		landRankActivity.fragmentArgs.putSerializable("sift", landRankActivity.defaultSift);
		landRankActivity.fragmentArgs.putString("rank_type", "" + landRankActivity.rankType);

		// 获取各选项Fragment
		landRankActivity.rankFragment = new LandRankFragment();

		landRankActivity.rankFragment.setArguments(landRankActivity.fragmentArgs);

		// 添加显示第一个Fragment
		Logger.log(landRankActivity.simpleName, "initViews---isCancelled==" + landRankActivity.rankLoadTask.isCancelled());
		// Once onBackPressed or onKeyDown has cancelled the task, the fragment is not added, but
		// showList and currentFragment below still run.
		if (!landRankActivity.rankLoadTask.isCancelled()) {
			landRankActivity.getSupportFragmentManager().beginTransaction()
					.add(R.id.fl_fragment_container, landRankActivity.rankFragment).commit();
		}

		// 显示Content
		landRankActivity.showList();
		// switchFragment hides this fragment before it shows or adds another.
		landRankActivity.currentFragment = landRankActivity.rankFragment;
	}

	/**
	 * 准备Sift对象
	 */
	private void prepareSift() {
		// Builds a fresh Sift from the current fields, so it only gives a complete result after
		// initViews has set the dates, cityId and usageOptions, and usageOptions must hold at
		// least one entry.
		defaultSift = new Sift();
		defaultSift.pStatus = "0";
		defaultSift.pUsages = "0";
		defaultSift.pStartTime = startMonth - 1;
		defaultSift.pEndTime = currentMonth - 1;
		defaultSift.usages = usageOptions[0];
		defaultSift.CityName = cityName;
		defaultSift.cityId = cityId;
		defaultSift.province = app.getCityHelper().getProvince(defaultSift.cityId);
		defaultSift.district = districtId;
		// Months are zero-padded, so month 3 becomes "03" in begintime and endtime.
		defaultSift.begintime = startYear + "-"
				+ String.format("%02d", startMonth);
		defaultSift.endtime = currentYear + "-"
				+ String.format("%02d", currentMonth);
		defaultSift.timeRange = startYear + "年" + startMonth + "月至"
				+ currentYear + "年" + currentMonth + "月";

		// 是否跨年
		defaultSift.pStartYear = (startYear == currentYear ? 0 : 1);
		defaultSift.dateType = "month";
		defaultSift.mStatisticsRange = "0";
		defaultSift.useFrom = "1";
	}

	/**
	 * 设置榜类型
	 */
	public static int setRankType(LandRankActivity landRankActivity, int index) {
		landRankActivity.rankType = index;
		return index;
	}

	/**
	 * 设置当前城市名
	 */
	public static String setCityName(LandRankActivity landRankActivity, String cityName) {
		landRankActivity.cityName = cityName;
		return cityName;
	}

	/* getter & setter */

	/**
	 * 切换榜Fragment
	 */
	public final void switchFragment(Fragment fragment) {
		// The cast throws ClassCastException for a fragment that is not a BaseFragment.
		rankContent = (BaseFragment) fragment;
		if (!fragment.isAdded()) {
			// A fragment not yet added gets a new default Sift and the current rank type in
			// fragmentArgs before it is added.
			prepareSift();
			fragmentArgs.putSerializable("sift", defaultSift);
			fragmentArgs.putString("rank_type", "" + rankType);
			fragment.setArguments(fragmentArgs);
			getSupportFragmentManager().beginTransaction().hide(currentFragment).add(R.id.fl_fragment_container, fragment)
					.commit();
		} else {
			// A fragment already added is just shown, and it gets a bundle only when the city
			// changed or intention 2 asked for a refresh.
			getSupportFragmentManager().beginTransaction().hide(currentFragment)
					.show(fragment).commit();
			if (cityChanged || needsRefresh) {
				Bundle args = new Bundle();
				args.putString("city_id", cityId);
				args.putString("city_name", cityName);
				args.putString("rank_type", "" + rankType);
				rankContent.onBundleReceived(args);
				cityChanged = false;
				needsRefresh = false;
			}
		}
		// Recorded so the next switch knows which fragment to hide.
		currentFragment = fragment;
	}

	/**
	 * 设置选项点击事件
	 */
	@Override
	protected final void onTitleClick(int leftORRight, View v) {
		super.onTitleClick(leftORRight, v);
		// 点击标题且处于usageMode时弹出榜类型菜单
		if (leftORRight == 3 && usageMode) {
			
			// The menu popup is built once and reused on later clicks; its width is 125 dp, for
			// example 250 px at density 2.
			if(typePopup == null){
				// 创建排行榜类型菜单Popup
				LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				final View view = inflater.inflate(R.layout.grouptype_list, null);
				// 获取菜单列表list
				groupTypeList = (ListView) view.findViewById(R.id.lv_grouptype_list);
				view.setBackgroundResource(R.drawable.bg_typegroup_black);
				TypeGroupAdapter typeGroupAdapter = new TypeGroupAdapter(LandRankActivity.this, rankTitles, null);
				groupTypeList.setAdapter(typeGroupAdapter);
				// 获取显示器密度
				density = getResources().getDisplayMetrics().density;
				//利用密度转换
				typePopup = new PopupWindow(view,(int)(125*density), ViewGroup.LayoutParams.WRAP_CONTENT,true);
			}

			// A background drawable lets this focusable popup close on an outside touch or Back on
			// older platform versions.
			typePopup.setBackgroundDrawable(new BitmapDrawable());
			
			// 按当前标题调整弹出位置
			if (pageLayout.titleView.getText().equals("地块排行榜")) {
				typePopup.showAsDropDown(pageLayout.titleView,0,0);
			}else {
				typePopup.showAsDropDown(pageLayout.titleView, (int)(-15*density), 0);
			}
			typePopup.update();
			// 设置点击事件
			groupTypeList.setOnItemClickListener(new RankTabItemClickListener(this));
		}
	}

	/**
	 * 页面返回值处理
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Results other than RESULT_OK are ignored.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			// Codes 8 and 9 both pass a filter Sift to rankFragment along with their code. Without
			// data, returnedSift keeps its earlier value, which may still be null.
			case 8:
				if (data != null) {
					returnedSift = (Sift) data.getSerializableExtra("sift");
				}
				rankFragment.updateSift(returnedSift, 8);
				break;
			case 9:
				if (data != null) {
					returnedSift = (Sift) data.getSerializableExtra("sift");
				}
				rankFragment.updateSift(returnedSift, 9);
				break;
			// 获取传递过来的城市信息
			case 10:
				// Each extra overwrites its field only when present; cityChanged is set only when
				// the new name differs from the current one.
				if (data.getStringExtra("city_id") != null) {
					cityId = data.getStringExtra("city_id");
				}
				if (data.getStringExtra("city_name") != null) {
					if (!cityName.equals(data.getStringExtra("city_name"))) {
						cityChanged = true;
					}
					cityName = data.getStringExtra("city_name");
				}
				if (data.getStringExtra("district_id") != null) {
					districtId = data.getStringExtra("district_id");
				}
				pageLayout.areaText.setText(cityName);

				Bundle args = new Bundle();
				args.putString("city_id", cityId);
				args.putString("city_name", cityName);
				args.putString("district_id", districtId);
				args.putString("rank_type", "" + rankType);
				// Unlike refresh, this bundle always carries district_id, even when it is null.
				rankContent.onBundleReceived(args);
			}
		}
	}

	/* callback methods */

	/**
	 * fragment初始化
	 */
	@Override
	public final void onAttachFragment(Fragment fragment) {
		// 如果是排行榜Fragment，初始化
		if (fragment instanceof LandRankFragment) {
			rankContent = (BaseFragment) fragment;
		}
		super.onAttachFragment(fragment);
	}

	/**
	 * 接收从Fragment回传的Bundle，按指令执行相关操作
	 */
	@Override
	public final void onBundleReceived(Bundle args) {
		// A bundle without "intention" reads as 0 and reaches the empty default case.
		int intention = args.getInt("intention");
		// 按指定指令进行后续操作
		switch (intention) {
		case 1:
			fadeOutOverlay();
			break;
		// Besides fading in the content, this marks the next switchFragment call to send fresh
		// arguments to an added fragment.
		case 2:
			needsRefresh = true;
			fadeInContent();
			break;
		case 3:
			showList();
			break;
		// Opens DbVipActivity and closes this screen.
		case 4:
			Intent intent = new Intent(activityContext, DbVipActivity.class);
			startActivity(intent);
			finish();
			break;
		default:
		}
	}

	/**
	 * 刷新动作
	 */
	@Override
	protected final void refresh() {
		super.refresh();
		// 构造传入参数
		Bundle args = new Bundle();
		args.putString("city_name", cityName);
		args.putString("city_id", cityId);
		args.putString("rank_type", "" + rankType);
		// district_id is sent only when a district is set, unlike the city result handler.
		if (!TextUtils.isEmpty(districtId)) {
			args.putString("district_id", districtId);
		}
		rankContent.onBundleReceived(args);

	}

	/**
	 * 初始化位置信息
	 */
	public static void initLocation(LandRankActivity landRankActivity) {
		// The location helper comes from the application object and is started before its listener
		// is set.
		landRankActivity.locationHelper = landRankActivity.app.getLocationHelper();
		landRankActivity.locationHelper.start();
		landRankActivity.locationHelper.listener = new RankLocationListener(landRankActivity);
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// A cancelled task also makes initViews skip adding the ranking fragment.
		rankLoadTask.cancel(true);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			rankLoadTask.cancel(true);

		}

		return super.onKeyDown(keyCode, event);
	}

	public static LandRankFragment getRankFragment(LandRankActivity landRankActivity) {
		return landRankActivity.rankFragment;
	}

	public static void displayToast(LandRankActivity landRankActivity, String string) {
		landRankActivity.showToast(string);
	}

	public static void reloadRank(LandRankActivity landRankActivity) {
		// This fades the content in without setting needsRefresh, unlike intention 2.
		landRankActivity.fadeInContent();
	}

	public static MyApplication getMyApp(LandRankActivity landRankActivity) {
		return landRankActivity.app;
	}

	public static PopupWindow getTypePopup(LandRankActivity landRankActivity) {
		return landRankActivity.typePopup;
	}

	public static String getDefaultCity(LandRankActivity landRankActivity) {
		return landRankActivity.defaultCity;
	}

	/**
	 * This getter, getTitleBarHolder and getTitleBar all return the same pageLayout.
	 */
	public static HeaderLayout getTitleBarRef(LandRankActivity landRankActivity) {
		return landRankActivity.pageLayout;
	}

	public static boolean isUsageMode(LandRankActivity landRankActivity) {
		return landRankActivity.usageMode;
	}

	public static int getTypeDistrict(LandRankActivity landRankActivity) {
		return landRankActivity.typeDistrict;
	}

	public static HeaderLayout getTitleBarHolder(LandRankActivity landRankActivity) {
		return landRankActivity.pageLayout;
	}

	public static int getTypeCity(LandRankActivity landRankActivity) {
		return landRankActivity.typeCity;
	}

	public static HeaderLayout getTitleBar(LandRankActivity landRankActivity) {
		return landRankActivity.pageLayout;
	}

	public static boolean setUsageMode(LandRankActivity landRankActivity, boolean b) {
		landRankActivity.usageMode = b;
		return b;
	}

	/**
	 * Always returns true; switchFragment clears the flag the next time it sends arguments to an
	 * added fragment.
	 */
	public static boolean markCityChanged(LandRankActivity landRankActivity) {
		landRankActivity.cityChanged = true;
		return true;
	}

	public static int getTypeLand(LandRankActivity landRankActivity) {
		return landRankActivity.typeLand;
	}

	public static int getRankType(LandRankActivity landRankActivity) {
		return landRankActivity.rankType;
	}

	public static MyApplication getMyAppRef(LandRankActivity landRankActivity) {
		return landRankActivity.app;
	}

}
