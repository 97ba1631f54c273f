/*
 * Edits one subscription filter (Sift) for condition type 1, 2 or 3 and shows its current choices
 * in five labelled text views. onCreate reads the type, an optional "from" page and an optional
 * existing Sift from the intent. It splits the Sift's stored position string into per-level list
 * indices and builds each view's text from its hint plus the current value. The dictionary and KV
 * cache are only assigned in onResume. Listener classes in another package read and change state
 * through the public static methods. showPicker opens a popup with up to three cascading lists,
 * for region, province and city. applyAmountFilter and applyAreaFilter turn a chosen label into
 * min/max strings on the Sift.
 */
package com.solvivo.app.tudi.activity;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.solvivo.app.entity.KV;
import com.solvivo.app.entity.Sift;
import com.solvivo.app.tudi.BaseActivity;
import com.solvivo.app.tudi.R;

import java.util.HashMap;

import unnamed.AppPrefs;
import unnamed.AreaDao;
import unnamed.ChooseItemAdapter;
import unnamed.CityItemClickListener3;
import unnamed.DatabaseHelper;
import unnamed.RegionItemClickListener3;
import unnamed.StringUtils;
import unnamed.SubscriptionItemClickListener;
import unnamed.SubscriptionOptionClickListener;

/**
 * 订阅设置 1000 用途 1001 状态 1002 出让形式 1003 区域 1004 省份 1005 城市 1007 金额 1008 状态 1009
 * 面积
 */
public class SubscriptionSetActivity extends BaseActivity {

	/**
	 * Each array gives four hints, used in order for the usages, status, remise and area views.
	 * The array is chosen by type in onCreate.
	 */
	public static final String[] planningOptions = { "选择规划用途", "选择成交状态",
			"选择出让形式", "选择规划建筑面积" };
	public static final String[] landUseOptions = { "选择规划用途", "选择合作方式",
			"选择融资金额", "选择占地面积" };
	public static final String[] propertyOptions = { "选择物业类型", "选择合作方式",
			"选择融资金额", "选择建筑面积" };
	/**
	 * The working filter, created or taken from the intent in onCreate. It is edited in place by
	 * showPicker, the apply*Filter methods and the listeners.
	 */
	private Sift sift;
	/**
	 * A non-empty siftId marks an existing subscription and switches the submit button text in
	 * onCreate.
	 */
	private String siftId;
	private String usagesId, statusId, remiseWaysId;
	private String deviceId;

	/** 条件类型：1、2、3 */
	private int type;
	/**
	 * Defaults to "" so the fromPage.equals checks never run on null.
	 */
	private String fromPage = "";

	private AreaDao dictionaryHelper;
	private DatabaseHelper dbManager;
	/** 字典数据，键为 "名称;类型" */
	public HashMap<String, KV> kvCache = new HashMap<String, KV>();

	private PopupWindow popupWindow;

	/**
	 * screenWidth sets the popup width in showPicker.
	 */
	private int screenWidth, screenHeight;

	private TextView cityView, usagesView, statusView, remiseView, areaView;
	private Button submitButton;

	/** 位置选择的下一级 */
	private int nextLevel = -1, nextSubLevel = -1;
	/**
	 * The arrays behind the child and subchild lists. Each begins with "不限", so index 0 is "no
	 * limit" and list positions match the stored p* indices.
	 */
	private String[] childOptions, subchildOptions;

	private LinearLayout popupContent;
	private ListView rootListView, childListView, subchildListView;
	private FrameLayout childLayout, subchildLayout;

	public ChooseItemAdapter<String> childAdapter;
	public ChooseItemAdapter<String> subchildAdapter;

	/**
	 * The static methods below only read or write a private field, or forward a message to
	 * showToast. Setters return the value they store.
	 */
	public static String getRemiseWaysId(SubscriptionSetActivity activity) {
		return activity.remiseWaysId;
	}

	public static Context contextForRoot(SubscriptionSetActivity activity) {
		return activity.activityContext;
	}

	public static Context contextForPicker(SubscriptionSetActivity activity) {
		return activity.activityContext;
	}

	public static TextView getCityView(SubscriptionSetActivity activity) {
		return activity.cityView;
	}

	public static String getRegionLabel(Sift sift) {
		return buildRegionLabel(sift);
	}

	/**
	 * showHint, showInfo, showTip, showNotice, showStatus, showError, showAlert and showWarning
	 * all do the same thing: show a toast.
	 */
	public static void showHint(SubscriptionSetActivity activity, String message) {
		activity.showToast(message);
	}

	public static String[] setChildOptions(SubscriptionSetActivity activity, String[] options) {
		activity.childOptions = options;
		return options;
	}

	public static int getType(SubscriptionSetActivity activity) {
		return activity.type;
	}

	public static int setNextLevel(SubscriptionSetActivity activity, int level) {
		activity.nextLevel = level;
		return level;
	}

	public static void showInfo(SubscriptionSetActivity activity, String message) {
		activity.showToast(message);
	}

	public static String[] setSubchildOptions(SubscriptionSetActivity activity, String[] options) {
		activity.subchildOptions = options;
		return options;
	}

	public static TextView getUsagesView(SubscriptionSetActivity activity) {
		return activity.usagesView;
	}

	public static void showTip(SubscriptionSetActivity activity, String message) {
		activity.showToast(message);
	}

	public static Sift getSift(SubscriptionSetActivity activity) {
		return activity.sift;
	}

	public static void showNotice(SubscriptionSetActivity activity, String message) {
		activity.showToast(message);
	}

	public static TextView getStatusView(SubscriptionSetActivity activity) {
		return activity.statusView;
	}

	public static void showStatus(SubscriptionSetActivity activity, String message) {
		activity.showToast(message);
	}

	public static TextView getRemiseView(SubscriptionSetActivity activity) {
		return activity.remiseView;
	}

	public static void showError(SubscriptionSetActivity activity, String message) {
		activity.showToast(message);
	}

	public static TextView getAreaView(SubscriptionSetActivity activity) {
		return activity.areaView;
	}

	public static void showAlert(SubscriptionSetActivity activity, String message) {
		activity.showToast(message);
	}

	public static String getUsagesId(SubscriptionSetActivity activity) {
		return activity.usagesId;
	}

	public static void showWarning(SubscriptionSetActivity activity, String message) {
		activity.showToast(message);
	}

	public static String getStatusId(SubscriptionSetActivity activity) {
		return activity.statusId;
	}

	public static String setStatusId(SubscriptionSetActivity activity, String statusId) {
		activity.statusId = statusId;
		return statusId;
	}

	/**
	 * popupWindow stays null until the first showPicker call, hence the check.
	 */
	public static void dismissPopup(SubscriptionSetActivity activity) {
		if (activity.popupWindow != null) {
			activity.popupWindow.dismiss();
		}
	}

	public static String setUsagesId(SubscriptionSetActivity activity, String usagesId) {
		activity.usagesId = usagesId;
		return usagesId;
	}

	public static AreaDao getDataHelper(SubscriptionSetActivity activity) {
		return activity.dictionaryHelper;
	}

	public static FrameLayout getChildLayout(SubscriptionSetActivity activity) {
		return activity.childLayout;
	}

	public static String setRemiseWaysId(SubscriptionSetActivity activity, String remiseWaysId) {
		activity.remiseWaysId = remiseWaysId;
		return remiseWaysId;
	}

	public static FrameLayout getSubchildLayout(SubscriptionSetActivity activity) {
		return activity.subchildLayout;
	}

	public static Context contextForCity(SubscriptionSetActivity activity) {
		return activity.activityContext;
	}

	public static String[] getChildOptions(SubscriptionSetActivity activity) {
		return activity.childOptions;
	}

	public static ListView getChildListView(SubscriptionSetActivity activity) {
		return activity.childListView;
	}

	public static Context contextForChild(SubscriptionSetActivity activity) {
		return activity.activityContext;
	}

	public static int getNextLevel(SubscriptionSetActivity activity) {
		return activity.nextLevel;
	}

	public static Context contextForSubchild(SubscriptionSetActivity activity) {
		return activity.activityContext;
	}

	public static ListView getSubchildListView(SubscriptionSetActivity activity) {
		return activity.subchildListView;
	}

	/**
	 * Records the same city-level marker that showPicker sets when a province is already chosen.
	 */
	public static int markSubchildLevel(SubscriptionSetActivity activity) {
		activity.nextSubLevel = 1005;
		return 1005;
	}

	public static String[] getSubchildOptions(SubscriptionSetActivity activity) {
		return activity.subchildOptions;
	}

	public static int getNextSubLevel(SubscriptionSetActivity activity) {
		return activity.nextSubLevel;
	}

	public static Context contextForOptions(SubscriptionSetActivity activity) {
		return activity.activityContext;
	}

	public static String getSiftId(SubscriptionSetActivity activity) {
		return activity.siftId;
	}

	public static String getDeviceId(SubscriptionSetActivity activity) {
		return activity.deviceId;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setupLayout(R.layout.activity_subscription_set, 1);
		showMessage("返回", "订阅设置", "");

		// With no "type" extra, the screen acts as type 1.
		type = getIntent().getIntExtra("type", 1);
		if (getIntent().getStringExtra("from") != null) {
			fromPage = getIntent().getStringExtra("from");
		}
		if (getIntent().getSerializableExtra("sift") != null) {
			sift = (Sift) getIntent().getSerializableExtra("sift");
			siftId = sift.sid;
			// position holds eight ';'-separated indices: region, province, city, usages, status,
			// remiseways, money, area amount. For "2;3;0;-1;-1;-1;-1;-1", pRegion is "2",
			// pProvince "3" and pCity "0". split drops trailing empty fields, so fewer than eight
			// fields throws ArrayIndexOutOfBoundsException.
			if (sift.position != null) {
				sift.pRegion = sift.position.split(";")[0];
				sift.pProvince = sift.position.split(";")[1];
				sift.pCity = sift.position.split(";")[2];
				sift.pUsages = sift.position.split(";")[3];
				sift.pStatus = sift.position.split(";")[4];
				sift.pRemiseways = sift.position.split(";")[5];
				sift.pMoney = sift.position.split(";")[6];
				sift.pAreaAmount = sift.position.split(";")[7];
			}
			statusId = sift.statusid;
			usagesId = sift.usagesid;
			remiseWaysId = sift.remisewaysid;
		} else {
			// A new filter starts with "-1" (nothing chosen) for the six indices that showPicker
			// compares against "-1".
			sift = new Sift();
			sift.pRegion = "-1";
			sift.pProvince = "-1";
			sift.pCity = "-1";
			sift.pUsages = "-1";
			sift.pStatus = "-1";
			sift.pRemiseways = "-1";
		}
		deviceId = new AppPrefs(activityContext).getUserId();

		// 获取屏幕尺寸
		Display display = getWindowManager().getDefaultDisplay();
		screenWidth = display.getWidth();
		screenHeight = display.getHeight();

		// widgets
		cityView = (TextView) findViewById(R.id.tv_subscription_set_city);
		usagesView = (TextView) findViewById(R.id.tv_subscription_set_usages);
		statusView = (TextView) findViewById(R.id.tv_subscription_set_status);
		remiseView = (TextView) findViewById(R.id.tv_subscription_set_remiseways);
		areaView = (TextView) findViewById(R.id.tv_subscription_set_areamount);
		cityView.setOnClickListener(clickListener);
		usagesView.setOnClickListener(clickListener);
		statusView.setOnClickListener(clickListener);
		remiseView.setOnClickListener(clickListener);
		areaView.setOnClickListener(clickListener);

		submitButton = (Button) findViewById(R.id.btn_subscription_set_sub);
		submitButton.setOnClickListener(clickListener);
		// Only an existing subscription, one with an sid, gets the modify label.
		if (!StringUtils.isEmpty(siftId)) {
			submitButton.setText("修改");
		}

		// 根据编辑的条件类型
		String[] options = new String[4];
		// Type 1 hides the remise view; types 2 and 3 hide the status view instead.
		switch (type) {
		case 1:
			options = planningOptions;
			remiseView.setVisibility(View.GONE);
			break;
		case 2:
			options = landUseOptions;
			statusView.setVisibility(View.GONE);
			break;
		case 3:
			options = propertyOptions;
			statusView.setVisibility(View.GONE);
			break;
		default:
			break;
		}

		usagesView.setHint(options[0]);
		statusView.setHint(options[1]);
		remiseView.setHint(options[2]);
		areaView.setHint(options[3]);

		// 位置
		cityView.setText(cityView.getHint().toString() + " "
				+ buildRegionLabel(sift));
		// 用途
		usagesView.setText(buildHint(usagesView, sift.usages));
		// 状态
		statusView.setText(buildHint(statusView, sift.status));
		// 融资/投资额
		String remiseways;
		// Type 1 shows the stored remiseways text. Other types show the amount range, but only
		// when opened from pushInfoActivity. For example, min "3000" and max "10000" give
		// "3000万（含）-1亿（含）"; any other pair leaves "".
		if (type == 1) {
			remiseways = sift.remiseways;
		} else {
			String minamount = sift.minamount;
			String maxamount = sift.maxamount;
			remiseways = "";
			if (fromPage.equals("pushInfoActivity")) {
				if (minamount.equals("-1") && maxamount.equals("3000")) {
					remiseways = "3000万以下";
				} else if (minamount.equals("3000") && maxamount.equals("10000")) {
					remiseways = "3000万（含）-1亿（含）";
				} else if (minamount.equals("10000") && maxamount.equals("-1")) {
					remiseways = "1亿以上";
				}
			}
		}
		remiseView.setText(buildHint(remiseView, remiseways));
		// 面积
		String minarea = sift.minarea;
		String maxarea = sift.maxarea;
		String area = "";
		if (fromPage.equals("pushInfoActivity")) {
			if (minarea.equals("-1") && maxarea.equals("100000")) {
				area = "10万平米以下";
			} else if (minarea.equals("100000") && maxarea.equals("500000")) {
				area = "10万（含）- 50万平米（含）";
			} else if (minarea.equals("500000") && maxarea.equals("-1")) {
				area = "50万平米以上";
			}
		}
		areaView.setText(buildHint(areaView, area));

	}

	/**
	 * From pushInfoActivity, the value is appended in parentheses after a space, or " (不限)" is
	 * used when it is empty. For example, hint "选择融资金额" with content "A" gives "选择融资金额 (A)".
	 * Otherwise a null value becomes "" and any other value is appended directly.
	 */
	private String buildHint(TextView view, String content) {
		if (!StringUtils.isEmpty(fromPage) && fromPage.equals("pushInfoActivity") && StringUtils.isEmpty(content)) {
			content = " (不限)";
		} else if (!StringUtils.isEmpty(fromPage) && fromPage.equals("pushInfoActivity") && !StringUtils.isEmpty(content)) {
			content = " (" + content + ")";
		} else if (content == null) {
			content = "";
		}
		return (view.getHint().toString()) + content;
	}

	/**
	 * This initializer runs during construction, before onCreate, so the listener is non-null when
	 * onCreate attaches it.
	 */
	View.OnClickListener clickListener = new SubscriptionItemClickListener(this);

	/**
	 * 选择条件
	 * 
	 * @param flag
	 *            条件的类型
	 */
	public static void showPicker(SubscriptionSetActivity activity, int flag, String[] options, TextView view,
			int position) {
		// Each call inflates new popup views and overwrites the fields that hold them. Listeners
		// that read childListView or subchildListView therefore see the latest popup.
		activity.popupContent = (LinearLayout) LayoutInflater.from(activity).inflate(
				R.layout.popup_subscription_set, null);
		activity.rootListView = (ListView) activity.popupContent.findViewById(R.id.rootcategory);
		ChooseItemAdapter<String> rootAdapter = new ChooseItemAdapter<String>(
				activity.activityContext, options);
		activity.rootListView.setAdapter(rootAdapter);
		activity.rootListView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
		activity.childLayout = (FrameLayout) activity.popupContent.findViewById(R.id.child_lay);
		activity.childListView = (ListView) activity.popupContent.findViewById(R.id.childcategory);
		activity.childListView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
		activity.subchildLayout = (FrameLayout) activity.popupContent
				.findViewById(R.id.subchild_lay);
		activity.subchildListView = (ListView) activity.popupContent
				.findViewById(R.id.subchildcategory);
		activity.subchildListView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);

		// The popup spans the full screen width, wraps its content height and is focusable.
		activity.popupWindow = new PopupWindow(activity.popupContent, activity.screenWidth,
				LinearLayout.LayoutParams.WRAP_CONTENT, true);
		// A non-null background lets a focusable PopupWindow close on an outside touch on older
		// platform versions.
		activity.popupWindow.setBackgroundDrawable(new BitmapDrawable());
		// The area picker (1009) is placed by window coordinates at the left edge, just below the
		// view. A view at y 400 with height 60 puts the popup top at 460. Other pickers drop down
		// from the view.
		if (flag == 1009) {
			int[] location = new int[2];
			view.getLocationInWindow(location);
			int y = location[1];
			activity.popupWindow.showAtLocation(view, Gravity.TOP | Gravity.LEFT, 0,
					y + view.getHeight());
		} else {
			activity.popupWindow.showAsDropDown(view, 0, 0);
		}
		activity.popupWindow.update();

		Sift sift = activity.sift;
		// 设置点击选中和手动选中时的状态
		if (flag == 1003) { // 区域
			activity.nextLevel = 1004;
			// Region chosen but no province: only the region row is highlighted.
			if (!sift.pRegion.equals("-1") && sift.pProvince.equals("-1")) {// 选完区域
																			// （没选省市）
				rootAdapter.selectedPosition = Integer.parseInt(sift.pRegion);
			} else if (!sift.pRegion.equals("-1")
					&& !sift.pProvince.equals("-1")
					&& sift.pCity.equals("-1")) { // 选完区域和省（没选市）
				// Region and province chosen: the province list is loaded into the child column
				// with the stored province highlighted, and the city level is marked as pending.
				rootAdapter.selectedPosition = Integer.parseInt(sift.pRegion);
				activity.loadChildOptions(flag, options, activity.childLayout,
						Integer.parseInt(sift.pProvince));
				activity.nextSubLevel = 1005;// 已选省
			} else if (!sift.pRegion.equals("-1")
					&& !sift.pProvince.equals("-1")
					&& !sift.pCity.equals("-1")) {
				rootAdapter.selectedPosition = Integer.parseInt(sift.pRegion);
				activity.loadChildOptions(flag, options, activity.childLayout,
						Integer.parseInt(sift.pProvince));
				// Province index "0" is the prepended "不限" row, so no city column is opened for
				// it.
				if (!sift.pProvince.equals("0")) {// 已选具体省份
					activity.subchildLayout.setVisibility(View.VISIBLE);
					// The province name is looked up in the just-loaded childOptions, and its
					// cities are prefixed with "不限". This keeps pCity aligned with the list
					// positions.
					String province = activity.childOptions[Integer
							.parseInt(sift.pProvince)];
					String cities = "不限;"
							+ activity.dictionaryHelper.getCities(activity.type,
									province);

					activity.subchildOptions = cities.split(";");
					activity.subchildAdapter = new ChooseItemAdapter<String>(
							activity.activityContext, activity.subchildOptions);
					activity.subchildListView.setAdapter(activity.subchildAdapter);
					activity.subchildAdapter.notifyDataSetChanged();
					activity.nextSubLevel = 1005; // 已选市
					activity.subchildAdapter.selectedPosition = Integer
							.parseInt(sift.pCity);
				}
			}
		} else if (flag == 1004) {
			// For the province picker, the root list holds provinces, so a stored city is shown in
			// the child column.
			activity.nextLevel = 1005;
			if (!sift.pProvince.equals("-1") && sift.pCity.equals("-1")) {// 选完省（没选市）
				rootAdapter.selectedPosition = Integer.parseInt(sift.pProvince);
			} else if (!sift.pProvince.equals("-1")
					&& !sift.pCity.equals("-1")) {
				rootAdapter.selectedPosition = Integer.parseInt(sift.pProvince);
				activity.loadChildOptions(flag, options, activity.childLayout,
						Integer.parseInt(sift.pCity));
			}
		} else {
			// Other flags have a single column, so the caller's position is highlighted directly.
			rootAdapter.selectedPosition = position;
		}
		activity.rootListView.setOnItemClickListener(new SubscriptionOptionClickListener(
				activity, rootAdapter, view, options, flag));
		activity.childListView.setOnItemClickListener(new RegionItemClickListener3(activity,
				view));
		activity.subchildListView.setOnItemClickListener(new CityItemClickListener3(activity,
				view));
	}

	private void loadChildOptions(int flag, String[] options,
			FrameLayout layout, int position) {
		// Looks up the parent name in options by the stored index. The region picker (1003) loads
		// that region's provinces; otherwise the province's cities are loaded. "不限" is prepended
		// to the result.
		layout.setVisibility(View.VISIBLE);
		String items;
		if (flag == 1003) { // 条件为区域
			String p = options[Integer.parseInt(sift.pRegion)];
			items = "不限;" + dictionaryHelper.getProvinces(type, p);
		} else { // 条件为省份
			String p = options[Integer.parseInt(sift.pProvince)];
			items = "不限;" + dictionaryHelper.getCities(type, p);
		}
		childOptions = items.split(";");
		childAdapter = new ChooseItemAdapter<String>(activityContext,
				childOptions);
		childListView.setAdapter(childAdapter);
		childAdapter.notifyDataSetChanged();
		childAdapter.selectedPosition = position;
	}

	/**
	 * Each non-empty name is wrapped in parentheses and the parts are joined. RegionName "A", an
	 * empty ProvinceName and CityName "C" give "(A)(C)".
	 */
	private static String buildRegionLabel(Sift sift) {
		return (StringUtils.isEmpty(sift.RegionName) ? "" : "(" + sift.RegionName + ")")
				+ (StringUtils.isEmpty(sift.ProvinceName) ? "" : "(" + sift.ProvinceName + ")")
				+ (StringUtils.isEmpty(sift.CityName) ? "" : "(" + sift.CityName + ")");
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The dictionary and the KV cache are taken again on every resume. They are null until the
		// first onResume, so showPicker and buildOptionText must not run before it.
		dictionaryHelper = app.getAreaDao();
		dbManager = app.getDbManager();
		kvCache = app.getKvCache();
	}

	/**
	 * 取得某类条件的可选项，以分号分隔
	 */
	public static String buildOptionText(SubscriptionSetActivity activity, int flag) {
		String options;
		switch (flag) {
		case 1000:
			// The KV key is the field name plus ";" plus type. A missing key makes get return
			// null, and reading .value then throws NullPointerException. Unlike the regions at
			// 1003, the provinces at 1004 come from all provinces regardless of type.
			options = activity.kvCache.get("usages;" + activity.type).value
					.replace("公建及市政用地", "其它用地");
			break;
		case 1001:
			options = activity.kvCache.get("status;" + activity.type).value;
			break;
		case 1002:
			options = activity.kvCache.get("remiseways;" + activity.type).value;
			break;
		case 1003:
			options = "不限;" + activity.dictionaryHelper.getRegions(activity.type);
			break;
		case 1004:
			options = "不限;" + activity.dictionaryHelper.getAllProvinces();
			break;
		case 1007:
			// These labels must match the strings tested in applyAmountFilter and in onCreate
			// character for character, including the full-width brackets.
			options = "不限;3000万以下;3000万（含）-1亿（含）;1亿以上";
			break;
		case 1008:
			// 1008 returns the same status list as 1001.
			options = activity.kvCache.get("status;" + activity.type).value;
			break;
		case 1009:
			options = "不限;10万平米以下;10万（含）- 50万平米（含）;50万平米以上";
			break;
		default:
			// Any other flag, including 1005, gets an empty option string.
			options = "";
			break;
		}
		return options;
	}

	/**
	 * 根据所选金额设置上下限
	 */
	public static void applyAmountFilter(SubscriptionSetActivity activity, String label) {
		// "-1" stands for an open bound. For example, "1亿以上" sets min "10000" and max "-1". A
		// label matching none of the four leaves both bounds unchanged.
		if (label.equals("3000万以下")) {
			activity.sift.minamount = "-1";
			activity.sift.maxamount = "3000";
		} else if (label.equals("3000万（含）-1亿（含）")) {
			activity.sift.minamount = "3000";
			activity.sift.maxamount = "10000";
		} else if (label.equals("1亿以上")) {
			activity.sift.minamount = "10000";
			activity.sift.maxamount = "-1";
		} else if (label.equals("不限")) {
			activity.sift.minamount = "-1";
			activity.sift.maxamount = "-1";
		}
	}

	/**
	 * 根据所选面积设置上下限
	 */
	public static void applyAreaFilter(SubscriptionSetActivity activity, String label) {
		// Same pattern as applyAmountFilter, with square-metre bounds. For example, "10万（含）-
		// 50万平米（含）" sets min "100000" and max "500000".
		if (label.equals("10万平米以下")) {
			activity.sift.minarea = "-1";
			activity.sift.maxarea = "100000";
		} else if (label.equals("10万（含）- 50万平米（含）")) {
			activity.sift.minarea = "100000";
			activity.sift.maxarea = "500000";
		} else if (label.equals("50万平米以上")) {
			activity.sift.minarea = "500000";
			activity.sift.maxarea = "-1";
		} else if (label.equals("不限")) {
			activity.sift.minarea = "-1";
			activity.sift.maxarea = "-1";
		}
	}
}
