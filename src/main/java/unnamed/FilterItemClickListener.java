/*
 * Handles a tap in a first-level filter list of LandZpgActivity: it moves the row highlight,
 * writes the choice into the activity's shared sift object, and then either reloads results or
 * fills the activity's child list with a second-level list. The filterType given at construction
 * picks the branch. Usage, amount and status picks reload at once. Region and province picks open
 * the next list and record a follow-up code with setFilterType. Picks in the 1010 list open one of
 * several sub-lists and restore their saved highlight. Every tap ends by saving sift into
 * siftByProvince under the current flag.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.solvivo.app.tudi.activity.LandZpgActivity;

/**
 * 筛选项目点击监听器
 */
public final class FilterItemClickListener implements AdapterView.OnItemClickListener {
    /**
     * Activity whose sift, options, dataSource, adapters and lists are read and replaced by the
     * click handler.
     */
    final LandZpgActivity activity;
    final ChooseItemAdapter adapter;
    /**
     * Labels of the rows in adapter; the click position indexes this array directly, so it must
     * have as many entries as the adapter shows.
     */
    final String[] options;
    /**
     * Selects the switch branch below; codes 1000, 1001, 1003, 1004, 1007 and 1010 are handled,
     * and any other value only moves the highlight and saves sift.
     */
    final int filterType;
    /**
     * Header text of this filter tab; it is overwritten with the chosen option, or with a fixed
     * title when "不限" is picked.
     */
    final TextView label;

    public FilterItemClickListener(LandZpgActivity activity,
            ChooseItemAdapter adapter, String[] options, int filterType,
            TextView label) {
        this.activity = activity;
        this.adapter = adapter;
        this.options = options;
        this.filterType = filterType;
        this.label = label;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view,
            int position, long id) {
        // Mark the selected item's position in the adapter
        adapter.selectedPosition = position;
        // The redraw happens before any branch, so the highlight moves even for codes the switch
        // ignores.
        adapter.notifyDataSetChanged();

        // The text of the clicked option
        String selectedOption = options[position];

        // Update the filter label for certain filter types
        if (filterType == 1001
                || filterType == 1007
                || filterType == 1000) {
            // For these three codes the label first shows the raw option, and the "不限" checks
            // below then replace it with the tab's fixed title.
            label.setText(selectedOption);
        }

        switch (filterType) {
        case 1000: {
            // Usage keeps both the row index, as a string, and the option text in sift; setUsageId
            // is given the text.
            activity.sift.pUsages = String.valueOf(position);
            activity.sift.usages = selectedOption;
            LandZpgActivity.setUsageId(activity, selectedOption);
            if (selectedOption.equals("不限")) {
                // With "不限" the title depends on the current flag: flag 3 shows "物业", and every
                // other flag shows "用途".
                if (LandZpgActivity.getCurrentFlag(activity) == 3) {
                    label.setText("物业");
                } else {
                    label.setText("用途");
                }
            }
            activity.reload();
            break;
        }
        case 1007: {
            // Amount keeps only the row index in sift; the text goes to setAmountRange instead of
            // a sift field.
            activity.sift.pMoney = String.valueOf(position);
            LandZpgActivity.setAmountRange(activity, selectedOption);
            if (selectedOption.equals("不限")) {
                label.setText("金额");
            }
            activity.reload();
            break;
        }
        case 1001: {
            activity.sift.pStatus = String.valueOf(position);
            activity.sift.status = selectedOption;
            LandZpgActivity.setStatusId(activity, selectedOption);
            if (selectedOption.equals("不限")) {
                label.setText("状态");
            }
            activity.reload();
            break;
        }
        case 1003: {
            // The region position is stored before branching. "不限" clears the region, province and
            // city names and reloads; any other region opens the province list without reloading.
            LandZpgActivity.setRegionPos(activity, position);
            if (selectedOption.equals("不限")) {
                activity.sift.pRegion = String.valueOf(position);
                activity.sift.RegionName = "";
                activity.sift.ProvinceName = "";
                activity.sift.CityName = "";
                label.setText("区域");
                activity.reload();
            } else {
                LandZpgActivity.setRegionName(activity, selectedOption);
                // The list is built as one ';'-separated string with "不限" first, so row 0 is the
                // clear option; e.g. if getProvinceNames returned "A;B", options becomes
                // ["不限","A","B"].
                String regionOptions = "不限;" + activity.dataSource.getProvinceNames(LandZpgActivity.getCurrentFlag(activity), selectedOption);
                // The child frame is shown and the third-level frame hidden, so a city list opened
                // earlier does not stay on screen.
                LandZpgActivity.getChildFrame(activity).setVisibility(View.VISIBLE);
                LandZpgActivity.getSubChildFrame(activity).setVisibility(View.GONE);
                // activity.options is replaced together with childAdapter;
                // RegionItemClickListener2 indexes activity.options by the clicked position, so
                // the two must stay in step.
                activity.options = regionOptions.split(";");
                activity.childAdapter = new ChooseItemAdapter<>(
                        LandZpgActivity.getContextForProvinceList(activity), activity.options);
                LandZpgActivity.getChildList(activity).setAdapter(activity.childAdapter);
                activity.childAdapter.notifyDataSetChanged();
                // 1004 matches the province case that RegionItemClickListener2 switches on.
                LandZpgActivity.setFilterType(activity, 1004);
            }
            break;
        }
        case 1004: {
            // "不限" clears the names plus mX, mY and radius and reloads. "附近" closes the sub popup
            // if one is set and calls locate instead of reloading. Any other name opens the city
            // list with code 1005.
            LandZpgActivity.setProvincePos(activity, position);
            if (selectedOption.equals("不限")) {
                label.setText("区域");
                activity.sift.RegionName = "";
                activity.sift.ProvinceName = "";
                activity.sift.CityName = "";
                activity.sift.mY = "";
                activity.sift.radius = "";
                activity.sift.mX = "";
                activity.reload();
            } else if (selectedOption.equals("附近")) {
                // The null check covers a sub popup that has not been set.
                if (LandZpgActivity.getSubPopup(activity) != null) {
                    LandZpgActivity.getSubPopup(activity).dismiss();
                }
                LandZpgActivity.locate(activity);
            } else {
                LandZpgActivity.setProvinceName(activity, selectedOption);
                String provinceOptions = "不限;"
                        + activity.dataSource.getCityNames(LandZpgActivity.getCurrentFlag(activity),
                                selectedOption);
                LandZpgActivity.getChildFrame(activity).setVisibility(View.VISIBLE);
                LandZpgActivity.getSubChildFrame(activity).setVisibility(View.GONE);
                activity.options = provinceOptions.split(";");
                activity.childAdapter = new ChooseItemAdapter<>(
                        LandZpgActivity.getContextForCityList(activity), activity.options);
                LandZpgActivity.getChildList(activity).setAdapter(activity.childAdapter);
                activity.childAdapter.notifyDataSetChanged();
                LandZpgActivity.setFilterType(activity, 1005);
            }
            break;
        }
        case 1010: {
            // Each tap in this list is reported through trackFilterClick, and the row index is
            // saved with setMorePos; RegionItemClickListener2 later copies getMorePos into
            // sift.pMore.
            LandZpgActivity.trackFilterClick(activity, 1010);
            LandZpgActivity.setMorePos(activity, position);
            if (selectedOption.equals("出让形式")) {
                // The option list comes from kvMap under the key "<name>;<flag>", e.g.
                // "remiseways;1" when the current flag is 1.
                String remiseways = activity.kvMap.get("remiseways" + ";"
                        + LandZpgActivity.getCurrentFlag(activity)).value;
                LandZpgActivity.getChildFrame(activity).setVisibility(View.VISIBLE);
                LandZpgActivity.getSubChildFrame(activity).setVisibility(View.GONE);
                activity.options = remiseways.split(";");
                activity.childAdapter = new ChooseItemAdapter<>(
                        LandZpgActivity.getContextForRemiseList(activity), activity.options);
                LandZpgActivity.getChildList(activity).setAdapter(activity.childAdapter);
                activity.childAdapter.notifyDataSetChanged();
                LandZpgActivity.setFilterType(activity, 1002);
                // A previously saved index is parsed back so the list reopens with that row
                // highlighted; pRemiseways must hold a decimal integer, or parseInt throws.
                if (!StringUtils.isNullOrEmpty(activity.sift.pRemiseways)) {
                    activity.childAdapter.selectedPosition =
                            Integer.parseInt(activity.sift.pRemiseways);
                }
            } else if (selectedOption.equals("合作方式")) {
                // The "合作方式" list comes from the "status;<flag>" entry, and its restored highlight
                // uses pStatus, the same field the 1001 status branch writes.
                String status = activity.kvMap.get("status" + ";"
                        + LandZpgActivity.getCurrentFlag(activity)).value;
                LandZpgActivity.getChildFrame(activity).setVisibility(View.VISIBLE);
                LandZpgActivity.getSubChildFrame(activity).setVisibility(View.GONE);
                activity.options = status.split(";");
                activity.childAdapter = new ChooseItemAdapter<>(
                        LandZpgActivity.getContextForStatusList(activity), activity.options);
                LandZpgActivity.getChildList(activity).setAdapter(activity.childAdapter);
                activity.childAdapter.notifyDataSetChanged();
                LandZpgActivity.setFilterType(activity, 1008);
                if (!StringUtils.isNullOrEmpty(activity.sift.pStatus)) {
                    activity.childAdapter.selectedPosition =
                            Integer.parseInt(activity.sift.pStatus);
                }
            } else if (selectedOption.equals("排序")) {
                String sortOptions;
                // Sort options depend on the flag: flag 1 gets seven entries and every other flag
                // gets five; in both lists row 0 is "默认排序".
                if (LandZpgActivity.getCurrentFlag(activity) == 1) {
                    sortOptions = "默认排序;建筑面积由大到小;建筑面积由小到大;公告时间降序;公告时间升序;截止时间降序;截止时间升序";
                } else {
                    sortOptions = "默认排序;金额由高到低;金额由低到高;面积由大到小;面积由小到大";
                }
                LandZpgActivity.getChildFrame(activity).setVisibility(View.VISIBLE);
                LandZpgActivity.getSubChildFrame(activity).setVisibility(View.GONE);
                activity.options = sortOptions.split(";");
                activity.childAdapter = new ChooseItemAdapter<>(
                        LandZpgActivity.getContextForSortList(activity), activity.options);
                LandZpgActivity.getChildList(activity).setAdapter(activity.childAdapter);
                activity.childAdapter.notifyDataSetChanged();
                // 1011 matches the case in RegionItemClickListener2 that passes the picked text to
                // setSortOrder.
                LandZpgActivity.setFilterType(activity, 1011);
                if (!StringUtils.isNullOrEmpty(activity.sift.pSort)) {
                    activity.childAdapter.selectedPosition =
                            Integer.parseInt(activity.sift.pSort);
                }
            } else if (selectedOption.equals("规划建面") || selectedOption.equals("占地面积")) {
                // Both area entries share one fixed four-row list and the same sift.pAreaAmount
                // index, so choosing either one restores the same highlight.
                LandZpgActivity.getChildFrame(activity).setVisibility(View.VISIBLE);
                LandZpgActivity.getSubChildFrame(activity).setVisibility(View.GONE);
                String areaOptions = "不限;10万㎡以下;10万(含)-50万㎡(含);50万㎡以上";
                activity.options = areaOptions.split(";");
                activity.childAdapter = new ChooseItemAdapter<>(
                        LandZpgActivity.getContextForAreaRangeList(activity), activity.options);
                LandZpgActivity.getChildList(activity).setAdapter(activity.childAdapter);
                activity.childAdapter.notifyDataSetChanged();
                LandZpgActivity.setFilterType(activity, 1009);
                if (!StringUtils.isNullOrEmpty(activity.sift.pAreaAmount)) {
                    activity.childAdapter.selectedPosition =
                            Integer.parseInt(activity.sift.pAreaAmount);
                }
            } else if (selectedOption.equals("是否含供地附图")) {
                LandZpgActivity.getChildFrame(activity).setVisibility(View.VISIBLE);
                LandZpgActivity.getSubChildFrame(activity).setVisibility(View.GONE);
                // The list has two rows, "不限" at index 0 and the other option at index 1; the 1012
                // child case saves the chosen index as pLandPic.
                String landPicOptions = "不限;含供地附图地块";
                activity.options = landPicOptions.split(";");
                activity.childAdapter = new ChooseItemAdapter<>(
                        LandZpgActivity.getContextForLandPicList(activity), activity.options);
                LandZpgActivity.getChildList(activity).setAdapter(activity.childAdapter);
                activity.childAdapter.notifyDataSetChanged();
                LandZpgActivity.setFilterType(activity, 1012);
                if (!StringUtils.isNullOrEmpty(activity.sift.pLandPic)) {
                    activity.childAdapter.selectedPosition =
                            Integer.parseInt(activity.sift.pLandPic);
                }
            } else if (selectedOption.equals("推出时间")) {
                LandZpgActivity.getChildFrame(activity).setVisibility(View.VISIBLE);
                LandZpgActivity.getSubChildFrame(activity).setVisibility(View.GONE);
                // Eight fixed launch-time rows; the 1013 child case passes the picked text to
                // setLaunchTimeId, and its index is restored here from pLaunchTime.
                String launchOptions = "不限;本月推出;下月推出;三月内推出;三个月前推出;半年前推出;一年前推出;三年前推出";
                activity.options = launchOptions.split(";");
                activity.childAdapter = new ChooseItemAdapter<>(
                        LandZpgActivity.getContextForLaunchTimeList(activity), activity.options);
                LandZpgActivity.getChildList(activity).setAdapter(activity.childAdapter);
                activity.childAdapter.notifyDataSetChanged();
                LandZpgActivity.setFilterType(activity, 1013);
                if (!StringUtils.isNullOrEmpty(activity.sift.pLaunchTime)) {
                    activity.childAdapter.selectedPosition =
                            Integer.parseInt(activity.sift.pLaunchTime);
                }
            }
            break;
        }
        // Unknown codes fall through without reloading, but sift is still saved after the switch.
        default:
            break;
        }

        // Store the current sift state for the active filter tab
        activity.siftByProvince.put(
                LandZpgActivity.getCurrentFlag(activity), activity.sift);
    }
}
