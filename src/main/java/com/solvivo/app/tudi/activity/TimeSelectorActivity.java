/*
 * Lets the user pick a start and end time for a Sift filter as a year, season, month or week.
 * onCreate reads the Sift from the intent, builds the year list and the season and month labels,
 * then initViews checks the tab matching sift.dateTypeId and shows the saved range. Tapping the
 * start or end row opens a two-column popup through showPopup: a year column and, for every type
 * except year, a child column. The item listeners write the choice back into the shared fields
 * through the static accessors. isRangeValid checks that the parsed begin time is not after the
 * end time.
 */
package com.solvivo.app.tudi.activity;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.solvivo.app.entity.Sift;
import com.solvivo.app.tudi.BaseActivity;
import com.solvivo.app.tudi.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import unnamed.ChooseItemAdapter;
import unnamed.TimeItemClickListener;
import unnamed.TimeRadioCheckListener;
import unnamed.TimeSelectorClickListener;
import unnamed.WeekUtils;
import unnamed.ScreenUtils;
import unnamed.YearItemClickListener;

/**
 * 时间筛选Activity
 */
public class TimeSelectorActivity extends BaseActivity {

	/**
	 * Maps months 1–12 to quarters 1–4. For example, 5 gives 2 and 11 gives 4. Any value outside
	 * 1–12, such as 0 or 13, matches no branch and returns 1.
	 */
	public static int getSeasonOfMonth(int month) {
		int season = 1;
		if (month <= 0 || month > 3) {
			if (month >= 4 && month <= 6) {
				season = 2;
			} else if (month >= 7 && month <= 9) {
				season = 3;
			} else if (month >= 10 && month <= 12) {
				season = 4;
			}
		}
		return season;
	}

	private RadioGroup tabGroup;
	private LinearLayout startTimeLayout;
	private LinearLayout endTimeLayout;
	private TextView startTimeText;
	private TextView endTimeText;

	private PopupWindow popupWindow;
	private LinearLayout popupLayout;
	private ListView parentListView;
	private FrameLayout childLayout;
	private ListView childListView;
	private RadioButton[] tabButtons;
	private ChooseItemAdapter<String> childAdapter;

	private String[] childItems;

	/**
	 * Width is the full screen width and height the full screen height; showPopup uses only half
	 * the height.
	 */
	private int popupWidth;
	private int popupHeight;

	private String[] years;
	private String[] yearItems;
	private String[] seasons;
	private String[] months;

	private int startYear;
	private int endYear;

	public String selectedValue;

	private Button submitButton;
	private Sift sift;
	private String selectedYear;
	private int currentMonth;
	private int currentYear;
	private boolean isUseFrom;

	private final String TYPE_YEAR = "year";
	private final String TYPE_SEASON = "season";
	private final String TYPE_MONTH = "month";
	private final String TYPE_WEEK = "week";

	/**
	 * These indices match the order of the radio buttons tagged radio_button0 to radio_button3, so
	 * sift.dateTypeId can index tabButtons directly.
	 */
	private final int TAB_YEAR = 3;
	private final int TAB_SEASON = 2;
	private final int TAB_MONTH = 1;
	private final int TAB_WEEK = 0;

	/**
	 * These values tell showPopup and its listeners whether the start or the end field is being
	 * edited.
	 */
	private final int TAB_CUSTOM_START = 1;
	private final int TAB_CUSTOM_END = 2;

	private String[] tabLabels = { "1", "2", "3", "4" };

	View.OnClickListener clickListener = new TimeSelectorClickListener(this);

	public final void dismissPopup() {
		if (this.popupWindow != null)
			this.popupWindow.dismiss();
	}

	/**
	 * Static accessors for outside classes. Each setter returns the value it stored.
	 */
	public static int setStartYear(TimeSelectorActivity activity, int startYear) {
		activity.startYear = startYear;
		return startYear;
	}

	public static String setSelectedYear(TimeSelectorActivity activity,
			String selectedYear) {
		activity.selectedYear = selectedYear;
		return selectedYear;
	}

	public static void applyTimeText(TimeSelectorActivity activity,
			String startTime, String endTime) {
		activity.setTimeText(startTime, endTime);
	}

	public static String[] setChildItems(TimeSelectorActivity activity,
			String[] childItems) {
		activity.childItems = childItems;
		return childItems;
	}

	public static int setEndYear(TimeSelectorActivity activity, int endYear) {
		activity.endYear = endYear;
		return endYear;
	}

	public static String[] getYears(TimeSelectorActivity activity) {
		return activity.years;
	}

	public static Sift getSift(TimeSelectorActivity activity) {
		return activity.sift;
	}

	public static int getCurrentMonth(TimeSelectorActivity activity) {
		return activity.currentMonth;
	}

	public static int getCurrentYear(TimeSelectorActivity activity) {
		return activity.currentYear;
	}

	public static String[] getMonths(TimeSelectorActivity activity) {
		return activity.months;
	}

	public static String[] getSeasons(TimeSelectorActivity activity) {
		return activity.seasons;
	}

	public static LinearLayout getStartTimeLayout(TimeSelectorActivity activity) {
		return activity.startTimeLayout;
	}

	public static TextView getStartTimeText(TimeSelectorActivity activity) {
		return activity.startTimeText;
	}

	public static LinearLayout getEndTimeLayout(TimeSelectorActivity activity) {
		return activity.endTimeLayout;
	}

	public static TextView getEndTimeText(TimeSelectorActivity activity) {
		return activity.endTimeText;
	}

	public static boolean validateRange(TimeSelectorActivity activity) {
		return activity.isRangeValid();
	}

	public static void refreshChildList(TimeSelectorActivity activity) {
		activity.showChildList();
	}

	public static String[] getChildItems(TimeSelectorActivity activity) {
		return activity.childItems;
	}

	public static String getSelectedYear(TimeSelectorActivity activity) {
		return activity.selectedYear;
	}

	public static String[] getTabLabels(TimeSelectorActivity activity) {
		return activity.tabLabels;
	}

	public static int getStartYear(TimeSelectorActivity activity) {
		return activity.startYear;
	}

	public static int getEndYear(TimeSelectorActivity activity) {
		return activity.endYear;
	}

	public static boolean isUseFrom(TimeSelectorActivity activity) {
		return activity.isUseFrom;
	}

	/**
	 * Builds a new popup on every call, replacing the earlier popupLayout, list views and
	 * popupWindow. It selects the year and, when needed, the child item saved in sift for the
	 * field being edited.
	 */
	public static void showPopup(TimeSelectorActivity activity,
			LinearLayout anchorLayout, TextView targetText, String[] items,
			int tabType) {
		activity.popupLayout = ((LinearLayout) LayoutInflater.from(activity)
				.inflate(R.layout.popup_subscription_set, null));
		activity.parentListView = ((ListView) activity.popupLayout
				.findViewById(R.id.rootcategory));
		ChooseItemAdapter adapter = new ChooseItemAdapter<>(
				activity.activityContext, items);

		activity.parentListView.setAdapter(adapter);
		activity.parentListView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
		activity.childLayout = ((FrameLayout) activity.popupLayout
				.findViewById(R.id.child_lay));
		activity.childListView = ((ListView) activity.popupLayout
				.findViewById(R.id.childcategory));

		activity.childListView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
		// The popup is full screen width and half screen height, and it is focusable. A background
		// drawable is set because older platform versions only let a PopupWindow close on outside
		// touch or back when it has one.
		activity.popupWindow = new PopupWindow(activity.popupLayout,
				activity.popupWidth, activity.popupHeight / 2, true);
		activity.popupWindow.setBackgroundDrawable(new BitmapDrawable());
		activity.popupWindow.showAsDropDown(anchorLayout, 0, 0);

		// pStartYear and pEndYear are used as indexes into items, not as year values, so they must
		// be below items.length.
		int defaultIndex;
		if (tabType == activity.TAB_CUSTOM_START) {
			defaultIndex = activity.sift.pStartYear;
		} else {
			defaultIndex = activity.sift.pEndYear;
		}

		activity.startYear = activity.sift.pStartYear;
		activity.endYear = activity.sift.pEndYear;
		adapter.selectedPosition = defaultIndex;
		activity.selectedValue = items[defaultIndex];

		// The year type shows only the year column. For week, the child items are rebuilt as the
		// weeks of the selected year. Month and season reuse the childItems already set.
		if (activity.sift.dateTypeId != activity.TAB_YEAR) {
			if (activity.sift.dateTypeId == activity.TAB_WEEK) {
				activity.childItems = WeekUtils.getWeeksOfYear(Integer
						.parseInt(activity.selectedValue));
			}

			activity.showChildList();

			// This must come after showChildList, which replaces childAdapter; set before it, the
			// selection would be lost.
			activity.childAdapter.selectedPosition = tabType == activity.TAB_CUSTOM_START ? activity.sift.pStartTime
					: activity.sift.pEndTime;
		}

		// The year listener gets the adapter and items so it can move the year selection; the
		// child listener only needs the tab type and target text.
		activity.parentListView.setOnItemClickListener(new YearItemClickListener(
				activity, adapter, items, tabType, targetText));

		activity.childListView.setOnItemClickListener(new TimeItemClickListener(
				activity, tabType, targetText));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setupLayout(R.layout.activity_time_selector, 1);
		showMessage("返回", "时间筛选", "");
		if (getIntent().getSerializableExtra("sift") != null) {
			this.sift = ((Sift) getIntent().getSerializableExtra("sift"));
			// isUseFrom is true only when useFrom is exactly "1"; a null useFrom gives false.
			this.isUseFrom = "1".equals(this.sift.useFrom);
		}

		Calendar calendar = Calendar.getInstance();
		this.currentYear = calendar.get(Calendar.YEAR);

		// Years run newest first, from the current year down to 1996. If the current year is Y,
		// the array holds Y−1995 entries, with index 0 being Y.
		this.years = new String[this.currentYear - 1996 + 1];
		for (int i = 0; i <= this.currentYear - 1996; i++) {
			this.years[i] = (this.currentYear - i + "");
		}

		this.seasons = getResources().getStringArray(R.array.time_selector_season);

		this.months = getResources().getStringArray(R.array.time_selector_mounth);

		this.currentMonth = WeekUtils.getCurrentMonth();

		initViews();
	}

	@Override
	protected final void onHeaderAction(int headerPosition) {
		super.onHeaderAction(headerPosition);
		if (headerPosition == 1)
			goBack();
	}

	private void initViews() {
		// Screen size is read once here and reused for every popup.
		this.popupWidth = ScreenUtils.getScreenWidth(this.activityContext);
		this.popupHeight = ScreenUtils.getScreenHeight(this.activityContext);
		this.tabGroup = ((RadioGroup) findViewById(R.id.rg_time_selector_tab_container));
		this.startTimeLayout = ((LinearLayout) findViewById(R.id.llayout_start_time));
		this.endTimeLayout = ((LinearLayout) findViewById(R.id.llayout_end_time));
		this.startTimeText = ((TextView) findViewById(R.id.tv_start_time));
		this.endTimeText = ((TextView) findViewById(R.id.tv_end_time));
		this.submitButton = ((Button) findViewById(R.id.btn_time_selector_summit));

		this.startTimeLayout.setOnClickListener(this.clickListener);
		this.endTimeLayout.setOnClickListener(this.clickListener);
		this.submitButton.setOnClickListener(this.clickListener);

		// Buttons are looked up by the tags radio_button0, radio_button1 and so on, not by child
		// position, so each tag's number must match its TAB_ index.
		this.tabButtons = new RadioButton[this.tabGroup.getChildCount()];

		for (int i = 0; i < this.tabGroup.getChildCount(); i++) {
			this.tabButtons[i] = ((RadioButton) this.tabGroup
					.findViewWithTag("radio_button" + i));
		}

		this.tabButtons[this.sift.dateTypeId].setChecked(true);

		// Only month and season preset childItems. For week, showPopup builds the items from the
		// chosen year, and the year type needs none.
		if (this.sift.dateType.equals("month"))
			this.childItems = this.months;
		else if (this.sift.dateType.equals("season")) {
			this.childItems = this.seasons;
		}

		// timeRange must contain "至": the text before it becomes the start and the text after it
		// the end, or index 1 throws.
		setTimeText(this.sift.timeRange.split("至")[0],
				this.sift.timeRange.split("至")[1]);
		this.yearItems = this.years;

		this.tabGroup
				.setOnCheckedChangeListener(new TimeRadioCheckListener(this));
	}

	private void setTimeText(String startTime, String endTime) {
		this.startTimeText.setText(startTime);
		this.endTimeText.setText(endTime);
	}

	/**
	 * Returns true only when both times parse and begin is not after end. Equal times count as
	 * valid.
	 */
	private boolean isRangeValid() {
		String timePattern = "yyyy-MM-dd";
		// year uses "yyyy", season and month use "yyyy-MM", and any other type, such as week, uses
		// "yyyy-MM-dd".
		if (this.sift.dateType.equals("year"))
			timePattern = "yyyy";
		else if ((this.sift.dateType.equals("season"))
				|| (this.sift.dateType.equals("month"))) {
			timePattern = "yyyy-MM";
		}

		SimpleDateFormat format = new SimpleDateFormat(timePattern);
		Date startDate;
		try {
			startDate = format.parse(this.sift.begintime);
			Date endDate = format.parse(this.sift.endtime);
			// A parse failure skips the toast and returns false, the same result as an inverted
			// range.
			if (startDate.getTime() <= endDate.getTime())
				return true;
			else {
				showToast("起始时间不能大于截止时间");
			}
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return false;
	}

	private void showChildList() {
		// The child column stays hidden until a type that uses it is shown.
		this.childLayout.setVisibility(View.VISIBLE);
		// A new adapter is built over the current childItems each time, so changes to childItems
		// show up on the next call.
		this.childAdapter = new ChooseItemAdapter<>(this.activityContext,
				this.childItems);

		this.childListView.setAdapter(this.childAdapter);
		this.childAdapter.notifyDataSetChanged();
	}
}
