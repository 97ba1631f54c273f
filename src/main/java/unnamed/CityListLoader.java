package unnamed;

import android.app.Dialog;
import android.os.AsyncTask;

import com.solvivo.app.entity.CityInfo;
import com.solvivo.app.entity.RegionInfo;
import com.solvivo.app.tudi.activity.MainSwitchCityActivity;

import java.util.HashMap;
import java.util.List;

/**
 * 城市列表加载器
 * 异步加载城市列表数据
 */
public final class CityListLoader extends AsyncTask {

    /** 异常错误 */
    private Exception error;

    /** 进度条 */
    private Dialog progressDialog;

    final MainSwitchCityActivity activity;

    private CityListLoader(MainSwitchCityActivity s) {
        super();
        activity = s;
    }

    public CityListLoader(MainSwitchCityActivity s, byte byte0) {
        this(s);
    }

    @Override
    protected final Object doInBackground(Object aobj[]) {
        return loadCityList();
    }

    @Override
    protected final void onPostExecute(Object obj) {

        List list = (List) obj;
        super.onPostExecute(list);
        // The dialog is dismissed before the null check, so a failed load still closes it.
        progressDialog.dismiss();
        if (list == null) {
            return;
        }
        MainSwitchCityActivity.setRegionList(activity, list);

        // Flattens regions into localCityNames with parallel localCityCodes: "#" for a region header, "1"
        // for a city.
        for (int i = 0; i < MainSwitchCityActivity.getRegionList(activity).size(); i++) {
            activity.localCityNames.add(((RegionInfo) MainSwitchCityActivity.getRegionList(activity).get(i)).name);
            activity.localCityCodes.add("#");
            for (int j = 0; j < ((RegionInfo) MainSwitchCityActivity.getRegionList(activity).get(i)).cityList
                    .size(); j++) {

                if (((RegionInfo) MainSwitchCityActivity.getRegionList(activity).get(i)).cityList.get(j).name
                        .equals("省直辖县级行政单位")) {

                    CityInfo specialCity = ((RegionInfo) MainSwitchCityActivity.getRegionList(activity).get(i)).cityList
                            .get(j);
                    // Joins area codes with commas, e.g. codes 1, 2, 3 give "1,2,3"; the trailing
                    // comma is removed and an empty area list gives "".
                    StringBuilder districtIds = new StringBuilder();
                    for (int p = 0; p < specialCity.areaList.size(); p++) {
                        districtIds.append(specialCity.areaList.get(p).code).append(",");
                    }
                    if (districtIds.length() > 0) {
                        districtIds.deleteCharAt(districtIds.length() - 1);
                    }
                    specialCity.districtIds = districtIds.toString();
                    // The key is the index this city is about to take in localCityNames, so it must be
                    // put before the add below.
                    activity.cityInfoMap.put(activity.localCityNames.size(), specialCity);
                }
                activity.localCityNames.add(((RegionInfo) MainSwitchCityActivity.getRegionList(activity).get(i)).cityList.get(j).name);
                activity.localCityCodes.add("1");
            }
        }
        MainSwitchCityActivity.initCityData(activity);
    }

    @Override
    protected final void onPreExecute() {
        super.onPreExecute();
        progressDialog = CommonUtils.showProcessDialog(MainSwitchCityActivity
                .getSearchContext(activity));
    }

    /**
     * 从服务器加载城市列表
     */
    private List<RegionInfo> loadCityList() {
        List<RegionInfo> result = null;
        try {
            HashMap<String, String> params = new HashMap<String, String>();
            params.put("imei", AppConstants.imei);
            params.put("iType", "6");
            // Failures are kept in error and give a null result, which onPostExecute treats as
            // nothing to show.
            result = HttpRequests.fetchNestedList("LandApp/ListCondition", params, "city", "region", "area");
        } catch (Exception e) {
            error = e;
        }
        return result;
    }
}
