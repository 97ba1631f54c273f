/*
 * Handles a tap in the top-level region list of the land filter. Tapping a row highlights it, then
 * updates the shared sift, the title bar and the child list. "不限" clears all region filters and
 * refreshes, and "附近" closes the popup and starts locating. Any other item loads its children into
 * the child list and sets the root selection, which RegionSelectItemClickListener reads on the
 * next tap.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.solvivo.app.tudi.activity.ChoiceNessLandActivity;

public final class RegionItemClickListener
        implements AdapterView.OnItemClickListener {
    final ChoiceNessLandActivity activity;
    final ChooseItemAdapter adapter;
    final String[] regions;
    final int stage;

    public RegionItemClickListener(ChoiceNessLandActivity activity, ChooseItemAdapter adapter, String[] regions) {
        this.activity = activity;
        this.adapter = adapter;
        this.regions = regions;
        // The only constructor sets stage to 1004, so the switch takes the 1004 case.
        this.stage = 1004;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The adapter highlights the row at selectedPosition when it redraws after
        // notifyDataSetChanged.
        adapter.selectedPosition = position;
        adapter.notifyDataSetChanged();
        String selectedItem = regions[position];
        switch (stage) {
            case 1004: {
                ChoiceNessLandActivity.setProvinceIndex(activity, position);
                // "不限" drops the region, province and city names, so the refreshed list is not
                // filtered by area.
                if (selectedItem.equals("不限")) {
                    ChoiceNessLandActivity.getSift(activity).pProvince = String.valueOf(position);
                    ChoiceNessLandActivity.getTitleBar(activity).valueView.setText("区域");
                    ChoiceNessLandActivity.getSift(activity).RegionName = "";
                    ChoiceNessLandActivity.getSift(activity).ProvinceName = "";
                    ChoiceNessLandActivity.getSift(activity).CityName = "";
                    activity.refreshList();
                } else {
                    // The popup is closed before locating. ChoiceLocationListener then sets the
                    // city name and rebuilds the views.
                    if (selectedItem.equals("附近")) {
                        if (ChoiceNessLandActivity.getPopup(activity) != null) {
                            ChoiceNessLandActivity.getPopup(activity).dismiss();
                        }
                        ChoiceNessLandActivity.callInitLocation(activity);
                    } else {
                        ChoiceNessLandActivity.setProvinceName(activity, selectedItem);
                        // The DAO's ";"-separated children get "不限" prepended. For example, "A;B"
                        // splits into ["不限","A","B"], so index 0 is always the no-limit entry.
                        String childRegions = "不限;" + activity.cityDao.getCityChildren(ChoiceNessLandActivity.getLayerValue(activity), selectedItem);
                        ChoiceNessLandActivity.getChildLayout(activity).setVisibility(View.VISIBLE);
                        activity.childCategories = childRegions.split(";");
                        activity.subAdapter = new ChooseItemAdapter<>(ChoiceNessLandActivity.getHostContext(activity), activity.childCategories);
                        ChoiceNessLandActivity.getChildList(activity).setAdapter(activity.subAdapter);
                        activity.subAdapter.notifyDataSetChanged();
                        // Root selection 1005 sends the next child-list tap to the city-level case
                        // of RegionSelectItemClickListener.
                        ChoiceNessLandActivity.setRootSelected(activity, 1005);
                    }
                }
            }
            break;
            // The sub-child list is hidden here so that a stale city list is not shown under a new
            // region.
            case 1003: {
                ChoiceNessLandActivity.setChildSelected(activity, position);
                if (selectedItem.equals("不限")) {
                    ChoiceNessLandActivity.getSift(activity).pRegion = String.valueOf(position);
                    ChoiceNessLandActivity.getSift(activity).RegionName = "";
                    ChoiceNessLandActivity.getSift(activity).ProvinceName = "";
                    ChoiceNessLandActivity.getSift(activity).CityName = "";
                    ChoiceNessLandActivity.getTitleBarAlt(activity).valueView.setText("区域");
                    activity.refreshList();
                } else {
                    ChoiceNessLandActivity.setSelectedRegion(activity, selectedItem);
                    String childRegions = "不限;" + activity.cityDao.getRegionChildren(ChoiceNessLandActivity.getLayerValue(activity), selectedItem);
                    ChoiceNessLandActivity.getChildLayout(activity).setVisibility(View.VISIBLE);
                    ChoiceNessLandActivity.getSubChildLayout(activity).setVisibility(View.GONE);
                    activity.childCategories = childRegions.split(";");
                    activity.childAdapter = new ChooseItemAdapter<>(ChoiceNessLandActivity.getOwnerContext(activity), activity.childCategories);
                    ChoiceNessLandActivity.getChildList(activity).setAdapter(activity.childAdapter);
                    activity.childAdapter.notifyDataSetChanged();
                    // Root selection 1004 sends the next child-list tap to the province-level case
                    // of RegionSelectItemClickListener.
                    ChoiceNessLandActivity.setRootSelected(activity, 1004);
                }
            }
        }
        // The sift is re-stored under the current layer on every tap, including "附近", which does
        // not change it.
        activity.siftMap.put(ChoiceNessLandActivity.getLayerValue(activity), ChoiceNessLandActivity.getSift(activity));
    }
}
