package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.solvivo.app.entity.CityInfo;
import com.solvivo.app.tudi.R;
import com.solvivo.app.tudi.activity.MainSwitchCityActivity;

/**
 * 城市列表项点击监听器
 * 处理用户选择的城市
 */
public final class CityItemClickListener2 implements
        AdapterView.OnItemClickListener {

    final MainSwitchCityActivity activity;

    public CityItemClickListener2(MainSwitchCityActivity s) {
        activity = s;
    }

    @Override
    public final void onItemClick(AdapterView adapterview, View view, int i,
                                 long l) {

        // Out-of-range positions, "#" section headers and rows tagged "0" are not selectable.
        if (i < 0 || i >= activity.hotCityNames.size()) {
            return;
        } else if ("#".equals(activity.sectionTitles.get(i))) {
            return;
        } else if ("0".equals(activity.sectionTitles.get(i))) {
            return;
        }
        String locateCity = activity.hotCityNames.get(i);
        CityInfo cityInfo;
        // Row 1 holds the located city; if it shows the location error text, a tap restarts
        // locating instead of choosing a city.
        if (i == 1) {
            if (locateCity.equals(MainSwitchCityActivity.contextOf(activity).getResources().getString(
                    R.string.location_error))) {
                activity.hotCityNames.set(i, MainSwitchCityActivity.getActivityContext(activity).getResources().getString(
                        R.string.locating));
                MainSwitchCityActivity.locate(activity, i);
                if (activity.cityAdapter != null)
                    activity.cityAdapter.notifyDataSetChanged();
            } else {
                // The special province-level county entry is read from specialCities, keyed by
                // list position; other names use a fuzzy name match on level-2 cities with single
                // quotes doubled.
                if (locateCity.equals("省直辖县级行政单位"))
                    cityInfo = activity.cityInfoMap.get(
                            i - MainSwitchCityActivity.defaultCityNames.length - 1);
                else
                    cityInfo = MainSwitchCityActivity.getDataManager(activity)
                            .queryObject(com.solvivo.app.entity.CityInfo.class, "zpg",
                                    (new StringBuilder()).append("CityName Like '%").append(locateCity.replace("'", "''"))
                                            .append("%' and Level='2'").toString());
                if (cityInfo != null) {
                    if (MainSwitchCityActivity.getInitialState(activity)) {
                        Intent intent = new Intent();
                        intent.putExtra("city_name", locateCity);
                        intent.putExtra("city_id", cityInfo.Code);
                        intent.putExtra("province_id", cityInfo.FatherCode);
                        // A result is set only in pick mode, but the
                        // screen finishes whenever a city matched.
                        activity.setResult(Activity.RESULT_OK, intent);
                    }
                    activity.finish();
                }
            }
        } else {
            if (locateCity.equals("省直辖县级行政单位"))
                cityInfo = activity.cityInfoMap.get(
                        i - MainSwitchCityActivity.defaultCityNames.length - 1);
            else
                cityInfo = MainSwitchCityActivity.getDataManager(activity)
                        .queryObject(CityInfo.class, "zpg",
                                (new StringBuilder()).append("CityName Like '%").append(locateCity.replace("'", "''"))
                                        .append("%' and Level='2'").toString());
            Logger.log((new StringBuilder()).append("locateCity = ").append(locateCity).toString());
            if (cityInfo != null) {
                if (MainSwitchCityActivity.getInitialState(activity)) {
                    Intent intent = new Intent();
                    intent.putExtra("city_name", locateCity);
                    intent.putExtra("city_id", cityInfo.Code);
                    intent.putExtra("province_id", cityInfo.FatherCode);
                    // Only this branch also returns district ids, which are filled in for the
                    // special entry by CityListLoader.
                    intent.putExtra("district_id", cityInfo.districtIds);
                    activity.setResult(Activity.RESULT_OK, intent);
                }
                activity.finish();
            }
        }
    }
}
