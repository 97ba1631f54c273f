/*
 * Shows land data grouped by area, with filter menus for usage, deal status, area and time above a
 * table whose header scrolls horizontally together with each row. The filter state lives in one
 * Sift object, taken from the fragment's arguments. Popup selections, results from the area and
 * time selector activities, and city changes from the host all change it. Each change ends in
 * reloadData, which starts a LoadAreaDataTask that rebuilds the header and the adapter. The scroll
 * offset and the scrollLocked flag are shared with the adapter and the touch and scroll listeners.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solvivo.app.entity.AreaLayer;
import com.solvivo.app.entity.DateLayer;
import com.solvivo.app.entity.Sift;
import com.solvivo.app.tudi.MyApplication;
import com.solvivo.app.tudi.R;
import com.solvivo.app.tudi.activity.AreaSelectorActivity;
import com.solvivo.app.tudi.activity.TimeSelectorActivity;
import com.solvivo.app.view.LandDataListView;

import java.util.ArrayList;
import java.util.List;

public final class LandDataByAreaFragment extends BaseFragment implements
		OnClickListener {

	/**
	 * Host callback, set in onAttach and cleared in onDetach; the load task reports its progress
	 * states through it.
	 */
	BundleCallback callback;
	private RelativeLayout usageBtn;
	private RelativeLayout stateBtn;
	private RelativeLayout areaBtn;
	private RelativeLayout timeBtn;

	private TextView usageText;
	private TextView statusText;
	private TextView areaText;
	private TextView timeTypeText;
	private TextView timeRangeText;
	private LinearLayout searchBar;

	LinearLayout headContainer;
	RelativeLayout areaHead;
	LandDataListView listView;
	TextView emptyView;
	private LinearLayout popupContainer;
	private LinearLayout popupBtn;
	private ListView categoryList;

	private PopupWindow popupWindow;
	private int popupWidth;
	private int popupHeight;
	/**
	 * Names and ids are read from matching resource arrays, so a popup position picks the entry at
	 * the same index in both.
	 */
	private String[] usageNames;
	private String[] statusNames;
	String[] usageIds;
	String[] statusIds;

	/**
	 * Last horizontal offset of the header, applied to newly inflated rows; reset to 0 on every
	 * reload.
	 */
	int scrollOffset;
	AreaListAdapter adapter;

	Sift sift;
	private String cityDistricts;

	List<AreaLayer> areaList;
	List<DateLayer> dateList;
	private AreaDao areaDao;
	/**
	 * True while the list reports vertical scrolling; it blocks touch forwarding to the header and
	 * the mirroring of header scrolls onto rows.
	 */
	boolean scrollLocked = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (getArguments() != null) {
			// The arguments must carry a Sift under "sift"; without it the district lookup below
			// throws a NullPointerException.
			sift = (Sift) getArguments().getSerializable("sift");
		}
		// The popup is later sized to these full-screen dimensions.
		popupHeight = ScreenUtils.getScreenHeight(getActivity());
		popupWidth = ScreenUtils.getScreenWidth(getActivity());
		usageNames = getResources().getStringArray(R.array.landdata_usages);
		statusNames = getResources().getStringArray(R.array.landdata_dealstatus);
		usageIds = getResources().getStringArray(R.array.landdata_usages_id);
		statusIds = getResources().getStringArray(R.array.landdata_dealstatus_id);
		areaDao = MyApplication.getInstance().getAreaDao();
		// District ids come back semicolon-separated and are stored comma-separated, e.g. "a;b"
		// becomes "a,b". With no ids the district is emptied, unless the city is the fixed literal
		// checked here, in which case it is kept as it was.
		cityDistricts = areaDao.getDistrictIds(sift.CityName);
		if (cityDistricts != null) {
			sift.district = cityDistricts.replaceAll(";", ",");
		} else if (!sift.CityName.equals("省直辖县级行政单位")) {
			sift.district = "";
		}
		areaList = new ArrayList<AreaLayer>();
		dateList = new ArrayList<DateLayer>();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_land_data_by_area,
				container, false);
		usageText = (TextView) view.findViewById(R.id.landdata_text_usage);
		statusText = (TextView) view.findViewById(R.id.landdata_text_status);
		timeTypeText = (TextView) view.findViewById(R.id.landdata_text_time);
		timeRangeText = (TextView) view
				.findViewById(R.id.landdata_tv_time_range);
		areaText = (TextView) view.findViewById(R.id.landdata_text_area);
		usageBtn = (RelativeLayout) view
				.findViewById(R.id.landdata_menu_btn_usage);
		stateBtn = (RelativeLayout) view
				.findViewById(R.id.landdata_menu_btn_state);
		areaBtn = (RelativeLayout) view.findViewById(R.id.landdata_menu_btn_area);
		timeBtn = (RelativeLayout) view.findViewById(R.id.landdata_menu_btn_time);
		searchBar = (LinearLayout) view.findViewById(R.id.landdata_search_bar);
		areaBtn.setVisibility(View.VISIBLE);

		usageBtn.setOnClickListener(this);
		areaBtn.setOnClickListener(this);
		stateBtn.setOnClickListener(this);
		timeBtn.setOnClickListener(this);

		areaHead = (RelativeLayout) view.findViewById(R.id.area_head);
		areaHead.setFocusable(true);
		areaHead.setClickable(true);
		areaHead.setBackgroundColor(getResources().getColor(R.color.gray_background));
		// The same kind of touch listener is also set on the list, so horizontal drags on either
		// view reach the header scroll view.
		areaHead.setOnTouchListener(new HeaderTouchListener(this));

		emptyView = (TextView) view.findViewById(R.id.tv_landdata_empty);
		listView = (LandDataListView) view
				.findViewById(R.id.listview_landdata_byarea);
		listView.setOnTouchListener(new HeaderTouchListener(this));
		headContainer = (LinearLayout) view
				.findViewById(R.id.llayout_head_container);

		// The list reports vertical scrolling through this callback, which sets scrollLocked.
		listView.touchDirectionListener = new ScrollLockListener(this);

		timeRangeText.setText(sift.timeRange);
		areaText.setText(sift.areaSelectTxt);

		// The first load starts as soon as the view is built.
		new LoadAreaDataTask(this).execute();
		return view;
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		try {
			// The host must implement BundleCallback; otherwise attaching fails with a
			// ClassCastException.
			callback = (BundleCallback) activity;
		} catch (final ClassCastException e) {
			throw new ClassCastException(activity.toString()
					+ " must implement OnFragmentInteractionListener");
		}
	}

	@Override
	public void onDetach() {
		super.onDetach();
		callback = null;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.landdata_menu_btn_usage:
			// The current selection is parsed from the stored position string, so pUsages and
			// pStatus must hold decimal integers.
			showPopupMenu(1000, usageNames, this.usageText,
					Integer.parseInt(sift.pUsages));
			break;
		case R.id.landdata_menu_btn_state:
			showPopupMenu(1001, statusNames, this.statusText,
					Integer.parseInt(sift.pStatus));
			break;
		case R.id.landdata_menu_btn_area:
			// The area selector opens only when the city has districts; its result code 8 is
			// handled in applySiftResult.
			if (!TextUtils.isEmpty(sift.district)) {
				Intent intent = new Intent(getActivity(),
						AreaSelectorActivity.class);
				intent.putExtra("sift", sift);
				getActivity().startActivityForResult(intent, 8);
			} else {
				getActivity();
				CommonUtils.showToastLong("抱歉，该城市下暂无区县数据~");
			}
			break;
		case R.id.landdata_menu_btn_time:
			Intent intent = new Intent(getActivity(), TimeSelectorActivity.class);
			intent.putExtra("sift", sift);
			// Result code 9 is handled in applySiftResult.
			getActivity().startActivityForResult(intent, 9);
			break;
		case R.id.popup:
			// A click on the popup's outer container closes it without changing the filter.
			this.popupWindow.dismiss();
			break;
		}
	}

	private void showPopupMenu(int popupType, String[] names, TextView label,
			int selected) {
		popupBtn = (LinearLayout) LayoutInflater.from(getActivity()).inflate(
				R.layout.popup_category, null);
		popupContainer = (LinearLayout) popupBtn.findViewById(R.id.popup);
		popupContainer.setOnClickListener(this);
		categoryList = (ListView) popupBtn.findViewById(R.id.rootcategory);
		ChooseItemAdapter itemAdapter = new ChooseItemAdapter<String>(
				getActivity(), names);
		categoryList.setAdapter(itemAdapter);
		categoryList.setChoiceMode(ListView.CHOICE_MODE_SINGLE);

		ScreenUtils.logScreenSize(getActivity());
		popupWindow = new PopupWindow(popupBtn,
				popupWidth, popupHeight, true);
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		popupWindow.showAsDropDown(searchBar, 5, 1);
		popupWindow.update();
		// The adapter's selection is set after the popup is shown; the item listener updates it on
		// each pick.
		itemAdapter.selectedPosition = selected;
		categoryList.setOnItemClickListener(new PopupItemClickListener(this,
				itemAdapter, label, names, popupType));
	}

	public void dismissPopupAndReload() {
		// popupWindow stays null until a menu has been shown once.
		if (this.popupWindow != null) {
			this.popupWindow.dismiss();
		}
		reloadData();
	}

	/**
	 * Takes the Sift returned by the area (8) or time (9) selector; any other code only replaces
	 * the Sift and reloads.
	 */
	public void applySiftResult(Sift sift, int requestCode) {
		this.sift = sift;
		switch (requestCode) {
		case 8:
			areaText.setText(this.sift.areaSelectTxt);
			break;
		case 9:
			timeTypeText.setText(this.sift.dateTypeTxt);
			timeRangeText.setText(this.sift.timeRange);
			break;
		}
		reloadData();
	}

	private void reloadData() {
		// New rows must start at 0, the position the task scrolls the header back to.
		scrollOffset = 0;
		// The lists are emptied in place, so an adapter still holding the same list reports no
		// rows until the task sets a new adapter.
		if (areaList != null)
			areaList.clear();
		if (dateList != null)
			dateList.clear();
		new LoadAreaDataTask(this).execute();
	}

	@Override
	public void onBundleReceived(Bundle bundle) {
		super.onBundleReceived(bundle);
		// A city change resets the area label to a fixed text before the districts are looked up
		// again.
		this.sift.cityId = bundle.getString("city_id");
		this.sift.CityName = bundle.getString("city_name");
		this.sift.areaSelectTxt = "全部区县";
		this.cityDistricts = this.areaDao.getDistrictIds(this.sift.CityName);
		// Districts come from the database when known; for the fixed literal city, a district id
		// from the bundle is used. Otherwise the district is empty, and the area button shows a
		// toast instead of opening the selector.
		if (cityDistricts != null) {
			this.sift.district = this.cityDistricts.replaceAll(";", ",");
		} else if (this.sift.CityName.equals("省直辖县级行政单位")&& bundle.getString("district_id") != null) {
			this.sift.district = bundle.getString("district_id");
		} else {
			this.sift.district = "";
		}
		this.areaText.setText(this.sift.areaSelectTxt);
		reloadData();
	}

}
