/*
 * Search filter screen for three search types, 1, 2 and 3, chosen with radio buttons. Each type
 * has its own labels and its own Sift holding the chosen filter values. onCreate reads the type,
 * an optional "from" extra and an optional per-type Sift map, then binds the views and listeners
 * and checks the matching radio button. switchType moves the screen to a type: it takes that
 * type's Sift from siftHistory and fills hints, labels, visibility and field text from it.
 * showWheelPopup opens a bottom popup of up to three wheels, presets them from the Sift's stored
 * positions, and passes scrolling and OK/cancel to listener classes. buildWhereClause turns the
 * non-empty Sift fields into a quoted condition string.
 */
package com.solvivo.app.tudi.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solvivo.app.entity.KV;
import com.solvivo.app.entity.Sift;
import com.solvivo.app.tudi.BaseActivity;
import com.solvivo.app.tudi.R;
import com.solvivo.app.wheel.WheelView;

import java.util.HashMap;

import unnamed.AreaDao;
import unnamed.DatabaseHelper;
import unnamed.SearchOptionWheelListener;
import unnamed.SearchOptionWheelStateListener;
import unnamed.KeywordTextWatcher2;
import unnamed.PopupCancelClickListener;
import unnamed.SearchClickListener2;
import unnamed.SearchRadioCheckedListener;
import unnamed.SearchOptionWheelScrollListener;
import unnamed.RegionPickerCallback;
import unnamed.SiftOptionClickListener;
import unnamed.StringUtils;
import unnamed.StringWheelAdapter;
import unnamed.AreaPickerCallback;

public class SearchActivity extends BaseActivity {
  /**
   * Each label set is read by index 0 to 5: usage hint, status hint, price label, area label,
   * price unit, area unit. switchType reads all six, so every set needs six entries.
   */
  public static final String[] zpgLabels = new String[] {
      "选择规划用途", "选择成交状态", "建筑用地面积:", "规划建筑面积:", "m²", "m²"
  };
  public static final String[] tdzrLabels = new String[] {
      "选择规划用途", "选择合作方式", "融资金额:", "占地面积:", "万元", "m²"
  };
  public static final String[] xmzrLabels = new String[] {
      "选择物业类型", "选择合作方式", "融资金额:", "建筑面积:", "万元", "m²"
  };
  private String fromPage;
  /**
   * Static, so shared by every instance; onCreate sets it from the "iType" extra and onResume from
   * the checked radio button.
   */
  public static int searchType = 1;

  public String[] levelItems;
  LinearLayout rootLayout;
  RadioGroup switchGroup;
  RadioButton zpgRadio;
  RadioButton tdzrRadio;
  RadioButton xmzrRadio;
  RelativeLayout areaLayout;
  public EditText searchInput;
  public TextView cityView;
  public TextView usagesView;
  public TextView statusView;
  public TextView remiseWaysView;
  public TextView selectItemView;
  TextView priceLabel;
  TextView areaLabel;
  TextView priceUnitView;
  TextView areaUnitView;
  public EditText priceMinInput;
  public EditText priceMaxInput;
  public EditText areaMinInput;
  public EditText areaMaxInput;
  Button submitButton;

  PopupWindow wheelPopup;
  public WheelView wheelView;
  Button wheelOkButton;
  Button wheelDismissButton;
  private int screenWidth;
  private int screenHeight;
  public String[] wheelItems;

  /**
   * Created on the first switchType call as a DefaultLevelMap.
   */
  public HashMap<String, Integer> defaultLevelMap;

  RadioGroup.OnCheckedChangeListener checkedListener = new SearchRadioCheckedListener(this);

  private final String tag = SearchActivity.class.getSimpleName();
  /**
   * Replaced with the application's map on every onResume.
   */
  public HashMap<String, KV> kvMap = new HashMap<String, KV>();
  public String usagesKey = "";
  public String statusKey = "";
  public String remiseWaysKey = "";

  // 保存不同页面选择的筛选条件
  public HashMap<Integer, Sift> siftMap = new HashMap<Integer, Sift>();
  /**
   * Sift per type from the "land" extra; stays empty when the extra is absent.
   */
  HashMap<Integer, Sift> landSiftMap = new HashMap<Integer, Sift>();
  /**
   * switchType takes the current Sift for a type from this map.
   */
  public HashMap<Integer, Sift> siftHistory = new HashMap<Integer, Sift>();

  /**
   * The filter being edited; the popup, hint texts and buildWhereClause all read it.
   */
  public Sift sift;

  public AreaDao regionProvider;
  public DatabaseHelper secondLevelProvider;

  View.OnClickListener clickListener = new SearchClickListener2(this);
  private boolean searching = false;

  /**
   * Returns -1 when the text is not an integer: "" gives -1, "12" gives 12.
   */
  public static int getInputValue(EditText text) {
    return parseIntValue(text);
  }

  public static Context getContext(SearchActivity activity) {
    return activity.activityContext;
  }

  public static String getRegionText(Sift sift) {
    return buildRegionText(sift);
  }

  public static void switchType(SearchActivity activity, int type) {
    // The Sift for the type comes from siftHistory; a type with no entry gets a fresh Sift below.
    activity.sift = activity.siftMap.get(type);
    activity.sift = activity.siftHistory.get(type);
    // For a type other than 1 to 3 this stays an array of six nulls, and the hints and labels are
    // set to null.
    String[] labels = new String[6];
    switch (type) {
      case 1:
        // Type 1 shows the remise-ways selector and hides the area range; types 2 and 3 do the
        // reverse.
        activity.remiseWaysView.setVisibility(View.VISIBLE);
        activity.areaLayout.setVisibility(View.GONE);
        labels = zpgLabels;
        break;
      case 2:
        activity.remiseWaysView.setVisibility(View.GONE);
        activity.areaLayout.setVisibility(View.VISIBLE);
        labels = tdzrLabels;
        break;
      case 3:
        activity.remiseWaysView.setVisibility(View.GONE);
        activity.areaLayout.setVisibility(View.VISIBLE);
        labels = xmzrLabels;
        break;
      default:
        break;
    }
    // Hints are set before buildHintText runs below, because it builds each text from the view's
    // current hint.
    activity.usagesView.setHint(labels[0]);
    activity.statusView.setHint(labels[1]);
    activity.priceLabel.setText(labels[2]);
    activity.areaLabel.setText(labels[3]);
    activity.priceUnitView.setText(labels[4]);
    activity.areaUnitView.setText(labels[5]);
    if (activity.sift == null) {
      activity.sift = new Sift();
    }
    if (activity.defaultLevelMap == null) {
      activity.defaultLevelMap = new DefaultLevelMap(activity);
    }
    // A null usages gives "(null)", which buildHintText turns into "(不限)", so type 1 shows
    // "选择规划用途(不限)".
    activity.usagesView.setText(buildHintText(activity.usagesView, "(" + activity.sift.usages + ")"));
    activity.statusView.setText(buildHintText(activity.statusView, "(" + activity.sift.status + ")"));
    activity.remiseWaysView.setText(buildHintText(activity.remiseWaysView, "(" + activity.sift.remiseways + ")"));
    // Region text concatenates the non-empty names in brackets: region "A", empty province and
    // city "C" give "(A)(C)"; all empty give "(不限)".
    activity.cityView.setText(buildHintText(activity.cityView, buildRegionText(activity.sift)));
    // Amounts stored as "-1" are shown as empty fields.
    setTextOrEmpty(activity.searchInput, activity.sift.keyword);
    setTextOrEmpty(activity.priceMinInput, activity.sift.minamount);
    setTextOrEmpty(activity.priceMaxInput, activity.sift.maxamount);
    setTextOrEmpty(activity.areaMinInput, activity.sift.minarea);
    setTextOrEmpty(activity.areaMaxInput, activity.sift.maxarea);
  }

  /**
   * optionType 1000, 1001 and 1002 pick usage, status and remise ways on one wheel; 1003 picks
   * region, province and city on three wheels, and 1004 picks province and city on two.
   */
  public static void showWheelPopup(SearchActivity activity, int optionType, String[] items, TextView targetView) {
    Context context = activity.activityContext;
    PopupWindow popup = new PopupWindow(context);
    // The hint is read before anything changes and is handed to the OK listener.
    String hint = targetView.getHint().toString();
    View contentView = LayoutInflater.from(activity).inflate(R.layout.layout_wheelview, null);
    popup.setContentView(contentView);
    activity.selectItemView = (TextView) contentView.findViewById(R.id.tv_wheelview_selectitem);
    activity.wheelView = (WheelView) contentView.findViewById(R.id.wheel_first_level);
    activity.wheelView.displayMode = 3;
    activity.wheelView.setViewAdapter(new StringWheelAdapter(activity, activity, items));
    WheelView secondWheel = (WheelView) contentView.findViewById(R.id.wheel_second_level);
    secondWheel.displayMode = 0;
    WheelView thirdWheel = (WheelView) contentView.findViewById(R.id.wheel_third_level);
    switch (optionType) {
      case 1000:
        // Shows items[1] unless the Sift already holds a usage text, so items needs at least two
        // entries.
        activity.selectItemView.setText(items[1]);
        if (!StringUtils.isEmpty(activity.sift.usages)
            || activity.sift.usages != null && activity.sift.usages.equals("不限")) {
          activity.selectItemView.setText(activity.sift.usages);
        }
        // pUsages must parse as an int, or Integer.parseInt throws NumberFormatException; the same
        // holds for every stored position read in this method.
        activity.wheelView.setCurrentItem(Integer.parseInt(activity.sift.pUsages));
        break;
      case 1001:
        activity.selectItemView.setText(items[1]);
        if (!StringUtils.isEmpty(activity.sift.status)
            || activity.sift.status != null && activity.sift.status.equals("不限")) {
          activity.selectItemView.setText(activity.sift.status);
        }
        activity.wheelView.setCurrentItem(Integer.parseInt(activity.sift.pStatus));
        break;
      case 1002:
        activity.selectItemView.setText(items[1]);
        if (!StringUtils.isEmpty(activity.sift.remiseways)
            || activity.sift.remiseways != null && activity.sift.remiseways.equals("不限")) {
          activity.selectItemView.setText(activity.sift.remiseways);
        }
        activity.wheelView.setCurrentItem(Integer.parseInt(activity.sift.pRemiseways));
        break;
      case 1003:
        secondWheel.setVisibility(View.VISIBLE);
        thirdWheel.setVisibility(View.VISIBLE);
        // Shows "region-province-city", with "不限" for empty names: region "X", empty province and
        // null city give "X-不限-不限".
        if (activity.sift.RegionName != null) {
          activity.selectItemView.setText(new StringBuilder()
              .append(StringUtils.isEmpty(activity.sift.RegionName) ? "不限" : activity.sift.RegionName).append("-")
              .append(StringUtils.isEmpty(activity.sift.ProvinceName) ? "不限" : activity.sift.ProvinceName)
              .append("-").append(StringUtils.isEmpty(activity.sift.CityName) ? "不限" : activity.sift.CityName)
              .toString());
        }
        // If the view still reads "请选择", a default is built from items[1] and the first
        // ";"-separated name from each lookup below it.
        if (activity.selectItemView.getText().equals("请选择")) {
          String region = items[1];
          String province = activity.regionProvider.getProvinceNames(searchType, region).split(";")[0];
          String city = activity.regionProvider.getCityNames(searchType, province).split(";")[0];
          activity.selectItemView.setText(region + "-" + province + "-" + city);
        }
        break;
      case 1004:
        secondWheel.setVisibility(View.VISIBLE);
        if (activity.sift.ProvinceName != null) {
          activity.selectItemView.setText(new StringBuilder()
              .append(StringUtils.isEmpty(activity.sift.ProvinceName) ? "不限" : activity.sift.ProvinceName)
              .append("-").append(StringUtils.isEmpty(activity.sift.CityName) ? "不限" : activity.sift.CityName)
              .toString());
        }
        // Same default for two levels: items[1] as province plus the first city name returned for
        // it.
        if (activity.selectItemView.getText().equals("请选择")) {
          String province = items[1];
          String city = activity.regionProvider.getCityNames(searchType, province).split(";")[0];
          activity.selectItemView.setText(province + "-" + city);
        }
        break;
      default:
        break;
    }
    activity.wheelView.addChangingListener(new SearchOptionWheelListener(activity, optionType, items, secondWheel));
    activity.wheelView.addScrollingListener(
        new SearchOptionWheelStateListener(activity, optionType, items, secondWheel, thirdWheel));
    switch (optionType) {
      case 1003:
        // Region options preset the first wheel from pRegion; options 1000 to 1002 were preset in
        // the switch above.
        activity.wheelView.setCurrentItem(Integer.parseInt(activity.sift.pRegion));
        break;
      case 1004:
        activity.wheelView.setCurrentItem(Integer.parseInt(activity.sift.pRegion));
        break;
      default:
        break;
    }
    secondWheel.addChangingListener(new SearchOptionWheelScrollListener(activity, optionType, thirdWheel));
    secondWheel.addScrollingListener(
        new RegionPickerCallback(activity, optionType, items, secondWheel, thirdWheel));
    // The second and third wheels are preset from pProvince and pCity for every option type, even
    // when hidden.
    secondWheel.setCurrentItem(Integer.parseInt(activity.sift.pProvince));
    thirdWheel.addScrollingListener(new AreaPickerCallback(activity, items, secondWheel, thirdWheel));
    thirdWheel.setCurrentItem(Integer.parseInt(activity.sift.pCity));
    activity.wheelOkButton = (Button) contentView.findViewById(R.id.btn_wheelview_ok);
    activity.wheelOkButton.setOnClickListener(
        new SiftOptionClickListener(activity, popup, items, optionType, secondWheel, thirdWheel, targetView, hint));
    activity.wheelDismissButton = (Button) contentView.findViewById(R.id.btn_wheelview_dismiss);
    activity.wheelDismissButton.setOnClickListener(new PopupCancelClickListener(activity, popup));
    // Full screen width and half its height; focusable so it receives input, and touches outside
    // it do not dismiss it.
    popup.setWidth(activity.screenWidth);
    popup.setHeight(activity.screenHeight / 2);
    popup.setFocusable(true);
    popup.setTouchable(true);
    popup.setOutsideTouchable(false);
    activity.wheelPopup = popup;
    int[] location = new int[2];
    activity.rootLayout.getLocationOnScreen(location);
    // The popup is anchored to the bottom, and the location array filled above is not used.
    activity.wheelPopup.showAtLocation(activity.rootLayout, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, -activity.screenHeight);
  }

  /**
   * -1 means an empty or non-numeric field (see getInputValue). A zero is rejected when the other
   * side is zero or -1, and min above max is rejected when both are set. For example 5,3 fails,
   * while -1,-1 and 0,10 pass.
   */
  public static boolean checkRange(SearchActivity activity, int min, int max) {
    boolean valid = false;
    if (min == 0 && max == 0) {
      activity.showToast("请输入大于0的数字");
    } else if (min == 0 && max == -1) {
      activity.showToast("请输入大于0的数字");
    } else if (min == -1 && max == 0) {
      activity.showToast("请输入大于0的数字");
    } else if (min != -1 && max != -1 && min > max) {
      activity.showToast("右侧数字应大于左侧数字");
    } else {
      valid = true;
    }
    return valid;
  }

  public static boolean setSearching(SearchActivity activity, boolean searching) {
    activity.searching = searching;
    return searching;
  }

  public static String getFromPage(SearchActivity activity) {
    return activity.fromPage;
  }

  public static boolean isSearching(SearchActivity activity) {
    return activity.searching;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setupLayout(R.layout.search, 1);
    // When hosted inside a parent activity, the parent becomes activityContext and setBackMode is
    // given 0.
    if (getParent() != null) {
      this.activityContext = getParent();
      setBackMode((byte) 0);
    } else {
      this.activityContext = this;
    }
    showMessage("返回", "搜地", "");
    // Defaults to type 1 when the extra is missing.
    searchType = getIntent().getIntExtra("iType", 1);
    if (getIntent().getStringExtra("from") != null) {
      fromPage = getIntent().getStringExtra("from");
    }
    if (getIntent().getSerializableExtra("land") != null) {
      landSiftMap = ((HashMap) getIntent().getSerializableExtra("land"));
      // A land map without an entry for this type leaves sift null here.
      Sift localSift = (Sift) this.landSiftMap.get(Integer.valueOf(searchType));
      sift = localSift;
    } else {
      sift = new Sift();
    }
    // The same Sift object goes into both maps, so edits to sift show in both.
    siftMap.put(Integer.valueOf(searchType), sift);
    siftHistory.put(Integer.valueOf(searchType), sift);
    // The display size is kept to size the wheel popup.
    Display localDisplay = getWindowManager().getDefaultDisplay();
    screenWidth = localDisplay.getWidth();
    screenHeight = localDisplay.getHeight();
    rootLayout = ((LinearLayout) findViewById(R.id.llayout_search));
    areaLayout = ((RelativeLayout) findViewById(R.id.rlayout_area));
    switchGroup = ((RadioGroup) findViewById(R.id.rg_switch));
    zpgRadio = ((RadioButton) findViewById(R.id.rb_zpg));
    tdzrRadio = ((RadioButton) findViewById(R.id.rb_tdzr));
    xmzrRadio = ((RadioButton) findViewById(R.id.rb_xmzr));
    searchInput = ((EditText) findViewById(R.id.et_search));
    cityView = ((TextView) findViewById(R.id.tv_city));
    usagesView = ((TextView) findViewById(R.id.tv_usages));
    statusView = ((TextView) findViewById(R.id.tv_status));
    remiseWaysView = ((TextView) findViewById(R.id.tv_remiseways));
    priceLabel = ((TextView) findViewById(R.id.tv_price));
    areaLabel = ((TextView) findViewById(R.id.tv_choose_area));
    priceUnitView = ((TextView) findViewById(R.id.tv_price_unit));
    areaUnitView = ((TextView) findViewById(R.id.tv_area_unit));
    priceMinInput = ((EditText) findViewById(R.id.et_price_min));
    priceMaxInput = ((EditText) findViewById(R.id.et_price_max));
    areaMinInput = ((EditText) findViewById(R.id.et_area_min));
    areaMaxInput = ((EditText) findViewById(R.id.et_area_max));
    submitButton = ((Button) findViewById(R.id.btn_sub));

    // Listeners are registered before the switch below, so checking a radio button there notifies
    // checkedListener.
    switchGroup.setOnCheckedChangeListener(checkedListener);
    cityView.setOnClickListener(clickListener);
    usagesView.setOnClickListener(clickListener);
    statusView.setOnClickListener(clickListener);
    remiseWaysView.setOnClickListener(clickListener);
    submitButton.setOnClickListener(clickListener);
    bindTextWatcher(searchInput);
    bindTextWatcher(priceMinInput);
    bindTextWatcher(priceMaxInput);
    bindTextWatcher(areaMinInput);
    bindTextWatcher(areaMaxInput);
    // Only type 1 hides the area layout here; types 2 and 3 keep the layout's own visibility.
    switch (searchType) {
      case 1:
        zpgRadio.setChecked(true);
        areaLayout.setVisibility(View.GONE);
        break;
      case 2:
        tdzrRadio.setChecked(true);
        break;
      case 3:
        xmzrRadio.setChecked(true);
        break;
    }
  }

  @Override
  protected final void onHeaderAction(int paramInt) {
    super.onHeaderAction(paramInt);
  }

  @Override
  protected void onResume() {
    super.onResume();
    // searchType is static, so it is set again from this screen's own radio selection.
    switch (switchGroup.getCheckedRadioButtonId()) {
      case R.id.rb_zpg:
        searchType = 1;
        break;
      case R.id.rb_tdzr:
        searchType = 2;
        break;
      case R.id.rb_xmzr:
        searchType = 3;
        break;
    }
    // showWheelPopup uses regionProvider, which stays null until the first onResume sets it.
    regionProvider = this.app.getAreaDao();
    secondLevelProvider = this.app.getDatabaseHelper();
    kvMap = this.app.getKvMap();
  }

  private void bindTextWatcher(EditText paramEditText) {
    paramEditText.addTextChangedListener(new KeywordTextWatcher2(this, paramEditText));
  }

  /**
   * Starts with the type condition and appends name='value' AND for each non-empty field. The
   * delete call then removes the last " AND" and leaves one trailing space. With type 1 and only
   * usages "X" set, the result is "type = '1' AND usages='X' ".
   */
  public final String buildWhereClause() {
    StringBuffer localStringBuffer = new StringBuffer();
    localStringBuffer.append("type = '" + sift.type + "' AND ");
    String[] arrayOfString1 = {
        sift.CityName, sift.ProvinceName, sift.RegionName, sift.maxamount, sift.minamount, sift.maxarea, sift.minarea, sift.status, sift.usages, sift.remiseways, sift.minarea, sift.keyword, sift.pRegion, sift.pProvince, sift.pCity, sift.pUsages, sift.pStatus, sift.pRemiseways
    };
    String[] arrayOfString2 = {
        "CityName", "ProvinceName", "RegionName", "maxamount", "minamount", "maxarea", "minarea", "status", "usages", "remiseways", "minarea", "keyword", "pRegion", "pProvince", "pCity", "pUsages", "pStatus", "pRemiseways"
    };
    // 18 is the length of both parallel arrays, and each value is paired with the column name at
    // the same index.
    for (int i = 0; i < 18; i++) {
      // values are quoted in the clause, so single quotes are doubled
      if (!StringUtils.isEmpty(arrayOfString1[i]))
        localStringBuffer.append(arrayOfString2[i] + "='" + arrayOfString1[i].replace("'", "''") + "' AND ");
    }
    localStringBuffer.delete(localStringBuffer.length() - 5, -1 + localStringBuffer.length());
    return localStringBuffer.toString();
  }

  /**
   * Any exception, such as empty or non-numeric text, is printed and yields -1; "-5" parses to -5.
   */
  private static int parseIntValue(EditText text) {
    int result = -1;
    try {
      result = Integer.valueOf(text.getText().toString()).intValue();
    } catch (Exception e) {
      e.printStackTrace();
    }
    return result;
  }

  /**
   * Turns the "-1" marker into an empty field; any other value, null included, is passed to
   * setText unchanged.
   */
  private static void setTextOrEmpty(EditText paramEditText, String paramString) {
    if ("-1".equals(paramString))
      paramString = "";
    paramEditText.setText(paramString);
  }

  private static String buildRegionText(Sift sift) {
    return ((!StringUtils.isEmpty(sift.RegionName)) ? "(" + sift.RegionName + ")" : "") +
            ((!StringUtils.isEmpty(sift.ProvinceName)) ? "(" + sift.ProvinceName + ")" : "") +
            ((!StringUtils.isEmpty(sift.CityName)) ? "(" + sift.CityName + ")" : "");
  }

  /**
   * Appends the suffix to the view's hint; an empty or "(null)" suffix becomes "(不限)".
   */
  private static String buildHintText(TextView paramTextView, String paramString) {
    if ((StringUtils.isEmpty(paramString)) || (paramString.equals("(null)")))
      paramString = "(不限)";
    return paramTextView.getHint().toString() + paramString;
  }

  /**
   * Sets a new adapter and resets the wheel to index 1, or to 0 when there is exactly one item; an
   * empty array also gets index 1.
   */
  public static void setupWheel(SearchActivity activity, WheelView paramWheelView, String[] paramArrayOfString) {
    StringWheelAdapter localStringWheelAdapter = new StringWheelAdapter(activity, activity, paramArrayOfString);
    paramWheelView.setViewAdapter(localStringWheelAdapter);
    if (paramArrayOfString.length == 1) {
      paramWheelView.resetCurrentItem(0);
    } else {
      paramWheelView.resetCurrentItem(1);
    }
  }
}
