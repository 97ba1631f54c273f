/*
 * Handles a tap in the city-level list of the region filter. It highlights the tapped row, shows
 * the city in the footer bar and, when the sub-selection is 1005, writes the city into the shared
 * sift object and refreshes. The sift is then stored in siftMap under the current layer.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.solvivo.app.tudi.R;
import com.solvivo.app.tudi.activity.ChoiceNessLandActivity;

public final class CityItemClickListener
        implements AdapterView.OnItemClickListener {
    final ChoiceNessLandActivity activity;

    public CityItemClickListener(ChoiceNessLandActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The ListView's tag holds the row view highlighted last. Clearing that row before tagging
        // the new one keeps a single row highlighted.
        if (((ListView) parent).getTag() != null) {
            ((View) ((ListView) parent).getTag()).setBackgroundDrawable(null);
        }
        ((ListView) parent).setTag(view);
        view.setBackgroundResource(R.drawable.choose_item_selected);
        // subCategoryNames is filled by RegionSelectItemClickListener from "不限;" plus the DAO's
        // city list, so position 0 is always the no-limit entry.
        String selectedCity = activity.subCategoryNames[position];
        ChoiceNessLandActivity.getFooterBar(activity).valueView.setText(selectedCity);
        // For any other sub-selection value only the footer text changes, but the sift is still
        // stored below.
        switch (ChoiceNessLandActivity.getSubSelected(activity)) {
            case 1005: {
                // The p-fields store list indices as strings. For example, city position 3 gives
                // pCity "3".
                ChoiceNessLandActivity.getSift(activity).pRegion = String.valueOf(ChoiceNessLandActivity.getChildSelected(activity));
                ChoiceNessLandActivity.getSift(activity).pProvince = String.valueOf(ChoiceNessLandActivity.getProvinceIndex(activity));
                ChoiceNessLandActivity.getSift(activity).pCity = String.valueOf(position);
                // The no-limit entry filters by the whole province and puts its name in the child
                // bar. A named city clears the region and province names and filters by that city
                // alone.
                if (selectedCity.equals("不限")) {
                    ChoiceNessLandActivity.getSift(activity).RegionName = "";
                    ChoiceNessLandActivity.getSift(activity).ProvinceName = ChoiceNessLandActivity.getProvinceName(activity);
                    ChoiceNessLandActivity.getSift(activity).CityName = "";
                    ChoiceNessLandActivity.getChildBar(activity).valueView.setText(ChoiceNessLandActivity.buildRegionName(ChoiceNessLandActivity.getSift(activity)));
                } else {
                    ChoiceNessLandActivity.getSift(activity).RegionName = "";
                    ChoiceNessLandActivity.getSift(activity).ProvinceName = "";
                    ChoiceNessLandActivity.getSift(activity).CityName = selectedCity;
                    ChoiceNessLandActivity.getSubBar(activity).valueView.setText(ChoiceNessLandActivity.buildRegionName(ChoiceNessLandActivity.getSift(activity)));
                    ChoiceNessLandActivity.getSift(activity).CityName = selectedCity;
                }
                activity.refreshList();
            }
            break;
        }
        // This replaces any sift stored earlier for the same layer key.
        activity.siftMap.put(ChoiceNessLandActivity.getLayerValue(activity), ChoiceNessLandActivity.getSift(activity));
    }
}
