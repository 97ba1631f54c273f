package unnamed;

import android.view.View;
import android.widget.TextView;

import com.solvivo.app.tudi.R;
import com.solvivo.app.tudi.activity.MapSearchActivity;

/**
 * 地图菜单点击监听器
 * 处理搜索菜单按钮点击
 */
public final class MapMenuClickListener implements View.OnClickListener {

    final MapSearchActivity activity;

    public MapMenuClickListener(MapSearchActivity s) {
        activity = s;
    }

    @Override
    public final void onClick(View view) {

        // 1004 is the area popup; the other buttons set their own type, which
        // MapFilterItemClickListener dispatches on.
        int popupType = 1004;
        MapSearchActivity.getBottomBar(activity).setVisibility(View.GONE);

        String filterNames = "";
        TextView menuButton = null;
        int filterType = -1;

        switch (view.getId()) {
            case R.id.menu_btn_area:
                menuButton = activity.areaText;
                // The area list always starts with "附近", so index 0 means nearby.
                filterNames = (new StringBuilder()).append("附近;").append(activity.dataSource.getNearbyName()).toString();
                // The saved selection index is parsed from the sift parameters; a non-numeric
                // value throws NumberFormatException.
                filterType = Integer.parseInt(activity.siftParams.pProvince);
                break;

            case R.id.menu_btn_state:
                filterNames = activity.kvMap.get("status;1").value;
                menuButton = activity.stateText;
                filterType = Integer.parseInt(activity.siftParams.pStatus);
                popupType = 1001;
                break;

            case R.id.menu_btn_remiseways:
                filterNames = activity.kvMap.get("remiseways;1").value;
                menuButton = activity.remiseWaysText;
                popupType = 1002;
                filterType = Integer.parseInt(activity.siftParams.pRemiseways);
                break;

            case R.id.menu_btn_launch_time:
                filterNames = (new StringBuilder()).append("不限;本月推出;下月推出;")
                        .append("三月内推出;三个月前推出;半年前推出;")
                        .append("一年前推出;三年前推出").toString();
                menuButton = activity.launchTimeText;
                popupType = 1013;
                filterType = Integer.parseInt(activity.siftParams.pLaunchTime);
                break;
        }

        // An unknown view id leaves menuButton null and an empty name, which splits into one empty
        // entry.
        MapSearchActivity.showCategoryPopup(activity, popupType, filterNames.split(";"),
                menuButton, filterType);
    }
}
