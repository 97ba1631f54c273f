/*
 * Shows one land parcel on a Baidu map and, on request, numbered markers for nearby items.
 * onCreate builds the map and a reusable info popup, reads "title", "points" and "type" from the
 * launching Intent, averages the parsed points into a center, and places a location marker there
 * at zoom 14. The static methods take the activity as an argument and read or change its fields.
 * showMarkers replaces every overlay with numbered markers for a list of AroundInfo items, and
 * showInfoWindow fills the shared popup for one item and shows it. The listener classes are built
 * with this activity and share its map, marker list, selected marker, map type, tab index and
 * search radius.
 */
package com.solvivo.app.tudi.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.solvivo.app.entity.AroundInfo;
import com.solvivo.app.tudi.BaseActivity;
import com.solvivo.app.tudi.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.DensityUtils;
import unnamed.InfoWindowCloseListener;
import unnamed.MapClickListener;
import unnamed.MapFilterCheckedListener;
import unnamed.MarkerClickListener;
import unnamed.StringUtils;

public class LandMapActivity extends BaseActivity {
	MapView mapView;
	BitmapDescriptor locationIcon;
	public BaiduMap baiduMap;
	public InfoWindow infoWindow;

	private LinearLayout tabLayout, infoPopupView;
	private TextView infoNameText, infoTypeText, infoPriceText,
			infoDeveloperText;
	private RadioButton tab1Button, tab2Button, tab3Button, tab4Button,
			tab5Button;
	private RadioGroup mapTypeGroup;
	public String title;
	private String pointsText;
	private double centerLng, centerLat;
	int type;

	private LayoutInflater inflater;
	/**
	 * Reset to null by showMarkers, because baiduMap.clear() removes the markers an older
	 * reference would point to.
	 */
	private Marker selectedMarker;
	/**
	 * Shown in the popup's type field whenever an item's conforming text is empty;
	 * setDefaultConforming replaces it.
	 */
	private String defaultConforming = "住宅";
	private String[] pointParts;
	/**
	 * Holds the markers added by showMarkers, in the order of its input list, so the n-th entry is
	 * labelled n.
	 */
	private ArrayList<Marker> markers = new ArrayList<Marker>();

	private int mapType = 1;// 地图类型
	private int tabIndex = 1;// 选项卡
	private int searchRadius = 3000; // 搜索半径

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 获取布局
		setupLayout(R.layout.land_map, 1);

		showMessage("返回", "土地位置", "");
		// 使用LayoutInflater动态加载View
		inflater = LayoutInflater.from(this);

		// 获取选项卡按钮
		tabLayout = (LinearLayout) findViewById(R.id.ll_tab);
		mapTypeGroup = (RadioGroup) findViewById(R.id.rg_map);
		tab1Button = (RadioButton) findViewById(R.id.map_tap1);
		tab2Button = (RadioButton) findViewById(R.id.map_tap2);
		tab3Button = (RadioButton) findViewById(R.id.map_tap3);
		tab4Button = (RadioButton) findViewById(R.id.map_tap4);
		tab5Button = (RadioButton) findViewById(R.id.map_tap5);

		// 获取选项卡提示信息popup
		infoPopupView = (LinearLayout) inflater.inflate(
				R.layout.detail_popup_item, null);
		infoNameText = (TextView) infoPopupView
				.findViewById(R.id.tv_project_name);
		infoTypeText = (TextView) infoPopupView
				.findViewById(R.id.tv_project_type);
		infoPriceText = (TextView) infoPopupView
				.findViewById(R.id.tv_project_avg_price);
		infoDeveloperText = (TextView) infoPopupView
				.findViewById(R.id.tv_project_developer);

		// 给popup添加点击事件
		infoPopupView.setOnClickListener(new InfoWindowCloseListener(this));

		// 选项卡点击事件
		mapTypeGroup.setOnCheckedChangeListener(new MapFilterCheckedListener(
				this));
		SDKInitializer.initialize(getApplicationContext());
		// 获取map地图
		mapView = (MapView) findViewById(R.id.mapView);
		mapView.showZoomControls(false);
		mapView.showScaleControl(false);
		// 获取baiduMap对象
		baiduMap = mapView.getMap();
		// 自定义定位图标
		locationIcon = BitmapDescriptorFactory
				.fromResource(R.drawable.location_point);

		// 点击标记图标事件
		baiduMap.setOnMarkerClickListener(new MarkerClickListener(this));
		// 点击地图事件
		baiduMap.setOnMapClickListener(new MapClickListener(this));
		// 接收传入数据
		Intent intent = getIntent();
		title = intent.getStringExtra("title");
		pointsText = intent.getStringExtra("points");
		// Without a "type" extra this is 1, so the tab bar is shown by default.
		type = intent.getIntExtra("type", 1);

		// Text before the first "|" is ignored; after it come semicolon-separated "lat,lng" pairs.
		// For "a|30.5,114.3;30.7,114.5" the loop below gives center lat 30.6 and lng 114.4. A
		// points string without "|" makes index 1 throw ArrayIndexOutOfBoundsException, and an
		// empty pair list fails in parseDouble.
		pointParts = pointsText.split("\\|")[1].split(";");
		// 计算居中区域
		for (String part : pointParts) {
			// Each pair is read latitude first; showMarkers reads its items the other way round,
			// taking fCoordinateBY as latitude.
			centerLat += Double.parseDouble(part.split(",")[0]);
			centerLng += Double.parseDouble(part.split(",")[1]);
		}
		// The center is the plain mean of the vertices, so a parcel with many points along one
		// edge gets a center pulled toward that edge.
		centerLng = centerLng / pointParts.length;
		centerLat = centerLat / pointParts.length;

		// type为1时显示选项卡，否则隐藏
		if (type == 1) {
			tabLayout.setVisibility(View.VISIBLE);
			tab1Button.setChecked(true);
		} else {
			tabLayout.setVisibility(View.GONE);
		}

		// 标记中心点
		showCenterMarker();
	}

	@Override
	protected void onPause() {
		mapView.onPause();
		super.onPause();
	}

	@Override
	protected void onResume() {
		mapView.onResume();
		super.onResume();
	}

	@Override
	public void onDestroy() {
		mapView.onDestroy();
		super.onDestroy();
	}

	// 地图中心标识
	private void showCenterMarker() {
		// If either averaged coordinate is exactly 0, no marker is added and the camera stays
		// where it was.
		if (centerLng != 0 && centerLat != 0) {
			LatLng latLng = new LatLng(centerLat, centerLng);
			Bundle args = new Bundle();
			// The center marker carries null under "mark", while each result marker carries its
			// AroundInfo and an "id" there.
			args.putSerializable("mark", null);
			MarkerOptions markOptions = new MarkerOptions().position(latLng)
					.icon(locationIcon).extraInfo(args);
			baiduMap.addOverlay(markOptions);

			// 设置缩放比例
			MapStatusUpdate mapStatus = MapStatusUpdateFactory.newLatLngZoom(
					latLng, 14);
			baiduMap.setMapStatus(mapStatus);
		}
	}

	// 展示地图上的信息
	public static void showMarkers(LandMapActivity landMapActivity,
			List<AroundInfo> roundList) {
		// clear() also removes the center marker; refreshCenterMarker adds it back.
		landMapActivity.baiduMap.clear();// 清除所有标记信息
		landMapActivity.markers.clear();
		landMapActivity.selectedMarker = null;
		// Numbering starts at 1, so the third item gets label "3" on its icon and "id" 3 in its
		// extra info.
		int count = 1;
		for (AroundInfo info : roundList) {
			String x = info.fCoordinateBX;
			String y = info.fCoordinateBY;
			// A coordinate string that does not parse throws NumberFormatException and ends the
			// loop, leaving the markers already added on the map.
			LatLng loc = new LatLng(Double.parseDouble(y), Double.parseDouble(x));

			Bundle args = new Bundle();
			args.putParcelable("mark", info);
			args.putInt("id", count);

			// 构建Marker(有多个)
			MarkerOptions mMarkerOption = new MarkerOptions().position(loc)
					.icon(landMapActivity.buildMarkerIcon(R.layout.red_detail_mark, count))
					.extraInfo(args);
			// 在地图上添加Marker，并显示
			Marker marker = (Marker) landMapActivity.baiduMap
					.addOverlay(mMarkerOption);
			landMapActivity.markers.add(marker);
			count++;
		}
	}

	// 构建带序号的标记图标
	private BitmapDescriptor buildMarkerIcon(int layoutId, int count) {
		// The layout's root must be a TextView, or the cast below throws ClassCastException. The
		// count becomes its text, and the view is rendered into the bitmap the marker uses.
		ViewGroup.LayoutParams lyparams = new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		TextView markIcon = (TextView) inflater.inflate(layoutId, null);
		markIcon.setLayoutParams(lyparams);
		markIcon.setText(String.valueOf(count));
		return BitmapDescriptorFactory.fromView(markIcon); // 创建BitmapDescriptor
	}

	/* getter and setter */

	public static int setMapType(LandMapActivity landMapActivity, int mapType) {
		// Like the other setters here, this returns the value it was given.
		landMapActivity.mapType = mapType;
		return mapType;
	}

	public static BitmapDescriptor createMarkerIcon(
			LandMapActivity landMapActivity, int layoutId, int count) {
		return landMapActivity.buildMarkerIcon(layoutId, count);
	}

	public static Marker setSelectedMarker(LandMapActivity landMapActivity,
			Marker selectedMarker) {
		landMapActivity.selectedMarker = selectedMarker;
		return selectedMarker;
	}

	public static int setTabIndex(LandMapActivity landMapActivity, int tabIndex) {
		landMapActivity.tabIndex = tabIndex;
		return tabIndex;
	}

	// 添加气泡
	public static void showInfoWindow(LandMapActivity landMapActivity,
			AroundInfo info, LatLng loc) {
		// The same popup view is reused on every call; its texts are overwritten below and the
		// infoWindow field is replaced. The -37 offset is in dp and converted to pixels for the
		// screen's density.
		landMapActivity.infoWindow = new InfoWindow(
				landMapActivity.infoPopupView, loc, DensityUtils.dipToPx(
						landMapActivity.activityContext, -37.0F));
		if (!StringUtils.isEmpty(info.itemName)) {
			landMapActivity.infoNameText.setText(info.itemName);
		} else {
			landMapActivity.infoNameText.setText("--");
		}

		String price = info.avgPrice;
		// Placeholder values count as no price after trimming, so "  0.00 " shows "--". A real
		// price is shown untrimmed, followed by avgPriceType when that is set: "120" with type
		// "/m²" shows "120/m²".
		boolean priceIsNull = price == null
				|| "".equals(price.trim())
				|| price.trim().length() == 0
				|| "null".equals(price.trim())
				|| "0".equals(price.trim())
				|| "不限".equals(price.trim())
				|| "0.00".equals(price.trim());
		if (priceIsNull) {
			price = "--";
		} else if (!StringUtils.isEmpty(info.avgPriceType)) {
			price = (info.avgPrice + info.avgPriceType);
		} else {
			price = (info.avgPrice);
		}
		landMapActivity.infoPriceText.setText(price);

		if (!StringUtils.isEmpty(info.conforming)) {
			landMapActivity.infoTypeText.setText(info.conforming);
		} else {
			landMapActivity.infoTypeText.setText(landMapActivity.defaultConforming);
		}

		if (!StringUtils.isEmpty(info.developer)) {
			// Names longer than 20 characters get a single line break after the 20th character, so
			// a 26-character name shows as 20 characters, a newline, then 6.
			if (info.developer.length() > 20) {
				landMapActivity.infoDeveloperText.setText(info.developer
						.substring(0, 20)
						+ "\n"
						+ info.developer.substring(20));
			} else {
				landMapActivity.infoDeveloperText.setText(info.developer);
			}
		} else {
			landMapActivity.infoDeveloperText.setText("--");
		}

		landMapActivity.baiduMap.showInfoWindow(landMapActivity.infoWindow);
	}

	public static int getMapType(LandMapActivity landMapActivity) {
		return landMapActivity.mapType;
	}

	public static int getTabIndex(LandMapActivity landMapActivity) {
		return landMapActivity.tabIndex;
	}

	public static Marker getSelectedMarker(LandMapActivity landMapActivity) {
		return landMapActivity.selectedMarker;
	}

	public static RadioButton getTab1Button(LandMapActivity landMapActivity) {
		return landMapActivity.tab1Button;
	}

	public static RadioButton getTab2Button(LandMapActivity landMapActivity) {
		return landMapActivity.tab2Button;
	}

	public static RadioButton getTab3Button(LandMapActivity landMapActivity) {
		return landMapActivity.tab3Button;
	}

	public static RadioButton getTab4Button(LandMapActivity landMapActivity) {
		return landMapActivity.tab4Button;
	}

	public static RadioButton getTab5Button(LandMapActivity landMapActivity) {
		return landMapActivity.tab5Button;
	}

	public static String getDefaultConforming(LandMapActivity landMapActivity) {
		return landMapActivity.defaultConforming;
	}

	public static double getCenterLng(LandMapActivity landMapActivity) {
		return landMapActivity.centerLng;
	}

	public static double getCenterLat(LandMapActivity landMapActivity) {
		return landMapActivity.centerLat;
	}

	public static int getSearchRadius(LandMapActivity landMapActivity) {
		return landMapActivity.searchRadius;
	}

	public static void refreshCenterMarker(LandMapActivity landMapActivity) {
		landMapActivity.showCenterMarker();
	}

	public static String setDefaultConforming(LandMapActivity landMapActivity,
			String defaultConforming) {
		landMapActivity.defaultConforming = defaultConforming;
		return defaultConforming;
	}

	/**
	 * This and the two context getters below all return the same activityContext.
	 */
	public static Context getMapContext(LandMapActivity landMapActivity) {
		return landMapActivity.activityContext;
	}

	public static Context getPopupContext(LandMapActivity landMapActivity) {
		return landMapActivity.activityContext;
	}

	public static Context getMarkerContext(LandMapActivity landMapActivity) {
		return landMapActivity.activityContext;
	}
}
