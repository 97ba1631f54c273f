/*
 * Runs a map screen that locates the user, searches for land parcels around the map centre and
 * marks each parcel that has coordinates. A pager of parcel details sits in a bar added to the
 * parent activity's layout. onResume resets the four filter labels and siftParams and starts
 * locating, except on the resume that follows a request-code-99 result. Map, marker, pager, popup
 * and locating callbacks live in separate listener classes that reach back through the public
 * fields and static accessors here. Filters are picked in the popup from showCategoryPopup and
 * written into siftParams. searchLands then queries with the centre and radius held there, and
 * showMarkers draws the results.
 */
package com.solvivo.app.tudi.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;
import com.solvivo.app.entity.KV;
import com.solvivo.app.entity.ListInfo;
import com.solvivo.app.entity.Sift;
import com.solvivo.app.tudi.BaseActivity;
import com.solvivo.app.tudi.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import unnamed.PagerView;
import unnamed.MapMarkerAdapter;
import unnamed.AreaDao;
import unnamed.LocationHelper;
import unnamed.MapMenuClickListener;
import unnamed.MapClickListener2;
import unnamed.MapLocateCallback;
import unnamed.MapDismissClickListener;
import unnamed.MapFilterItemClickListener;
import unnamed.MapCityItemClickListener;
import unnamed.PreviousPageClickListener;
import unnamed.NextPageClickListener;
import unnamed.MarkerPageChangeListener;
import unnamed.MapStatusChangeListener;
import unnamed.MarkerClickListener2;
import unnamed.MapSearchTask;
import unnamed.ScreenUtils;
import unnamed.StringUtils;
import unnamed.CommonUtils;
import unnamed.ChooseItemAdapter;

/**
 * 地图找地Activity
 */
public class MapSearchActivity extends BaseActivity {
	/**
	 * Replaced from the application on each onResume; showCategoryPopup reads child names from it.
	 */
	public AreaDao dataSource = null;
	/**
	 * Search criteria shared with the listener classes. It is cleared on a refreshing resume and
	 * passed to the list screen.
	 */
	public Sift siftParams;

	/**
	 * Entries of the popup's child list, produced by splitting the ';'-separated string from
	 * dataSource.
	 */
	public String[] childNames;
	public ChooseItemAdapter<String> childAdapter;

	BitmapDescriptor locationIcon;
	/**
	 * Plain red icon for the 11th placed marker onward; markers 1 to 10 get numbered icons
	 * instead.
	 */
	public BitmapDescriptor smallRedIcon;
	public BitmapDescriptor smallBlueIcon;
	/**
	 * Reset to null whenever showMarkers redraws the parcels.
	 */
	public Marker selectedMarker;
	public Dialog loadingDialog;

	public List<ListInfo> listInfos;
	/**
	 * The filter popup is sized to the full screen, and the detail pager is a quarter of the
	 * screen height.
	 */
	private int screenWidth;
	private int screenHeight;

	private LayoutInflater inflater;
	private LinearLayout popupView;
	private LinearLayout popupContent;
	private RelativeLayout areaMenuView;
	private ListView rootCategoryList;
	private ListView childCategoryList;
	private FrameLayout childLayout;
	private PopupWindow popupWindow;

	// 地图
	private MapView mapView;
	// 百度地图
	private BaiduMap baiduMap;

	// 覆盖物显示信息
	private LinearLayout bottomBar;
	/**
	 * Pages through the placed markers; paging is turned off when exactly one marker exists.
	 */
	private PagerView pager;
	private LinearLayout indicatorView;
	private TextView preMarkView;
	private TextView landNumView;
	private TextView nextMarkView;

	// Pager 适配器
	private MapMarkerAdapter markerAdapter;

	// 地图覆盖物列表
	public ArrayList<Marker> markers = new ArrayList<>();
	// 记录请求类型
	private int pendingRequest = -1;
	// 是否需要在onResume()里面，进行刷新定位起点
	private boolean resumeRefresh = true;

	/**
	 * Located position as strings, empty until set through setLongitude and setLatitude. An empty
	 * longitude allows showMarkers to recentre on the parcels. The list action uses both values
	 * when siftParams has no centre yet.
	 */
	private String longitude = "";
	private String latitude = "";

	private boolean markersLoaded = false;
	// 存储KV值
	public HashMap<String, KV> kvMap = new HashMap<>();
	
	//存储相关的Sift对象
	public HashMap<Integer,Sift> siftMap = new HashMap<>();
	
	/**
	 * All four filter buttons share menuClickListener; their labels are reset to defaults on a
	 * refreshing resume.
	 */
	RelativeLayout areaMenu, stateMenu, remiseWaysMenu, launchTimeMenu;
	public TextView areaText, stateText, remiseWaysText, launchTimeText;

	View.OnClickListener menuClickListener = new MapMenuClickListener(this);

	/**
	 * -1 means no city chosen. It is reset on a refreshing resume and set from
	 * siftParams.pProvince when the popup reopens with a chosen city.
	 */
	private int cityIndex = -1;

	/** 添加数字图标，图标最多可以显示到10 */
	private BitmapDescriptor createNumberedIcon(final int layRes, final int num) {
		// Inflates the given TextView layout, writes the number and renders the view into a
		// bitmap; for example, num 3 gives a marker labelled "3". A new view and bitmap are made
		// on every call.
		ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		TextView textView = (TextView) inflater.inflate(layRes, null);
		textView.setLayoutParams(lp);
		textView.setText(String.valueOf(num));
		return BitmapDescriptorFactory.fromView(textView);
	}

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setupLayout(R.layout.map_search,1);

		// 子Activity返回功能
		if (getParent() != null) {
			// When hosted as a tab, the parent activity becomes activityContext. The pager, popup
			// adapters and loading dialog are built with it.
			activityContext = getParent();
			setBackMode((byte) 0);
		} else
			activityContext = this;

		// onHeaderAction handles action 1 (list view) and action 2 (advanced search).
		showMessageWithAction("返回", "地图找地", "列表", "搜地");

		inflater = LayoutInflater.from(this);
		// 地图初始化
		SDKInitializer.initialize(getApplicationContext());
		mapView = (MapView) findViewById(R.id.mapView);
		baiduMap = mapView.getMap();
		// Zoom is limited to levels 10 through 19; showMarkers recentres at 10, the widest
		// allowed.
		baiduMap.setMaxAndMinZoomLevel(10, 19);
		smallRedIcon = BitmapDescriptorFactory.fromResource(R.drawable.small_red_poi);
		smallBlueIcon = BitmapDescriptorFactory.fromResource(R.drawable.small_blue_poi);
		locationIcon = BitmapDescriptorFactory.fromResource(R.drawable.location_point);

		// 设置监听
		baiduMap.setOnMapStatusChangeListener(new MapStatusChangeListener(this));

		// Marker taps and map taps go to separate listener classes that hold this activity.
		baiduMap.setOnMarkerClickListener(new MarkerClickListener2(this));

		baiduMap.setOnMapClickListener(new MapClickListener2(this));

		siftParams = new Sift();

		screenWidth = ScreenUtils.getScreenWidth(this);
		screenHeight = ScreenUtils.getScreenHeight(this);

		// 找地条件
		areaMenu = (RelativeLayout) findViewById(R.id.menu_btn_area);
		stateMenu = (RelativeLayout) findViewById(R.id.menu_btn_state);
		remiseWaysMenu = (RelativeLayout) findViewById(R.id.menu_btn_remiseways);
		launchTimeMenu = (RelativeLayout) findViewById(R.id.menu_btn_launch_time);
		areaText = (TextView) findViewById(R.id.text_area);
		stateText = (TextView) findViewById(R.id.text_state);
		remiseWaysText = (TextView) findViewById(R.id.text_remiseways);
		launchTimeText = (TextView) findViewById(R.id.text_launch_time);

		// 详细信息和Pager
		pager = new PagerView(activityContext);
		indicatorView = (LinearLayout) inflater.inflate(R.layout.map_detail_indicator, null);
		preMarkView = (TextView) indicatorView.findViewById(R.id.pre_mark);
		nextMarkView = (TextView) indicatorView.findViewById(R.id.next_mark);
		landNumView = (TextView) indicatorView.findViewById(R.id.land_num);
		// The bottom bar belongs to the parent's layout, so getParent() must be non-null here. It
		// gets the indicator row and then the pager, and starts hidden.
		bottomBar = (LinearLayout) getParent().findViewById(R.id.rl_down);
		bottomBar.addView(indicatorView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		bottomBar.addView(pager, ViewGroup.LayoutParams.MATCH_PARENT, screenHeight / 4);
		bottomBar.setVisibility(View.GONE);
		// 控件事件
		preMarkView.setOnClickListener(new PreviousPageClickListener(this));
		nextMarkView.setOnClickListener(new NextPageClickListener(this));
		pager.setOnPageChangeListener(new MarkerPageChangeListener(this));
		// 控件事件
		areaMenu.setOnClickListener(menuClickListener);
		stateMenu.setOnClickListener(menuClickListener);
		remiseWaysMenu.setOnClickListener(menuClickListener);
		launchTimeMenu.setOnClickListener(menuClickListener);
	}

	@Override
	protected void onResume() {
		// The MapView's lifecycle calls are forwarded from onResume, onPause and onDestroy.
		mapView.onResume();
		super.onResume();
		dataSource = app.getAreaDao();

		// The local map is replaced by the application's map on every resume.
		kvMap = app.getKvMap();
		// 每次进行活动时，清空找地条件的视图内容和sift对象的数据
		if (resumeRefresh) {
			siftParams.clear();
			areaText.setText("区域");
			stateText.setText("状态");
			remiseWaysText.setText("出让形式");
			launchTimeText.setText("推出时间");
			cityIndex = -1;
			startLocating();
		}
		resumeRefresh = true;
	}

	@Override
	protected void onPause() {
		mapView.onPause();
		super.onPause();
	}

	@Override
	public void onDestroy() {
		mapView.onDestroy();
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Back first hides an open detail bar; only when the bar is already hidden does the
			// key reach the base class.
			if (bottomBar.getVisibility() == View.VISIBLE) {
				bottomBar.setVisibility(View.GONE);
				return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected final void onHeaderAction(final int id) {
		super.onHeaderAction(id);
		switch (id) {
		// 列表视图
		case 1:
			// If siftParams has no centre yet, the located position becomes the centre and the
			// radius is cleared.
			if (StringUtils.isEmpty(siftParams.mX) || StringUtils.isEmpty(siftParams.mY)) {
				siftParams.mX = longitude;
				siftParams.mY = latitude;
				siftParams.radius = "";
			}
			// 默认查询住宅用地
			siftParams.usagesid = "1";
			siftParams.usages = "住宅用地";
			siftParams.pUsages = "1";
			Intent intent = new Intent(this, LandZpgActivity.class);
			intent.putExtra("sift", siftParams);
			// Both header actions use request code 99, which onActivityResult uses to skip the
			// next refresh.
			this.startActivityForResult(intent, 99);
			break;
		// 搜地：高级搜索，带上地图的找地条件
		case 2:
			Intent searchIntent = new Intent(this, SearchActivity.class);
			searchIntent.putExtra("iType", 1);
			// The search screen receives siftMap, not siftParams.
			searchIntent.putExtra("land", siftMap);
			this.startActivityForResult(searchIntent, 99);
			break;

		default:
			break;
		}
	}

	/** 开始定位 */
	private void startLocating() {
		String locatingStr = "定位中...";
		// The dialog is kept in the public loadingDialog field, and the locating callback is
		// attached to the shared helper on every call.
		loadingDialog = CommonUtils.showProcessDialogWithText(activityContext, locatingStr);

		LocationHelper locator = app.getLocationHelper();
		locator.start();
		locator.listener = new MapLocateCallback(this);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only request 99 matters here; resultCode and data are ignored.
		if (requestCode == 99) {
			resumeRefresh = false;
		}
	}

	/**
	 * Pop 上发布浮层命令
	 * 
	 * @param popupType
	 *            浮层种类
	 * @param items
	 *            项目
	 * @param anchor
	 *            显示所选项的组件
	 * @param id
	 *            指定选中项
	 */
	public static void showCategoryPopup(final MapSearchActivity context, final int popupType, final String[] items,
			final TextView anchor, final int id) {
		// The popup is always anchored below the area button, whichever filter opened it; anchor
		// is only handed to the item listeners.
		context.areaMenuView = (RelativeLayout) context.findViewById(R.id.menu_btn_area);
		// 获取主视图
		context.popupView = (LinearLayout) context.inflater.inflate(R.layout.popup_category, null);
		// 获取浮层内容视图
		context.popupContent = (LinearLayout) context.popupView.findViewById(R.id.popup);
		// 获取源分组视图
		context.rootCategoryList = (ListView) context.popupView.findViewById(R.id.rootcategory);
		// 初始化源分组的适配器
		final ChooseItemAdapter<String> categoryAdapter = new ChooseItemAdapter<String>(context.activityContext, items);

		context.rootCategoryList.setAdapter(categoryAdapter);
		context.rootCategoryList.setChoiceMode(ListView.CHOICE_MODE_SINGLE);

		context.childLayout = (FrameLayout) context.popupView.findViewById(R.id.child_lay);
		// 初始化子分组视图
		context.childCategoryList = (ListView) context.popupView.findViewById(R.id.childcategory);
		context.childCategoryList.setChoiceMode(ListView.CHOICE_MODE_SINGLE);

		// Full-screen focusable popup. The background drawable allows outside touches to close it,
		// and tapping the content area runs MapDismissClickListener.
		context.popupWindow = new PopupWindow(context.popupView, context.screenWidth, context.screenHeight, true);
		context.popupWindow.setBackgroundDrawable(new BitmapDrawable());
		context.popupWindow.showAsDropDown(context.areaMenuView, 5, 1);
		context.popupWindow.update();
		context.popupContent.setOnClickListener(new MapDismissClickListener(context));

		// id -1 means nothing is preselected. For popup type 1004 with a non-zero root selection
		// and a chosen city (pCity not "-1"), the child list is filled and pCity is preselected.
		// For example, children "A;B;C" with pCity "2" highlight "C". pProvince and pCity must
		// then hold integer strings, or parseInt throws.
		if (id != -1) {
			if (popupType == 1004 && id != 0 && !context.siftParams.pCity.equals("-1")) {
				context.childLayout.setVisibility(View.VISIBLE);
				String child = context.dataSource.getChildren(1, items[id]);
				context.childNames = child.split(";");
				context.childAdapter = new ChooseItemAdapter<String>(context.activityContext, context.childNames);
				context.cityIndex = Integer.parseInt(context.siftParams.pProvince);
				context.childCategoryList.setAdapter(context.childAdapter);
				context.childAdapter.notifyDataSetChanged();
				context.childAdapter.selectedPosition = Integer.parseInt(context.siftParams.pCity);
			}
			categoryAdapter.selectedPosition = id;
		}

		// Root-list picks and child-list picks go to separate listeners, both given the anchor
		// label to update.
		context.rootCategoryList.setOnItemClickListener(new MapFilterItemClickListener(context, categoryAdapter, items,
				popupType, anchor));
		context.childCategoryList.setOnItemClickListener(new MapCityItemClickListener(context, anchor));
	}

	public final void searchLands() {
		// Any open filter popup is closed before the task runs with longitude, latitude and radius
		// from siftParams.
		if (popupWindow != null)
			popupWindow.dismiss();
		new MapSearchTask(this, (byte) 0).execute(siftParams.mX, siftParams.mY, siftParams.radius);
	}

	/**
	 * These six methods only display msg, as an alert or a toast, and change no filter state.
	 */
	public static void applyStateFilter(MapSearchActivity context, String msg) {
		context.showAlert(msg);
	}

	public static void applyCategoryFilter(MapSearchActivity context, String msg) {
		context.showToast(msg);
	}

	public static void applyAreaFilter(MapSearchActivity context, String msg) {
		context.showToast(msg);
	}

	public static void applyStatusFilter(MapSearchActivity context, String msg) {
		context.showAlert(msg);
	}

	public static void applyRemiseWaysFilter(MapSearchActivity context, String msg) {
		context.showAlert(msg);
	}

	public static void applyLaunchTimeFilter(MapSearchActivity context, String msg) {
		context.showAlert(msg);
	}

	/**
	 * 在地图上显示土地覆盖物，若是地块均为没有经纬度，则不显示任何覆盖物
	 * 
	 * @param lands
	 *            土地列表
	 * @param moveToCenter
	 *            是否地图移动到中心点
	 */
	public static void showMarkers(MapSearchActivity context, List<ListInfo> lands, boolean moveToCenter) {
		// All overlays and the marker list are cleared, so markers from an earlier search never
		// mix with the new ones.
		context.baiduMap.clear();
		context.markers.clear();
		context.selectedMarker = null;

		int i = 0;
		double longitudeSum = 0, latitudeSum = 0;
		for (ListInfo cli : lands) {
			String x = cli.fCoordinateBX, y = cli.fCoordinateBY;
			// Lands with blank coordinates are skipped and take no number, so i counts placed
			// markers only. fCoordinateBX is the longitude and fCoordinateBY the latitude, since
			// LatLng takes latitude first.
			if (!StringUtils.isBlank(x) && !StringUtils.isBlank(y)) {
				++i;
				LatLng p = new LatLng(Double.parseDouble(y), Double.parseDouble(x));
				Bundle bundle = new Bundle();
				bundle.putParcelable("mark", cli);
				// The 1-based marker number travels with the parcel in the marker's extra info.
				bundle.putInt("id", i);
				MarkerOptions option;
				if (i < 11) {
					option = new MarkerOptions().position(p).icon(context.createNumberedIcon(R.layout.red_poi_mark, i))
							.extraInfo(bundle);
				} else {
					option = new MarkerOptions().position(p).icon(context.smallRedIcon).extraInfo(bundle);
				}
				Marker marker = (Marker) context.baiduMap.addOverlay(option);
				context.markers.add(marker);
				longitudeSum += Double.parseDouble(x);
				latitudeSum += Double.parseDouble(y);
			}
		}
		// The pager is only rebuilt when at least one marker was placed.
		if (context.markers.size() > 0) {
			context.markerAdapter = new MapMarkerAdapter(context, context.markers);
			context.pager.setAdapter(context.markerAdapter);
			if (context.markers.size() == 1)
				context.pager.pagingEnabled = false;
			else
				context.pager.pagingEnabled = true;
		}
		// Recentres only when asked and no located longitude is known, at the plain average of the
		// placed points and zoom 10. For example, longitudes 116.0 and 116.4 give a centre of
		// 116.2.
		if (moveToCenter && StringUtils.isEmpty(context.longitude)) {
			MapStatusUpdate u = MapStatusUpdateFactory.newLatLngZoom(new LatLng(latitudeSum / i, longitudeSum / i),
					10.0F);
			context.baiduMap.setMapStatus(u);
		}
	}

	/** 判定传入的土地列表是否至少有一个位置信息有效，即有经纬度 */
	public static boolean hasValidCoordinates(List<ListInfo> lst) {
		// Returns on the first land with both coordinates non-empty; an empty list gives false.
		for (ListInfo l : lst) {
			if (!StringUtils.isEmpty(l.fCoordinateBX) && !StringUtils.isEmpty(l.fCoordinateBY))
				return true;
		}
		return false;
	}

	/** 拼接区域、省份、城市名称 */
	public static String getAreaName(Sift sift) {
		// Missing parts are skipped and no separator is added, so region "A" and city "C" with no
		// province give "AC".
		return new StringBuffer().append(StringUtils.isEmpty(sift.RegionName) ? "" : sift.RegionName)
				.append(StringUtils.isEmpty(sift.ProvinceName) ? "" : sift.ProvinceName)
				.append(StringUtils.isEmpty(sift.CityName) ? "" : sift.CityName).toString();
	}

	/** 由地图中心点和屏幕像素坐标的映射，设定地图中心半径 */
	public static void fillCenterAndRadius(MapSearchActivity context) {
		// The centre comes from the current map status and is written into siftParams as strings.
		LatLng centerPoint = context.baiduMap.getMapStatus().target;

		context.siftParams.mX = String.valueOf(centerPoint.longitude);
		context.siftParams.mY = String.valueOf(centerPoint.latitude);

		Point p = new Point(context.baiduMap.getMapStatus().targetScreen.x, 0);
		// The edge point is the top of the screen straight above the centre (same x, y 0). The
		// radius is the distance in metres between the two points.
		LatLng edgePoint = context.baiduMap.getProjection().fromScreenLocation(p);
		double radius = DistanceUtil.getDistance(centerPoint, edgePoint); // 屏幕目前所显示范围的半径 （米）
		context.siftParams.radius = String.valueOf(radius);
	}

	/** 设置定位起点 */
	public static void addLocationMarker(final MapSearchActivity context) {
		// The location icon is added only when both coordinates are set. Its "mark" extra is null,
		// unlike parcel markers, which carry a ListInfo under that key.
		if (!StringUtils.isEmpty(context.longitude) && !StringUtils.isEmpty(context.latitude)) {
			LatLng p = new LatLng(Double.parseDouble(context.latitude), Double.parseDouble(context.longitude));
			Bundle bundle = new Bundle();
			bundle.putSerializable("mark", null);
			// 在地图上添加定位底图
			MarkerOptions u = new MarkerOptions().position(p).icon(context.locationIcon).extraInfo(bundle);
			context.baiduMap.addOverlay(u);
		}
	}

	/** 设置 markersLoaded 标志 */
	public static boolean setMarkersLoaded(final MapSearchActivity context, final boolean val) {
		context.markersLoaded = val;
		return val;
	}

	/** 获取 markersLoaded 标志 */
	public static boolean isMarkersLoaded(final MapSearchActivity context) {
		return context.markersLoaded;
	}

	/** 获得覆盖物 Pager */
	public static PagerView getPager(final MapSearchActivity context) {
		return context.pager;
	}

	/** 显示土地数的 TextView */
	public static TextView getLandNumView(final MapSearchActivity context) {
		return context.landNumView;
	}

	/** 获取弹出浮层 */
	public static PopupWindow getPopupWindow(final MapSearchActivity context) {
		return context.popupWindow;
	}

	/** 请求定位 */
	public static void startLocating(final MapSearchActivity context) {
		context.startLocating();
	}

	/** 获取子分组布局 */
	public static FrameLayout getChildLayout(final MapSearchActivity context) {
		return context.childLayout;
	}

	/** 获取相关Context */
	public static Context getContext(final MapSearchActivity context) {
		return context.activityContext;
	}

	/** 获取百度地图 */
	public static BaiduMap getBaiduMap(final MapSearchActivity context) {
		return context.baiduMap;
	}

	/** 返回覆盖物说明条 */
	public static LinearLayout getBottomBar(final MapSearchActivity context) {
		return context.bottomBar;
	}

	/** 生成带数字的图标 */
	public static BitmapDescriptor getNumberedIcon(final MapSearchActivity context, final int res, final int num) {
		return context.createNumberedIcon(res, num);
	}

	/** 返回经度 */
	public static String getLongitude(final MapSearchActivity context) {
		return context.longitude;
	}

	/** 返回纬度 */
	public static String getLatitude(final MapSearchActivity context) {
		return context.latitude;
	}

	/** 设置定位后的经度 */
	public static String setLongitude(final MapSearchActivity context, final String longitude) {
		context.longitude = longitude;
		return longitude;
	}

	/** 获取子分组列表 */
	public static ListView getChildCategoryList(final MapSearchActivity context) {
		return context.childCategoryList;
	}

	/** 设置定位后的纬度 */
	public static String setLatitude(final MapSearchActivity context, final String latitude) {
		context.latitude = latitude;
		return latitude;
	}

	/** 获取城市选择序号 */
	public static int getCityIndex(final MapSearchActivity context) {
		return context.cityIndex;
	}

	/** 设置城市选择序号 */
	public static int setCityIndex(final MapSearchActivity context, final int cityIndex) {
		context.cityIndex = cityIndex;
		return cityIndex;
	}

	/** 设置请求土地 */
	public static int setPendingRequestLand(final MapSearchActivity context) {
		// Records request type 1005 and returns it; pendingRequest otherwise stays at -1.
		return (context.pendingRequest = 1005);
	}

	/** 获取请求类型 */
	public static int getPendingRequest(final MapSearchActivity context) {
		return context.pendingRequest;
	}

	//设置出让形式
	public static void setRemiseWaysId(MapSearchActivity context, String remisewaysName){
		// Maps a displayed name to its id, and "不限" clears the filter to "". A name not listed
		// leaves the previous id in place.
		if(remisewaysName.equals("招标")){
			context.siftParams.remisewaysid="1";
		}else if(remisewaysName.equals("拍卖")){
			context.siftParams.remisewaysid="2";
		}else if(remisewaysName.equals("挂牌")){
			context.siftParams.remisewaysid="3";
		}else if(remisewaysName.equals("不限")){
			context.siftParams.remisewaysid="";
		}
	}
	//设置推出时间
	public static void setLaunchTimeId(MapSearchActivity context, String launchtimeName){
		// Same rule as for remise ways: "不限" clears the id, listed names set their id and other
		// names change nothing.
		if(launchtimeName.equals("不限")){
			context.siftParams.launchTimeId="";
		}else if(launchtimeName.equals("本月推出")){
			context.siftParams.launchTimeId="-1";
		}else if(launchtimeName.equals("下月推出")){
			context.siftParams.launchTimeId="1";
		}else if(launchtimeName.equals("三月内推出")){
			context.siftParams.launchTimeId="3";
		}else if(launchtimeName.equals("三个月前推出")){
			context.siftParams.launchTimeId="-3";
		}else if(launchtimeName.equals("半年前推出")){
			context.siftParams.launchTimeId="-6";
		}else if(launchtimeName.equals("一年前推出")){
			context.siftParams.launchTimeId="-12";
		}else if(launchtimeName.equals("三年前推出")){
			context.siftParams.launchTimeId="-36";
		}
	}
	//设置土地状态ID
	public static void setStatusId(MapSearchActivity context, String statusName) {
		// Same rule: "不限" clears statusid and an unlisted name keeps the previous value.
		if (statusName.equals("未成交")) {
			context.siftParams.statusid = "1";
		} else if (statusName.equals("已成交")) {
			context.siftParams.statusid = "2";
		} else if (statusName.equals("流拍")) {
			context.siftParams.statusid = "3";
		} else if (statusName.equals("不限")) {
			context.siftParams.statusid = "";
		}
	}

}
