/*
 * Reads the tapped text from activity.options, the array FilterItemClickListener replaces each
 * time it rebuilds childAdapter, and dispatches on the activity's current filter-type value rather
 * than on this listener's filterType. Its own filterType only decides whether the tab label is
 * rewritten, for the 1010 tab. Province and city picks fill the third-level list and set a sub
 * filter type. The other handled cases write an index and value into sift and call reload. Every
 * tap ends by saving sift into siftByProvince under the current flag.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.solvivo.app.tudi.activity.LandZpgActivity;

/**
 * 筛选子列表点击监听器
 *
 * 处理区域筛选的省份/城市选择，以及"更多"筛选的各子项选择。
 * 选择省份/城市时会展开下一级列表，其余情况更新筛选条件并刷新列表。
 */
public final class RegionItemClickListener2 implements AdapterView.OnItemClickListener {
    /** 外部类引用 */
    final LandZpgActivity activity;
    /** 筛选标题文本 */
    final TextView label;
    /** 所属筛选类型 */
    final int filterType;

    public RegionItemClickListener2(LandZpgActivity activity,
                                    int filterType, TextView label) {
        this.activity = activity;
        this.filterType = filterType;
        this.label = label;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view,
                                  int position, long id) {
        // Indexes activity.options, not the adapter, so the array must match the rows currently
        // shown in the child list.
        String selectedText = activity.options[position];
        if (filterType == 1010) {
            // The label reverts to "更多" for these two texts, which are the first rows of the fixed
            // lists built for that tab; any other pick becomes the label.
            if (selectedText.equals("不限") || selectedText.equals("默认排序")) {
                label.setText("更多");
            } else {
                label.setText(selectedText);
            }
            // pMore takes the row last tapped in the parent 1010 list, which
            // FilterItemClickListener saved with setMorePos.
            activity.sift.pMore = String.valueOf(LandZpgActivity.getMorePos(activity));
        }
        // The case codes match those FilterItemClickListener passes to setFilterType.
        switch (LandZpgActivity.getFilterTypeValue(activity)) {
            // 出让方式筛选
            case 1002: {
                activity.sift.pRemiseways = String.valueOf(position);
                activity.sift.remiseways = selectedText;
                LandZpgActivity.setRemiseWayId(activity, selectedText);
                activity.reload();
                LandZpgActivity.trackFilterClick(activity, 1002);
                break;
            }

            // 省份选择
            case 1004: {
                LandZpgActivity.setProvincePos(activity, position);
                // The highlight on childAdapter moves before branching, so it changes even when a
                // city list opens next.
                activity.childAdapter.selectedPosition = position;
                activity.childAdapter.notifyDataSetChanged();
                if (selectedText.equals("不限")) {
                    // For "不限" the region chosen one level up is kept, and the province and city
                    // names are cleared; the label text comes from getDisplayLocation over the
                    // updated sift.
                    activity.sift.pRegion = String.valueOf(LandZpgActivity.getRegionPos(activity));
                    activity.sift.pProvince = String.valueOf(position);
                    activity.sift.RegionName = LandZpgActivity.getRegionName(activity);
                    activity.sift.ProvinceName = "";
                    activity.sift.CityName = "";
                    label.setText(LandZpgActivity.getDisplayLocation(activity.sift));
                    activity.reload();
                } else {
                    LandZpgActivity.setProvinceName(activity, selectedText);
                    activity.sift.region = LandZpgActivity.getRegionName(activity);
                    // Cities are loaded for the current flag with "不限" prepended, e.g. "X;Y"
                    // becomes ["不限","X","Y"]; the split is stored in cityOptions and split again
                    // for the new subChildAdapter.
                    String cities = "不限;" + activity.dataSource.getCityNames(
                        LandZpgActivity.getCurrentFlag(activity), selectedText);
                    LandZpgActivity.getSubChildFrame(activity).setVisibility(View.VISIBLE);
                    activity.cityOptions = cities.split(";");
                    activity.subChildAdapter = new ChooseItemAdapter<>(
                        LandZpgActivity.getContextForSubCityList(activity), cities.split(";"));
                    LandZpgActivity.getSubChildList(activity).setAdapter(activity.subChildAdapter);
                    activity.subChildAdapter.notifyDataSetChanged();
                    // The code is recorded with setSubFilterType, not setFilterType.
                    LandZpgActivity.setSubFilterType(activity, 1005);
                }
                break;
            }

            // 城市选择
            case 1005: {
                LandZpgActivity.setCityIdx(activity, position);
                activity.childAdapter.selectedPosition = position;
                activity.childAdapter.notifyDataSetChanged();
                // For "不限" the city, area and coordinate fields are cleared and RegionName is
                // emptied, while the stored province name is kept.
                if (selectedText.equals("不限")) {
                    activity.sift.RegionName = "";
                    activity.sift.ProvinceName = LandZpgActivity.getProvinceName(activity);
                    activity.sift.CityName = "";
                    activity.sift.AreaName = "";
                    activity.sift.mY = "";
                    activity.sift.radius = "";
                    activity.sift.mX = "";
                    label.setText(LandZpgActivity.getDisplayLocation(activity.sift));
                    activity.reload();
                } else {
                    LandZpgActivity.setCityName(activity, selectedText);
                    // District names are looked up with the literal flag 1, not the current flag;
                    // "不限" is prepended as it is for cities.
                    String districts = "不限;" + activity.dataSource.getAreaNames(1, selectedText);
                    LandZpgActivity.getSubChildFrame(activity).setVisibility(View.VISIBLE);
                    activity.cityOptions = districts.split(";");
                    activity.subChildAdapter = new ChooseItemAdapter<>(
                        LandZpgActivity.getContextForDistrictList(activity), districts.split(";"));
                    LandZpgActivity.getSubChildList(activity).setAdapter(activity.subChildAdapter);
                    activity.subChildAdapter.notifyDataSetChanged();
                    LandZpgActivity.setSubFilterType(activity, 1006);
                }
                break;
            }

            // 合作方式筛选
            case 1008: {
                // Cooperation picks reuse the pStatus and status fields that the 1001 status
                // branch writes, then pass the text to setCooperationId.
                activity.sift.pStatus = String.valueOf(position);
                activity.sift.status = selectedText;
                LandZpgActivity.setCooperationId(activity, selectedText);
                activity.reload();
                LandZpgActivity.trackFilterClick(activity, 1008);
                break;
            }

            // 面积区间筛选
            case 1009: {
                activity.sift.pAreaAmount = String.valueOf(position);
                LandZpgActivity.setAreaRange(activity, selectedText);
                activity.reload();
                break;
            }

            // 排序
            case 1011: {
                // The sort, picture and launch-time cases share one pattern: the row index is
                // saved in sift, where FilterItemClickListener reads it to restore the highlight;
                // the text goes to a setter on the activity; then reload is called.
                activity.sift.pSort = String.valueOf(position);
                LandZpgActivity.setSortOrder(activity, selectedText);
                activity.reload();
                break;
            }

            // 是否含供地附图
            case 1012: {
                activity.sift.pLandPic = String.valueOf(position);
                LandZpgActivity.setHavePicFlag(activity, selectedText);
                activity.reload();
                break;
            }

            // 推出时间筛选
            case 1013: {
                activity.sift.pLaunchTime = String.valueOf(position);
                activity.sift.launchTime = selectedText;
                LandZpgActivity.setLaunchTimeId(activity, selectedText);
                activity.reload();
                break;
            }

            // Other values change nothing here apart from the 1010 label update; sift is still
            // saved below.
            default:
                break;
        }
        // Runs for every tap, keyed by the current flag, in the same way as the save in
        // FilterItemClickListener.
        activity.siftByProvince.put(LandZpgActivity.getCurrentFlag(activity), activity.sift);
    }
}
