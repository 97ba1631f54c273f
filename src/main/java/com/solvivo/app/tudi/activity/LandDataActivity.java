/*
 * Shows land data in two fragments, one by time and one by area, which share a container and are
 * switched from a top radio group. If the app has no current city, onCreate starts location and
 * waits for LandDataLocationCallback before building anything. setupView builds a default Sift
 * covering the current month back to the month WeekUtils gives as eleven months ago, and adds the
 * time fragment first. The city picker result (request 10) and refresh push city and district
 * Bundles to currentFragmentListener. Fragments report back through onBundleReceived with an
 * "intention" code.
 */
package com.solvivo.app.tudi.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.widget.RadioGroup;

import com.solvivo.app.entity.Sift;
import com.solvivo.app.tudi.BaseActivity;
import com.solvivo.app.tudi.R;

import java.util.Calendar;

import unnamed.BaseFragment;
import unnamed.BundleCallback;
import unnamed.LandDataByAreaFragment;
import unnamed.LandDataByTimeFragment;
import unnamed.LandDataCheckedListener;
import unnamed.LandDataLocationCallback;
import unnamed.LocationHelper;
import unnamed.StringUtils;
import unnamed.WeekUtils;

public class LandDataActivity extends BaseActivity implements BundleCallback {

	private RadioGroup topTabGroup;
	private LandDataByTimeFragment landFragment;
	private LandDataByAreaFragment dataFragment;

	private String cityName, cityId, districtId;
	/**
	 * One Bundle instance is shared by both fragments; switchFragment overwrites its "sift" entry
	 * before it attaches the second fragment.
	 */
	private Bundle fragmentArgs;
	private int currentYear, startYear;
	private int currentMonth, startMonth;
	private String[] usageNames, usageIds;
	private String[] dealStatusNames, dealStatusIds;
	private Sift siftDefault, siftResult;
	private Fragment currentFragment;
	private LocationHelper cityRecord;
	/**
	 * needsRefresh is set when the picked city name differs from the current one, and cityChanged
	 * is set by fragment intention 2. Both are cleared only when an already-added fragment is
	 * shown again and has been sent the city id and name.
	 */
	private boolean needsRefresh = false, cityChanged = false;
	private BaseFragment currentFragmentListener;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setupLayout(R.layout.activity_landdata, 3);
		showMessage("返回", "土地数据", "区域");
		if (!StringUtils.isNullOrEmpty(app.getCurrentCity().getCityName())) {
			// replace removes every occurrence of that character, not just a trailing one.
			cityName = app.getCurrentCity().getCityName().replace("市", "");
			setupView();
		} else {
			cityRecord = app.getLocationHelper();
			cityRecord.startLocation();
			cityRecord.listener = new LandDataLocationCallback(this);
		}
	}

	private void setupView() {
		this.pageLayout.areaText.setText(cityName);
		cityId = app.getCityManager().getCityId(cityName);
		usageNames = getResources().getStringArray(R.array.landdata_usages);
		dealStatusNames = getResources().getStringArray(R.array.landdata_dealstatus);
		usageIds = getResources().getStringArray(R.array.landdata_usages_id);
		dealStatusIds = getResources().getStringArray(R.array.landdata_dealstatus_id);
		currentYear = Calendar.getInstance().get(Calendar.YEAR);
		currentMonth = WeekUtils.getCurrentMonth();
		String startDate = WeekUtils.getDateElevenMonthsAgo();
		// Expects WeekUtils to give a string with "-" separating the year and month; the year
		// comes from part 0 and the month from part 1.
		startYear = Integer.parseInt(startDate.split("-")[0]);
		startMonth = Integer.parseInt(startDate.split("-")[1]);
		initSift();
		fragmentArgs = new Bundle();
		fragmentArgs.putSerializable("sift", siftDefault);
		landFragment = new LandDataByTimeFragment();
		dataFragment = new LandDataByAreaFragment();
		landFragment.setArguments(fragmentArgs);
		getSupportFragmentManager().beginTransaction().add(R.id.fl_fragment_container, landFragment).commit();
		// Fragments are created before the radio listener is set, so switchFragment always has
		// both instances to pass in.
		showList();
		currentFragment = landFragment;

		topTabGroup = (RadioGroup) findViewById(R.id.toptab_radio_group);
		topTabGroup.setOnCheckedChangeListener(new LandDataCheckedListener(this));
	}

	/**
	 * Rebuilds siftDefault from scratch. The p fields are zero-based indexes: a start month of 5
	 * gives pStartTime 4. Months are zero-padded, so month 3 gives "-03" in begintime or endtime.
	 * pStartYear is 0 when the range stays within one year and 1 when it crosses into the previous
	 * year. Index 0 of each usage and status array is the default.
	 */
	private void initSift() {
		siftDefault = new Sift();
		siftDefault.pStatus = "0";
		siftDefault.pUsages = "0";
		siftDefault.pStartTime = startMonth - 1;
		siftDefault.pEndTime = currentMonth - 1;
		siftDefault.usages = usageNames[0];
		siftDefault.status = dealStatusNames[0];
		siftDefault.usagesid = usageIds[0];
		siftDefault.statusid = dealStatusIds[0];
		siftDefault.CityName = cityName;
		siftDefault.cityId = cityId;
		siftDefault.endtime = currentYear + "-" + String.format("%02d", currentMonth);
		siftDefault.timeRange = startYear + "年" + startMonth + "月至" + currentYear + "年" + currentMonth + "月";
		siftDefault.begintime = startYear + "-" + String.format("%02d", startMonth);
		if (startYear == currentYear) {
			siftDefault.pStartYear = 0;
		} else {
			siftDefault.pStartYear = 1;
		}
		siftDefault.district = districtId;
	}

	public final void switchFragment(Fragment fragment) {
		// Recorded before the identity check, so picking the fragment that is already shown still
		// makes it the listener.
		currentFragmentListener = (BaseFragment) fragment;
		if (currentFragment != fragment) {
			if (!fragment.isAdded()) {
				// A newly attached fragment gets a fresh default Sift with the current city and
				// district, not the filter the other fragment has edited.
				initSift();
				fragmentArgs.putSerializable("sift", siftDefault);
				fragment.setArguments(fragmentArgs);
				getSupportFragmentManager().beginTransaction().hide(currentFragment).add(R.id.fl_fragment_container, fragment).commit();
			} else {
				getSupportFragmentManager().beginTransaction().hide(currentFragment).show(fragment).commit();
				// An already-added fragment kept its old city while hidden, so it is sent the
				// current city id and name when it is shown again after a change.
				if (needsRefresh || cityChanged) {
					Bundle data = new Bundle();
					data.putString("city_id", cityId);
					data.putString("city_name", cityName);
					currentFragmentListener.onBundleReceived(data);
					needsRefresh = false;
					cityChanged = false;
				}
			}
			currentFragment = fragment;
		}
	}

	@Override
	protected final void onHeaderAction(int intention) {
		super.onHeaderAction(intention);
		// Header action 1 opens the city picker under request code 10, which onActivityResult
		// handles.
		if (intention == 1) {
			startActivityForResultSlide(new Intent(this, MainSwitchCityActivity.class), 10);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only RESULT_OK is handled. When data is null for requests 8 and 9, siftResult keeps its
		// previous value. Request 8 always goes to the area fragment; request 9 goes to whichever
		// fragment is current.
		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {
			case 8:
				if (null != data) {
					siftResult = (Sift) data.getSerializableExtra("sift");
				}
				dataFragment.applySiftResult(siftResult, 8);
				break;
			case 9:
				if (null != data) {
					siftResult = (Sift) data.getSerializableExtra("sift");
				}
				if (currentFragment instanceof LandDataByTimeFragment) {
					landFragment.sift = siftResult;
					// The time fragment's filter and labels are set directly, and reload is then
					// called to use them.
					landFragment.timeText.setText(landFragment.sift.dateTypeTxt);
					landFragment.timeRangeText.setText(landFragment.sift.timeRange);
					landFragment.reload();
				} else if (currentFragment instanceof LandDataByAreaFragment) {
					dataFragment.applySiftResult(siftResult, 9);
				}
				break;
			case 10:
				if (null != data.getStringExtra("city_id")) {
					cityId = data.getStringExtra("city_id");
				}
				if (null != data.getStringExtra("city_name")) {
					// A different name only sets needsRefresh; the fragment that is not current
					// picks up the change the next time switchFragment shows it.
					if (!data.getStringExtra("city_name").equals(cityName)) {
						needsRefresh = true;
					}
					cityName = data.getStringExtra("city_name");
				}
				if (null != data.getStringExtra("district_id")) {
					districtId = data.getStringExtra("district_id");
				}
				pageLayout.areaText.setText(cityName);
				Bundle b = new Bundle();
				b.putString("city_id", cityId);
				b.putString("city_name", cityName);
				b.putString("district_id", districtId);
				if (null != currentFragmentListener) {
					currentFragmentListener.onBundleReceived(b);
				}
				break;
			}
		}
	}

	@Override
	public final void onAttachFragment(Fragment fr) {
		if (fr instanceof LandDataByTimeFragment) {
			currentFragmentListener = (BaseFragment) fr;
		} else if (fr instanceof LandDataByAreaFragment) {
			currentFragmentListener = (BaseFragment) fr;
		}
		super.onAttachFragment(fr);
	}

	public static LandDataByTimeFragment getLandFragment(LandDataActivity activity) {
		return activity.landFragment;
	}

	public static LandDataByAreaFragment getDataFragment(LandDataActivity activity) {
		return activity.dataFragment;
	}

	public static void setCityName(LandDataActivity activity, String cityName) {
		activity.cityName = cityName;
	}

	public static void refreshView(LandDataActivity activity) {
		activity.setupView();
	}

	@Override
	public final void onBundleReceived(Bundle data) {
		// Intention 1 fades out the overlay, 2 marks the city as changed and fades in content, 3
		// shows the list, and 4 finishes the activity. A Bundle without "intention" reads as 0 and
		// is ignored.
		switch (data.getInt("intention")) {
		case 1:
			fadeOutOverlay();
			break;
		case 2:
			cityChanged = true;
			fadeInContent();
			break;
		case 3:
			showList();
			break;
		case 4:
			finish();
			return;
		default:
			break;
		}
	}

	@Override
	protected final void refresh() {
		super.refresh();
		Bundle data = new Bundle();
		data.putString("city_name", cityName);
		data.putString("city_id", cityId);
		// district_id is left out when it is null or empty, so the fragment does not receive an
		// empty district.
		if (!TextUtils.isEmpty(districtId)) {
			data.putString("district_id", districtId);
		}
		currentFragmentListener.onBundleReceived(data);
	}
}
