/*
 * Shows the land-deal rows for one filter both as a horizontally scrolling table and as a pager of
 * bar charts, one chart per propertyDeals entry. onCreate reads the filter and the string arrays,
 * and onCreateView wires the search bar, header and list, then starts a LandDataLoader.
 * showLoadedData binds the adapter, turns rows into chartData and builds the dots and charts. The
 * usage and status popups and a new city go through reload. headLocked and scrollX are shared with
 * the touch, scroll and adapter helpers to keep the header and rows aligned.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.solvivo.app.entity.DateLayer;
import com.solvivo.app.entity.Sift;
import com.solvivo.app.tudi.R;
import com.solvivo.app.tudi.activity.TimeSelectorActivity;
import com.solvivo.app.view.LandDataListView;
import com.solvivo.app.view.MyHScrollView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.achartengine.ChartFactory;
import org.achartengine.chart.BarChart;
import org.achartengine.renderer.XYMultipleSeriesRenderer;

public final class LandDataByTimeFragment extends BaseFragment implements View.OnClickListener {
	private ToggleButton sortToggle;
	RelativeLayout tableHead;
	LinearLayout priceHead;
	TextView priceHeadText;
	/**
	 * The last horizontal offset copied from the header by ScrollSyncListener. Newly inflated rows
	 * start at this offset, and reload resets it to 0.
	 */
	int scrollX;
	ArrayList<View> pageViews;
	ViewPager chartPager;
	LinearLayout indicatorLayout;
	RelativeLayout chartPagerLayout;
	ImageView[] indicators;
	private LandDataLoader loadTask;
	public TextView  timeText, timeRangeText;

	// PopupWindow相关
	BundleCallback listener;
	private RelativeLayout usageButton, stateButton,timeButton;
	private TextView usageText, statusText;
	private LinearLayout searchBar, popupContent;
	public Sift sift;// 筛选项
	private LinearLayout popupView;
	private ListView categoryList;
	private PopupWindow popupWindow;
	private int popupWidth, popupHeight;

	// DataAdapter相关(ListView)
	private String[] usageNames; // 土地用途
	private String[] statusNames; // 成交状态
	String[] usageIds;  //土地用途id数组
	String[] statusIds; // 成交状态id数组
	/**
	 * Its length sets how many chartData arrays, chart pages and dots are made. showLoadedData
	 * writes indexes 0-3 when the status id is "1" and 0-5 otherwise, so those indexes must exist.
	 */
	String[] propertyDeals; // 物业成交状态数组
	/**
	 * The rows for the current filter. The adapter, ChartHelper and the chart-click extras all
	 * read this one list, and the sort toggle reverses it in place.
	 */
	List<DateLayer> layers;
	LandDataAdapter landDataAdapter;



	LandDataListView listView;
	TextView emptyText;
	/**
	 * Holds one array per chart page, each with one value per row. showLoadedData appends the
	 * arrays and reload clears them, so a load must follow a clear for index i to mean chart i.
	 */
	List<double[]> chartData = new ArrayList<double[]>();
	/**
	 * Set by the list's direction callback. While it is true, TableTouchListener stops forwarding
	 * touches to the header scroller and ScrollSyncListener stops moving rows; touching the header
	 * clears it.
	 */
	boolean headLocked = false;

	public LandDataByTimeFragment() {
	}

	// 数据加载完成后：重置表头滚动、设置列表、整理图表数据、生成圆点指示器并绘制图表
	static void showLoadedData(LandDataByTimeFragment fragment) {
		((MyHScrollView) fragment.tableHead.findViewById(R.id.horizontalScrollView1)).smoothScrollTo(0, 0);
		// A fresh adapter is made for each load, so its holders list starts empty.
		fragment.landDataAdapter = new LandDataAdapter(fragment, fragment.getActivity());
		fragment.listView.setAdapter(fragment.landDataAdapter);
		fragment.landDataAdapter.notifyDataSetChanged();
		// Allocates one zeroed array per chart, each sized to the row count; for example, 6 charts
		// and 12 rows give six double[12].
		for (int i = 0; i < fragment.propertyDeals.length; i++) {
			fragment.chartData.add(new double[fragment.layers.size()]);
		}
		// With status id "1", arrays 0-3 are filled from zongshu, jiansheyongdi, guihuajianzhu and
		// pingjunloumianjia; any further arrays stay all zero.
		if (fragment.sift.statusid.equals("1")) {
			for (int i = 0; i < fragment.layers.size(); i++) {
				DateLayer layer = fragment.layers.get(i);
				// A field that StringUtils.isNotEmpty rejects is charted as 0.0. Any other text
				// must parse as a double, or parseDouble throws NumberFormatException.
				fragment.chartData.get(0)[i] = StringUtils.isNotEmpty(layer.zongshu) ? Double.parseDouble(layer.zongshu) : 0.0;
				fragment.chartData.get(1)[i] = StringUtils.isNotEmpty(layer.jiansheyongdi) ? Double.parseDouble(layer.jiansheyongdi) : 0.0;
				fragment.chartData.get(2)[i] = StringUtils.isNotEmpty(layer.guihuajianzhu) ? Double.parseDouble(layer.guihuajianzhu) : 0.0;
				fragment.chartData.get(3)[i] = StringUtils.isNotEmpty(layer.pingjunloumianjia) ? Double.parseDouble(layer.pingjunloumianjia) : 0.0;
			}
		} else {
			// Other statuses fill six arrays. The last one, from pinjunyijialv, drops exactly one
			// trailing character before parsing, so "12.5u" yields 12.5.
			for (int i = 0; i < fragment.layers.size(); i++) {
				DateLayer layer = fragment.layers.get(i);
				fragment.chartData.get(0)[i] = StringUtils.isNotEmpty(layer.zongshu) ? Double.parseDouble(layer.zongshu) : 0.0;
				fragment.chartData.get(1)[i] = StringUtils.isNotEmpty(layer.tudichurangjin) ? Double.parseDouble(layer.tudichurangjin) : 0.0;
				fragment.chartData.get(2)[i] = StringUtils.isNotEmpty(layer.jiansheyongdi) ? Double.parseDouble(layer.jiansheyongdi) : 0.0;
				fragment.chartData.get(3)[i] = StringUtils.isNotEmpty(layer.guihuajianzhu) ? Double.parseDouble(layer.guihuajianzhu) : 0.0;
				fragment.chartData.get(4)[i] = StringUtils.isNotEmpty(layer.pingjunloumianjia) ? Double.parseDouble(layer.pingjunloumianjia) : 0.0;
				// 去掉末尾的单位字符后再解析
				fragment.chartData.get(5)[i] = StringUtils.isNotEmpty(layer.pinjunyijialv)
						? Double.parseDouble(layer.pinjunyijialv.substring(0, layer.pinjunyijialv.length() - 1)) : 0.0;
			}
		}
		fragment.pageViews = new ArrayList<View>();
		// setOnPageChangeListener replaces the listener set by a previous load.
		fragment.chartPager.setOnPageChangeListener(new IndicatorPageListener(fragment));
		fragment.indicators = new ImageView[fragment.propertyDeals.length];
		fragment.indicatorLayout.removeAllViews();
		for (int i = 0; i < fragment.propertyDeals.length; i++) {
			ImageView indicator = new ImageView(fragment.getActivity());
			// Each dot is 10 by 10 with 4 of margin on each side, all in raw pixels.
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(10, 10);
			params.setMargins(4, 0, 4, 0);
			indicator.setLayoutParams(params);
			fragment.indicators[i] = indicator;
			// Dot 0 starts selected, and IndicatorPageListener moves the mark on later page
			// changes.
			if (i == 0) {
				fragment.indicators[i].setBackgroundResource(R.drawable.page_indicator_selected);
			} else {
				fragment.indicators[i].setBackgroundResource(R.drawable.page_indicator_unselected);
			}
			fragment.indicatorLayout.addView(fragment.indicators[i]);
		}
		// Must run last, because drawCharts reads one chartData array per page and appends to the
		// pageViews list made above.
		fragment.drawCharts();
	}

	// 获取封装了查询条件的类
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Without a "sift" argument the filter stays null, yet onCreateView reads sift.timeRange,
		// so callers must supply it.
		if (getArguments() != null) {
			sift = (Sift) getArguments().getSerializable("sift");
		}

		popupHeight = ScreenUtils.getScreenHeight(getActivity());
		popupWidth = ScreenUtils.getScreenWidth(getActivity());

		usageNames = getResources().getStringArray(R.array.landdata_usages);
		statusNames = getResources().getStringArray(R.array.landdata_dealstatus);
		usageIds = getResources().getStringArray(R.array.landdata_usages_id);
		statusIds = getResources().getStringArray(R.array.landdata_dealstatus_id);
		// CategoryItemClickListener reads usageNames with usageIds, and statusNames with
		// statusIds, by the same position, so each pair must list its items in the same order.
		propertyDeals = getResources().getStringArray(R.array.landdata_property_deal);
		layers = new ArrayList<DateLayer>();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_land_data_by_time, container, false);;

		// 数据表格
		usageText = (TextView) view.findViewById(R.id.landdata_text_usage); // 土地用途
		statusText = (TextView) view.findViewById(R.id.landdata_text_status); // 成交状态
		timeText = (TextView) view.findViewById(R.id.landdata_text_time); // 成交时间

		timeRangeText = (TextView) view.findViewById(R.id.landdata_tv_time_range);
		searchBar = (LinearLayout) view.findViewById(R.id.landdata_search_bar);
		usageButton = (RelativeLayout) view.findViewById(R.id.landdata_menu_btn_usage);
		stateButton = (RelativeLayout) view.findViewById(R.id.landdata_menu_btn_state);
		timeButton = (RelativeLayout) view.findViewById(R.id.landdata_menu_btn_time);

		usageButton.setOnClickListener(this);
		stateButton.setOnClickListener(this);
		timeButton.setOnClickListener(this);

		priceHead = (LinearLayout) view.findViewById(R.id.layout_time_tablehead_price);
		priceHeadText = (TextView) view.findViewById(R.id.tv_time_tablehead_yijia);
		sortToggle = (ToggleButton) view.findViewById(R.id.tb_column1);
		sortToggle.setOnClickListener(this);

		tableHead = (RelativeLayout) view.findViewById(R.id.layout_table_head);
		tableHead.setFocusable(true);
		tableHead.setClickable(true);
		tableHead.setBackgroundColor(getResources().getColor(R.color.gray_background));
		// The header and the list share one TableTouchListener rule, which forwards touches to the
		// header scroller; the rows then follow through ScrollSyncListener.
		tableHead.setOnTouchListener(new TableTouchListener(this));

		emptyText = (TextView) view.findViewById(R.id.tv_landdata_empty);
		listView = (LandDataListView) view.findViewById(R.id.listview_landdata_bytime);
		listView.setOnTouchListener(new TableTouchListener(this));
		listView.touchDirectionListener = new ScrollLockListener2(this);

		chartPagerLayout = (RelativeLayout) view.findViewById(R.id.llayout_landdata_vpager);
		chartPager = (ViewPager) view.findViewById(R.id.vp_landdata_chart);
		indicatorLayout = (LinearLayout) view.findViewById(R.id.layout_landdata_indicator);

		timeRangeText.setText(sift.timeRange);

		// 加载数据
		new LandDataLoader(this, (byte) 0).execute();

		return view;
	}
	
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		try {
			// The host activity must implement BundleCallback; otherwise attaching fails with a
			// ClassCastException whose message names the activity.
			listener = (BundleCallback)activity;
		} catch (ClassCastException e) {
			throw new ClassCastException(activity.toString() + " must implement OnFragmentInteractionListener");
		}
	}

	@Override
	public void onDetach() {
		super.onDetach();
		// Dropped on detach so the fragment no longer holds the old activity.
		listener = null;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// 点击升序降序
		case R.id.tb_column1:
			// Reverses the rows in place and refreshes only the list; chartData and the chart
			// pages are not rebuilt.
			if (layers != null && layers.size() > 0) {
				Collections.reverse(layers);
				landDataAdapter.notifyDataSetChanged();
			}
			break;
		case R.id.landdata_menu_btn_usage:
			// sift.pUsages holds the last chosen row index as text, written by
			// CategoryItemClickListener. parseInt needs it to be numeric: "3" preselects row 3.
			showPopup(1000, usageNames, usageText, Integer.parseInt(sift.pUsages));
			break;
		case R.id.landdata_menu_btn_state:
			showPopup(1001, statusNames, statusText, Integer.parseInt(sift.pStatus));
			break;
		case R.id.landdata_menu_btn_time:
			Intent intent = new Intent(getActivity(),TimeSelectorActivity.class);
			intent.putExtra("sift", sift);
			// It is started from the activity with request code 9, so the result goes to the
			// activity's onActivityResult, not to this fragment's.
			getActivity().startActivityForResult(intent, 9);
			break;
		// The popup's root view uses this listener, so a tap outside the list rows lands here.
		case R.id.popup:
			// 点击空白处时，隐藏掉选择窗口
			popupWindow.dismiss();
			break;
		default:
			break;
		}
	}
	/**
	 * Builds a fresh full-screen popup each time it opens. The list shows data with the row at
	 * position preselected, and the item listener gets which (1000 or 1001) so it updates the
	 * right sift fields and label.
	 */
	private void showPopup(int which, final String[] data, final TextView textView, int position) {
		// 布局加载
		LayoutInflater mLayoutInflater = LayoutInflater.from(getActivity());
		popupContent = (LinearLayout) mLayoutInflater.inflate(R.layout.popup_category, null);

		popupView = (LinearLayout) popupContent.findViewById(R.id.popup);
		popupView.setOnClickListener(this);

		categoryList = (ListView) popupContent.findViewById(R.id.rootcategory);
		ChooseItemAdapter popupAdapter = new ChooseItemAdapter(getActivity(), data);
		categoryList.setAdapter(popupAdapter);
		categoryList.setChoiceMode(ListView.CHOICE_MODE_SINGLE);

		ScreenUtils.logScreenSize(getActivity());		
		// Passing true makes the popup focusable, and the background set next lets a touch outside
		// the popup dismiss it.
		popupWindow = new PopupWindow(popupContent, popupWidth, popupHeight, true);
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		popupWindow.showAsDropDown(searchBar, 5, 1);
		popupWindow.update();

		popupAdapter.selectedPosition = position;
		categoryList.setOnItemClickListener(new CategoryItemClickListener(this,popupAdapter,textView,data,which));
	}

	// 关闭弹出窗口并刷新页面
	public void dismissAndReload() {
		// The null check covers a reload that happens before any popup has been shown.
		if (popupWindow != null)
			popupWindow.dismiss();
		reload();
	}
	// 重新加载数据
	public void reload() {
		// Resets the shared offset so rows inflated after the reload start at the left edge.
		// chartData is cleared because showLoadedData appends to it.
		scrollX = 0;
		layers.clear();
		chartData.clear();
		// Notifies before loading so the table shows no rows meanwhile, since getCount reads the
		// emptied layers.
		if (landDataAdapter != null)
			landDataAdapter.notifyDataSetChanged();
		// 加载数据
		new LandDataLoader(this, (byte) 0).execute();
	}

	// 创建多图表图层，添加到ViewPager
	final void drawCharts() {
		ChartHelper helper = new ChartHelper(getActivity(), layers);

		for (int i = 0; i < propertyDeals.length; i++) {
			final double[] data = chartData.get(i);
			final String chartTitle = propertyDeals[i];

			String[] titles = new String[] { chartTitle }; // 存放chartTitle
			List<double[]> values = new ArrayList<double[]>(); // 存放values
			values.add(data); // 添加某图表数据

			XYMultipleSeriesRenderer renderer = ChartHelper.buildRenderer(new int[]{helper.context.getResources().getColor(R.color.chart_bar)},helper.context);
			
			renderer.setChartTitle(chartTitle); // 标题
			renderer.setAxesColor(Color.BLACK); // 坐标轴颜色
			renderer.setLabelsColor(Color.BLACK); // 标签颜色

			// Bars sit at x = 1 up to the row count, so a minimum of 0.5 leaves half a bar of
			// space before the first bar.
			renderer.setXAxisMin(0.5);
			// Fewer than 7 rows show a window up to 5.5 with every date labelled. With 7 or more,
			// the window goes up to 10.5 and every third bar gets a date: j = 0, 3, 6, 9 label
			// bars 1, 4, 7, 10.
			if (data.length < 7) {
				renderer.setXAxisMax(5.5);
				for (int j = 0; j < data.length; j++){
					renderer.addXTextLabel(j+1, helper.dateLayers.get(j).time);
				}
			} else {
				renderer.setXAxisMax(10.5);
				for (int j = 0; j < data.length; j++){
					if (j % 3 == 0)
						renderer.addXTextLabel(j+1, helper.dateLayers.get(j).time);
					else
						renderer.addXTextLabel(j+1, "");
				}
			}
			renderer.setYAxisMin(0);
			renderer.setMarginsColor(helper.context.getResources().getColor(R.color.window_bg));
			renderer.setXLabelsColor(Color.BLACK);
			renderer.setYLabelsColor(0, Color.BLACK);
			// With zero automatic X labels, only the text labels added above are drawn; the Y axis
			// gets about 10.
			renderer.setXLabels(0);
			renderer.setYLabels(10);
			renderer.setShowGrid(true); // 显示网格
			renderer.setShowLegend(false); // 不显示图示
			renderer.setXLabelsAlign(Paint.Align.CENTER);
			renderer.setYLabelsAlign(Paint.Align.RIGHT);
			renderer.setApplyBackgroundColor(true);
			renderer.setBackgroundColor(helper.context.getResources().getColor(R.color.window_bg));
			renderer.setClickEnabled(true);
			renderer.setPanEnabled(helper.panEnabled, helper.panEnabled);
			renderer.setZoomEnabled(helper.zoomEnabled, helper.zoomEnabled);
			renderer.setZoomRate(1.1f);
			renderer.setBarWidth(20);
			renderer.setBarSpacing(0.5);
			
			View view = ChartFactory.getBarChartView(helper.context, ChartHelper.buildDataset(titles, values), renderer, BarChart.Type.DEFAULT);

			// 点击查看大图
			pageViews.add(view);
			// Each chart page carries its own index for the full-size view.
			view.setOnClickListener(new ChartClickListener(this,i));
		}
		ChartPagerAdapter chartAdapter = new ChartPagerAdapter(this,chartPager, pageViews);
		chartPager.setAdapter(chartAdapter);
	}

	// 更新城市并重新加载
	@Override
	public void onBundleReceived(Bundle data) {
		super.onBundleReceived(data);
		// Only the city changes; the other filter fields carry over into the reload.
		sift.cityId = data.getString("city_id");
		sift.CityName = data.getString("city_name");
		reload();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Cancels a pending load if one is referenced, allowing it to be interrupted.
		if (loadTask != null)
			loadTask.cancel(true);
		loadTask = null;
	}
}
