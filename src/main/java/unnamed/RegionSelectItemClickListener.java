/*
 * Handles a tap in the child list of the region filter. The root selection set by
 * RegionItemClickListener chooses the branch. At province level (1004), "不限" filters by the chosen
 * region, while a named province loads its cities into the sub-child list. At city level (1005),
 * "不限" filters by the whole province and a named city filters by that city. The sift is then
 * stored in siftMap under the current layer.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.solvivo.app.tudi.activity.ChoiceNessLandActivity;

public final class RegionSelectItemClickListener
        implements android.widget.AdapterView.OnItemClickListener {
    final ChoiceNessLandActivity activity;

    public RegionSelectItemClickListener(ChoiceNessLandActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Indexes childCategories, which RegionItemClickListener filled with "不限" at position 0.
        String childRegion = activity.childCategories[position];
        switch (ChoiceNessLandActivity.getRootSelected(activity)) {
            case 1004:
                ChoiceNessLandActivity.setProvinceIndex(activity, position);
                // The 1004 case highlights through childAdapter, so RegionItemClickListener must
                // have built it first.
                activity.childAdapter.selectedPosition = position;
                activity.childAdapter.notifyDataSetChanged();
                if (childRegion.equals("不限")) {
                    // pRegion comes from the earlier region tap and pProvince from this position.
                    // Only the region name stays set for the filter.
                    ChoiceNessLandActivity.getSift(activity).pRegion = String.valueOf(ChoiceNessLandActivity.getChildSelected(activity));
                    ChoiceNessLandActivity.getSift(activity).pProvince = String.valueOf(position);
                    ChoiceNessLandActivity.getSift(activity).RegionName = ChoiceNessLandActivity.getSelectedRegion(activity);
                    ChoiceNessLandActivity.getSift(activity).ProvinceName = "";
                    ChoiceNessLandActivity.getSift(activity).CityName = "";
                    ChoiceNessLandActivity.getNavBar(activity).valueView.setText(ChoiceNessLandActivity.buildRegionName(ChoiceNessLandActivity.getSift(activity)));
                    activity.refreshList();
                } else {
                    ChoiceNessLandActivity.setProvinceName(activity, childRegion);
                    ChoiceNessLandActivity.getSift(activity).region = ChoiceNessLandActivity.getSelectedRegion(activity);
                    String cityData = "不限;" + activity.cityDao.getCityChildren(ChoiceNessLandActivity.getLayerValue(activity), childRegion);
                    ChoiceNessLandActivity.getSubChildLayout(activity).setVisibility(View.VISIBLE);
                    // subCategoryNames and the adapter come from the same split string, so the
                    // positions CityItemClickListener reads match the rows shown.
                    activity.subCategoryNames = cityData.split(";");
                    activity.subAdapter = new ChooseItemAdapter<>(ChoiceNessLandActivity.getActivityContext(activity), cityData.split(";"));
                    ChoiceNessLandActivity.getSubChildListView(activity).setAdapter(activity.subAdapter);
                    activity.subAdapter.notifyDataSetChanged();
                    ChoiceNessLandActivity.markAllSelected(activity);
                }
                break;
            // No highlight is updated in this case; only the province index and city position are
            // written.
            case 1005:
                ChoiceNessLandActivity.getSift(activity).pProvince = String.valueOf(ChoiceNessLandActivity.getProvinceIndex(activity));
                ChoiceNessLandActivity.getSift(activity).pCity = String.valueOf(position);
                // "不限" keeps only the province name, so the list covers the whole province.
                if (childRegion.equals("不限")) {
                    ChoiceNessLandActivity.getSift(activity).RegionName = "";
                    ChoiceNessLandActivity.getSift(activity).ProvinceName = ChoiceNessLandActivity.getProvinceName(activity);
                    ChoiceNessLandActivity.getSift(activity).CityName = "";
                    ChoiceNessLandActivity.getRegionBar(activity).valueView.setText(ChoiceNessLandActivity.buildRegionName(ChoiceNessLandActivity.getSift(activity)));
                    activity.refreshList();
                } else {
                    ChoiceNessLandActivity.getSift(activity).RegionName = "";
                    ChoiceNessLandActivity.getSift(activity).ProvinceName = "";
                    // A named city is the only name filter left set. sift.province additionally
                    // keeps the province name.
                    ChoiceNessLandActivity.getSift(activity).CityName = childRegion;
                    ChoiceNessLandActivity.getSift(activity).province = ChoiceNessLandActivity.getProvinceName(activity);
                    ChoiceNessLandActivity.getCityBar(activity).valueView.setText(ChoiceNessLandActivity.buildRegionName(ChoiceNessLandActivity.getSift(activity)));
                    activity.refreshList();
                }
                break;
        }
        // The current sift replaces any entry for this layer.
        activity.siftMap.put(ChoiceNessLandActivity.getLayerValue(activity), ChoiceNessLandActivity.getSift(activity));
    }
}
