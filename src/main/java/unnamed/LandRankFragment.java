/*
 * Shows a ranking of land deals for one of four rank types (0 premium, 1 national, 2 county, 3
 * town), read from the arguments together with a shared Sift filter. onCreate fills the option
 * arrays and sets the index array and order field for the rank type. onCreateView binds the header
 * and filter-bar views, and onViewCreated starts the first RankLoadTask. Filter changes come from
 * popups, from activity results passed to updateSift, or from onBundleReceived; updateSift and
 * onBundleReceived both end in reloadData, which clears rankData and runs a new task. Sift is
 * mutated in place and is shared with the task and listener classes that receive this fragment.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solvivo.app.entity.RankDataNormal;
import com.solvivo.app.entity.Sift;
import com.solvivo.app.tudi.MyApplication;
import com.solvivo.app.tudi.R;
import com.solvivo.app.tudi.activity.LandDetailsNewActivity;
import com.solvivo.app.tudi.activity.MainSwitchCityActivity;
import com.solvivo.app.tudi.activity.TimeSelectorActivity;
import com.solvivo.app.view.LandDataListView;

import java.util.Calendar;
import java.util.List;

/**
 * 土地排行榜
 *
 */
public final class LandRankFragment extends BaseFragment implements View.OnClickListener,
		AdapterView.OnItemClickListener {
	/**
	 * Written by RankFlagListener, which the list view calls through its touchDirectionListener.
	 */
	boolean loading = false;

	/**
	 * Taken from the host activity in onAttach, which requires the activity to implement
	 * BundleCallback; it is set to null in onDetach.
	 */
	BundleCallback callback;

	private int currentYear, dateType;

	/**
	 * startYear and endYear are copied from sift.pStartYear and sift.pEndYear each time the town
	 * time popup opens.
	 */
	int startYear;

	int endYear;

	/**
	 * Holds the year string at the sift's start-year position in yearValues; position 0 is the
	 * current year.
	 */
	String selectedYearText;

	private int screenHeight;
	private int screenWidth;

	/**
	 * Built in onCreate, newest first, down to 1996.
	 */
	private String[] yearValues;
	/**
	 * The right-hand list of the time popup: month labels by default, or week labels when
	 * dateTypeId is 0.
	 */
	String[] childValues;
	private String[] seasonValues;
	String[] monthValues;

	String[] areaValues;
	private String[] usageValues;
	private String[] statisticalValues;
	String[] indexValues;
	private String[] intentionCodes = {"1", "2","3","4"};

	private FrameLayout childCategory;
	private TextView titleView;
	private ListView rootCategory, childListView;
	private ChooseItemAdapter childAdapter;

	private LinearLayout ll_search_bar, popupContext;
	private RelativeLayout rl_area, rl_time, rl_property, rl_index;
	private TextView tv_area, tv_time, tv_property, tv_indexName, tv_handletime;

	private LinearLayout popup;

	/**
	 * Shared filter that is mutated in place here (pIndex, mOrderName, pCity, district, areaNames)
	 * and handed to the loading task and listeners.
	 */
	Sift sift;
	private String districtName;

	private PopupWindow popupWindow;
	LandDataListView listView;
	private AreaDao cityManager;
	TextView emptyView;
	RankDataAdapter rankAdapter;
	TextView placeholderHead1, placeholderHead2, placeholderHead3;
	TextView areaTitle, typeTitle, countTitle;

	/** 集合已加载好的数据，用于填入listview */
	List<RankDataNormal> rankData;

	/** 当前fragment的排行榜请求类型 */
	int rankType;

	/**
	 * Rank type codes as parsed from the rank_type string. typeCity has the same value as
	 * typeNational, so a switch cannot tell them apart.
	 */
	private final int typeTown = 3;
	private final int typeCounty = 2;
	private final int typeNational = 1;
	private final int typeVip = 0;
	private final int typeCity = 1;

	/** 根据排行类型设置表头并绑定列表数据 */
	void refreshList() {
		// Vip and town show the area column and hide the three placeholder headers; national and
		// county do the reverse. countTitle is indexValues at sift.pIndex, so pIndex must be a
		// valid position in the array chosen for the current rank type.
		switch (rankType) {
		case typeVip:
			typeTitle.setText("城市");
			areaTitle.setVisibility(View.VISIBLE);
			countTitle.setText(indexValues[Integer.parseInt(sift.pIndex)]);
			placeholderHead1.setVisibility(View.GONE);
			placeholderHead2.setVisibility(View.GONE);
			placeholderHead3.setVisibility(View.GONE);
			break;
		case typeNational:
			typeTitle.setText("城市");
			areaTitle.setVisibility(View.GONE);
			countTitle.setText(indexValues[Integer.parseInt(sift.pIndex)]);
			placeholderHead1.setVisibility(View.VISIBLE);
			placeholderHead2.setVisibility(View.VISIBLE);
			placeholderHead3.setVisibility(View.VISIBLE);
			break;
		case typeCounty:
			typeTitle.setText("区县名称");
			areaTitle.setVisibility(View.GONE);
			countTitle.setText(indexValues[Integer.parseInt(sift.pIndex)]);
			placeholderHead1.setVisibility(View.VISIBLE);
			placeholderHead2.setVisibility(View.VISIBLE);
			placeholderHead3.setVisibility(View.VISIBLE);
			break;
		case typeTown:
			typeTitle.setText("城市");
			areaTitle.setVisibility(View.VISIBLE);
			countTitle.setText(indexValues[Integer.parseInt(sift.pIndex)]);
			placeholderHead1.setVisibility(View.GONE);
			placeholderHead2.setVisibility(View.GONE);
			placeholderHead3.setVisibility(View.GONE);
			break;
		}
		// The adapter is rebuilt on each call so that it receives the current rankType along with
		// the rows.
		rankAdapter = new RankDataAdapter(this, getActivity(), rankData, rankType);
		listView.setAdapter(rankAdapter);
		// For the province-administered county group, the loaded rows' parcel ids are joined into
		// sift.areaNames with a trailing ';' after each id; for example, ids A and B give "A;B;".
		if (sift.CityName.equals("省直辖县级行政单位")) {
			StringBuilder builder = new StringBuilder();
			for (int index = 0; index < rankData.size(); index++) {
				builder.append(rankData.get(index).getsParcelID()).append(";");
			}
			sift.areaNames = builder.toString();
		}
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The fragment expects a Serializable "sift" and a numeric "rank_type" string in its
		// arguments, because sift is used unconditionally below.
		if (getArguments() != null) {
			sift = (Sift) getArguments().getSerializable("sift");
			rankType = Integer.parseInt(getArguments().getString("rank_type"));
		}
		screenHeight = ScreenUtils.getScreenHeight(getActivity());
		screenWidth = ScreenUtils.getScreenWidth(getActivity());
		areaValues = getResources().getStringArray(R.array.landranking_ordinary_area);
		usageValues = getResources().getStringArray(R.array.landranking_usages);
		statisticalValues = getResources().getStringArray(R.array.landranking_statistical);
		cityManager = MyApplication.getInstance().getAreaDao();
		currentYear = Calendar.getInstance().get(Calendar.YEAR);
		// If the current year is Y, the array holds Y−1996+1 entries, with index 0 holding Y and
		// the last index holding "1996".
		yearValues = new String[currentYear - 1996 + 1];
		for (int index = 0; index <= currentYear - 1996; index++) {
			yearValues[index] = (currentYear - index) + "";
		}
		seasonValues = getResources().getStringArray(R.array.time_selector_season);
		monthValues = getResources().getStringArray(R.array.time_selector_mounth);
		dateType = WeekUtils.getCurrentMonth();
		sift.pIndex = "0";
		// 初始化几个排行类型的指标和参数
		switch (rankType) {
		case typeVip:
			indexValues = getResources().getStringArray(R.array.landranking_property_deal_vip);
			sift.mOrderName = "fClosingCost";
			sift.pIndex = "0";
			break;
		case typeNational:
			indexValues = getResources().getStringArray(R.array.landranking_property_deal_vip_city);
			sift.mOrderName = "fDealPrice";
			sift.pIndex = "0";
			break;
		case typeCounty:
			indexValues = getResources().getStringArray(R.array.landranking_property_deal_vip);
			sift.mOrderName = "fClosingCost";
			sift.pIndex = "0";
			break;
		// Town ranking also sets pCity to the position of sift.CityName in areaValues. pCity stays
		// "0" when no name matches, and with duplicate names the last match wins.
		case typeTown:
			indexValues = getResources().getStringArray(R.array.landranking_property_deal);
			sift.mOrderName = "fClosingCost";
			sift.pIndex = "0";
			sift.pCity = "0";
			for (int index = 0; index < areaValues.length; index++) {
				if (areaValues[index].equals(sift.CityName)) {
					sift.pCity = String.valueOf(index);
				}
			}
			break;
		}
	}

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.layout_fg_landrank_list, container, false);

		titleView = (TextView) view.findViewById(R.id.tv_title);
		// The index label is cut at its first '(' so that any parenthesised part is left out; a
		// label "X(unit)" contributes "X".
		if (rankType == typeTown) {
			titleView.setText(areaValues[Integer.parseInt(sift.pCity)] + usageValues[Integer.parseInt(sift.pUsages)]
					+ "土地成交地块" + indexValues[Integer.parseInt(sift.pIndex)].split("\\(")[0] + "排行榜");
		} else {
			titleView.setText(sift.CityName + usageValues[Integer.parseInt(sift.pUsages)] + "成交地块"
					+ indexValues[Integer.parseInt(sift.pIndex)].split("\\(")[0] + "排行榜");
		}

		// 指标表头
		areaTitle = (TextView) view.findViewById(R.id.textView2);
		typeTitle = (TextView) view.findViewById(R.id.textView3);
		countTitle = (TextView) view.findViewById(R.id.textView4);
		placeholderHead1 = (TextView) view.findViewById(R.id.tv_placeholder1);
		placeholderHead2 = (TextView) view.findViewById(R.id.tv_placeholder2);
		placeholderHead3 = (TextView) view.findViewById(R.id.tv_placeholder3);
		// searchbar

		tv_area = (TextView) view.findViewById(R.id.tv_choose_area);
		tv_time = (TextView) view.findViewById(R.id.tv_choose_time);
		tv_property = (TextView) view.findViewById(R.id.tv_choose_property);
		tv_indexName = (TextView) view.findViewById(R.id.tv_choose_index);
		tv_handletime = (TextView) view.findViewById(R.id.tv_handletime);

		rl_area = (RelativeLayout) view.findViewById(R.id.rl_area);
		rl_time = (RelativeLayout) view.findViewById(R.id.rl_time);
		rl_property = (RelativeLayout) view.findViewById(R.id.rl_property);
		rl_index = (RelativeLayout) view.findViewById(R.id.rl_index);
		ll_search_bar = (LinearLayout) view.findViewById(R.id.ll_search_bar);

		rl_area.setOnClickListener(this);
		rl_time.setOnClickListener(this);
		rl_property.setOnClickListener(this);
		rl_index.setOnClickListener(this);
		emptyView = (TextView) view.findViewById(R.id.tv_empty);

		listView = (LandDataListView) view.findViewById(R.id.lv_data);
		listView.setOnItemClickListener(this);
		listView.setOnTouchListener(new ClearFocusOnTouchListener(this));
		listView.touchDirectionListener = new RankFlagListener(this);
		// Only town rankings get the footer row, which opens DbVipActivity through
		// VipClickListener.
		if (rankType == typeTown) {
			View footerView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_more_rank, null);
			footerView.setOnClickListener(new VipClickListener(this));
			listView.addFooterView(footerView, null, true);
		}
		tv_handletime.setText(buildDateRange());
		tv_area.setText(sift.CityName);
		return view;
	}

	@Override
	public final void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Starts the first load once the views above are bound.
		new RankLoadTask(this, (byte) 0).execute();
	}

	@Override
	public final void onAttach(Activity activity) {
		super.onAttach(activity);
		try {
			callback= (BundleCallback) activity;
		} catch (ClassCastException e) {
			throw new ClassCastException(activity.toString() + " must implement OnFragmentInteractionListener");
		}
	}

	@Override
	public final void onDetach() {
		super.onDetach();
		callback = null;
	}

	@Override
	public final void onClick(final View v) {
		Intent mSwitchCity;
		switch (v.getId()) {
		// Area handling depends on the rank type. National picks a statistics range and town picks
		// from areaValues. Vip and county open the city switcher through the host activity with
		// request code 10, so that activity receives the result.
		case R.id.rl_area:
			switch (rankType) {
			case typeNational:
				showPopupList(1006, statisticalValues, tv_area, Integer.parseInt(sift.mStatisticsRange));
				break;
			case typeTown:
				showPopupList(1006, areaValues, tv_area, Integer.parseInt(sift.pCity));
				break;
			case typeVip:
			case typeCounty:
				mSwitchCity = new Intent(getActivity(), MainSwitchCityActivity.class);
				getActivity().startActivityForResult(mSwitchCity, 10);
				break;
			}
			break;
		case R.id.rl_time:
			// The town time popup shows years on the left and months, or weeks when dateTypeId is
			// 0, on the right. It is half the screen high and dropped below the search bar.
			if (rankType == typeTown) {
				childValues = monthValues;
				LinearLayout topBar = ll_search_bar;
				final TextView selectedTime = tv_handletime;
				final String[] yearList = yearValues;
				popupContext = (LinearLayout) LayoutInflater.from(getActivity()).inflate(
						R.layout.popup_subscription_set, null);
				rootCategory = (ListView) popupContext.findViewById(R.id.rootcategory);
				ChooseItemAdapter tempAdapter = new ChooseItemAdapter(getActivity(), yearList);
				rootCategory.setAdapter(tempAdapter);
				childCategory = (FrameLayout) popupContext.findViewById(R.id.child_lay);
				childListView = (ListView) popupContext.findViewById(R.id.childcategory);
				childListView.setChoiceMode(AbsListView.CHOICE_MODE_SINGLE);
				popupWindow = new PopupWindow(popupContext, screenWidth, screenHeight / 2, true);
				popupWindow.setBackgroundDrawable(new BitmapDrawable());
				popupWindow.showAsDropDown(topBar, 0, 0);

				// sift.pStartYear is used as a position in yearValues, not as a year, so 0 selects
				// the current year.
				int position = sift.pStartYear;
				startYear = sift.pStartYear;
				endYear = sift.pEndYear;

				tempAdapter.selectedPosition = position;

				selectedYearText = yearList[position];

				// When dateTypeId is 3, only the year list is shown. Otherwise the child list is
				// shown with sift.pStartTime preselected; showChildList must run first because it
				// creates childAdapter.
				if (sift.dateTypeId != 3) {
					if (sift.dateTypeId == 0) {
						childValues = WeekUtils.getWeeksOfYear(Integer.parseInt(selectedYearText));
					}
					showChildList();
					childAdapter.selectedPosition = sift.pStartTime;
				}
				rootCategory.setOnItemClickListener(new YearItemClickListener2(this, tempAdapter, yearList,
						selectedTime));
				childListView.setOnItemClickListener(new MonthItemClickListener(this, selectedTime));
			} else {
				// Other rank types edit the time in TimeSelectorActivity with request code 9,
				// which matches case 9 in updateSift.
				Intent intent = new Intent(getActivity(), TimeSelectorActivity.class);
				intent.putExtra("sift", sift);
				getActivity().startActivityForResult(intent, 9);
			}
			break;
		// The popup layout's root registers this fragment as its click listener, so tapping
		// outside the list closes the popup.
		case R.id.popup:
			popupWindow.dismiss();
			break;
		case R.id.rl_property:
			showPopupList(1014, usageValues, tv_property, Integer.parseInt(sift.pUsages));
			break;
		case R.id.rl_index:
			showPopupList(1015, indexValues, tv_indexName, Integer.parseInt(sift.pIndex));
			break;
		}
	}

	/**
	 * Opens a full-screen single-choice list below the search bar with the current choice marked.
	 * FilterItemClickListener2 receives the pick together with requestCode; callers here pass 1006
	 * for area, 1014 for usage and 1015 for index.
	 */
	private void showPopupList(int requestCode, String[] data, TextView targetText, int selected) {
		popupContext = (LinearLayout) LayoutInflater.from(getActivity()).inflate(R.layout.popup_category, null);
		popup = (LinearLayout) popupContext.findViewById(R.id.popup);
		popup.setOnClickListener(this);
		rootCategory = (ListView) popupContext.findViewById(R.id.rootcategory);
		ChooseItemAdapter t1 = new ChooseItemAdapter(getActivity(), data);
		rootCategory.setAdapter(t1);
		rootCategory.setChoiceMode(AbsListView.CHOICE_MODE_SINGLE);
		ScreenUtils.logScreenSize(getActivity());
		// Each call replaces popupWindow, so refreshTitle's dismiss only reaches the most recent
		// popup.
		popupWindow = new PopupWindow(popupContext, screenWidth, screenHeight, true);
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		popupWindow.showAsDropDown(ll_search_bar, 5, 1);
		popupWindow.update();
		t1.selectedPosition = selected;
		rootCategory.setOnItemClickListener(new FilterItemClickListener2(this, t1, targetText, data, requestCode));
	}

	/**
	 * Depends on childCategory and childListView from the time popup built in onClick. Each call
	 * creates a new adapter from the current childValues.
	 */
	void showChildList() {
		childCategory.setVisibility(View.VISIBLE);
		childAdapter = new ChooseItemAdapter(getActivity(), childValues);
		childListView.setAdapter(childAdapter);
		childAdapter.notifyDataSetChanged();
	}

	/** 更新标题等文本值 */
	public final void refreshTitle() {
		// 更新标题
		switch (rankType) {
		case typeVip:
			titleView.setText(sift.CityName + usageValues[Integer.parseInt(sift.pUsages)] + "成交地块"
					+ indexValues[Integer.parseInt(sift.pIndex)].split("\\(")[0] + "排行榜");
			break;
		case typeNational:
			titleView.setText("全国" + usageValues[Integer.parseInt(sift.pUsages)] + "成交地块"
					+ indexValues[Integer.parseInt(sift.pIndex)].split("\\(")[0] + "城市排行榜");
			break;
		case typeCounty:
			titleView.setText(sift.CityName + usageValues[Integer.parseInt(sift.pUsages)] + "成交地块"
					+ indexValues[Integer.parseInt(sift.pIndex)].split("\\(")[0] + "区县排行榜");
			break;
		case typeTown:
			titleView.setText(areaValues[Integer.parseInt(sift.pCity)] + usageValues[Integer.parseInt(sift.pUsages)]
					+ "土地成交地块" + indexValues[Integer.parseInt(sift.pIndex)].split("\\(")[0] + "排行榜");
			break;
		}
		// 关闭弹出菜单
		if (popupWindow != null) {
			popupWindow.dismiss();
		}

		// Every title refresh also restarts loading, so refreshTitle is the single path that both
		// relabels and reloads.
		reloadData();
	}

	/** 如果当前的筛选条件被修改，请调用此方法 */
	public final void updateSift(Sift sift, int requestCode) {
		// Replaces the sift reference instead of copying fields. Code 8 refreshes the area label
		// and code 9 refreshes the time labels; any other code only reloads.
		this.sift = sift;
		switch (requestCode) {
		case 8:
			// 区域被改变
			tv_area.setText(this.sift.CityName);
			break;
		case 9:
			// 时间选择器被改变
			tv_time.setText(this.sift.dateTypeTxt);
			tv_handletime.setText(buildDateRange());
			break;
		}
		reloadData();
	}

	/**
	 * Builds the shown date span from sift.begintime and sift.endtime according to dateType. An
	 * unknown dateType yields an empty string.
	 */
	private String buildDateRange() {
		String range = "";
		switch (sift.dateType) {
		case "month":
		case "season":
			java.util.Calendar calendar = java.util.Calendar.getInstance();
			// The day is set to 1 before the year and month change so that a day like 31 cannot
			// roll over into the next month when the target month is shorter.
			calendar.set(java.util.Calendar.DAY_OF_MONTH, 1);
			// endtime must start with "year-month"; begintime is printed as given, followed by
			// "-01".
			int year = Integer.parseInt(sift.endtime.split("-")[0]);
			int month = Integer.parseInt(sift.endtime.split("-")[1]);
			calendar.set(java.util.Calendar.YEAR, year);
			calendar.set(java.util.Calendar.MONTH, month - 1);
			String stringMonth = month < 10 ? "0" + month : String.valueOf(month);
			// The end day is the last day of the end month; for example, an end month of 2 in a
			// leap year gives day 29.
			range = sift.begintime + "-01" + "至" + year + "-" + stringMonth + "-" + calendar.getActualMaximum(calendar.DAY_OF_MONTH);
			break;
		case "year":
			// endtime is treated as exclusive, so an endtime of N prints an end of N−1 with
			// "-12-31".
			range = sift.begintime + "-1-1" + "至" + (Integer.parseInt(sift.endtime) - 1) + "-12-31";
			break;
		case "week":
			range = sift.begintime + "至" + sift.endtime;
			break;
		}
		return range;
	}

	private void reloadData() {
		// Empties the current rows before a new RankLoadTask starts; a null list is left null.
		if (rankData != null) {
			rankData.clear();
		}
		if (rankData != null) {
			rankData.clear();
		}
		new RankLoadTask(this, (byte) 0).execute();
	}

	@Override
	public final void onBundleReceived(Bundle bundle) {
		super.onBundleReceived(bundle);
		// The bundle must carry city_id, city_name and rank_type strings. The province is looked
		// up from the city id through AreaDao.
		sift.cityId = bundle.getString("city_id");
		sift.CityName = bundle.getString("city_name");
		sift.province = cityManager.getProvince(sift.cityId);
		rankType = Integer.parseInt(bundle.getString("rank_type"));

		// Each handled type resets the index to 0 along with its order field and labels. A town
		// rank_type leaves indexValues and these labels unchanged.
		switch (rankType) {
		case typeVip:
			indexValues = getResources().getStringArray(R.array.landranking_property_deal_vip);
			sift.mOrderName = "fClosingCost";
			sift.pIndex = "0";
			tv_area.setText(sift.CityName);
			tv_indexName.setText(indexValues[Integer.parseInt(sift.pIndex)]);
			break;
		case typeNational:
			indexValues = getResources().getStringArray(R.array.landranking_property_deal_vip_city);
			sift.mOrderName = "fDealPrice";
			sift.pIndex = "0";
			tv_area.setText("统计口径");
			sift.mStatisticsRange = "0";
			tv_indexName.setText(indexValues[Integer.parseInt(sift.pIndex)]);
			break;
		case typeCounty:
			indexValues = getResources().getStringArray(R.array.landranking_property_deal_vip);
			sift.mOrderName = "fClosingCost";
			sift.pIndex = "0";
			tv_area.setText(sift.CityName);
			tv_indexName.setText(indexValues[Integer.parseInt(sift.pIndex)]);
			break;
		}

		sift.areaSelectTxt = "全部区县";
		// AreaDao returns districts separated by ';', and they are stored comma-separated, so
		// "A;B" becomes "A,B". Without that list, the province-administered group falls back to
		// district_id, and everything else falls back to an empty string.
		districtName = cityManager.getDistricts(sift.CityName);
		if (districtName != null) {
			sift.district = districtName.replaceAll(";", ",");
		} else if (sift.CityName.equals("省直辖县级行政单位") && bundle.getString("district_id") != null) {
			sift.district = bundle.getString("district_id");
		} else {
			sift.district = "";
		}
		refreshTitle();
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Only vip and town rows open LandDetailsNewActivity. The row's parcel id is passed as
		// "land", and "from" is set to "rank".
		if (rankType == typeVip | rankType == typeTown) {
			if (rankData != null && rankData.size() > 0) {
				Intent intent = new Intent(getActivity(), LandDetailsNewActivity.class);
				intent.putExtra("land", rankData.get(position).getsParcelID());
				intent.putExtra("from", "rank");
				startActivity(intent);
			}
		}
	}
}
