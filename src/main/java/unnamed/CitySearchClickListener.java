package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.solvivo.app.entity.CityInfo;
import com.solvivo.app.tudi.activity.MainSwitchCityActivity;

/**
 * 城市搜索点击监听器
 * 处理城市名称输入搜索
 */
public final class CitySearchClickListener implements View.OnClickListener {

    final MainSwitchCityActivity activity;

    public CitySearchClickListener(MainSwitchCityActivity s) {
        activity = s;
    }

    @Override
    public final void onClick(View view) {

        CommonUtils.hideKeyboard(activity);
        String inputText = MainSwitchCityActivity.getSearchView(activity).getText().toString();
        // Empty input shows a prompt and runs no query.
        if (inputText == null || inputText.length() == 0) {
            MainSwitchCityActivity.toast(activity, "请输入查询关键字");
            return;
        }
        // 转义单引号，避免输入破坏查询语句
        CityInfo cityInfo = MainSwitchCityActivity.getDataManager(activity).queryObject(
                CityInfo.class, "zpg",
                (new StringBuilder()).append("CityName Like '%").append(inputText.replace("'", "''"))
                        .append("%' and Level='2'").toString());
        if (cityInfo != null) {
            if (MainSwitchCityActivity.getInitialState(activity)) {
                Intent intent = new Intent();
                // The returned name drops "市", matching the names shown in the list.
                intent.putExtra("city_name", cityInfo.CityName.replace("市", ""));
                intent.putExtra("city_id", cityInfo.Code);
                intent.putExtra("province_id", cityInfo.FatherCode);
                activity.setResult(Activity.RESULT_OK, intent);
            }
            activity.finish();
        } else {
            // No level-2 city matched the fuzzy name query, so the screen stays open.
            MainSwitchCityActivity.toastLong(activity, "请输入城市名");
        }
    }
}
