package unnamed;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.solvivo.app.tudi.activity.MapSearchActivity;

/**
 * 地图筛选项点击监听器
 * 处理地图搜索筛选条件选择
 */
public final class MapFilterItemClickListener implements AdapterView.OnItemClickListener {

    final MapSearchActivity activity;

    final ChooseItemAdapter adapter;

    final String items[];

    final int type;

    final TextView textView;

    public MapFilterItemClickListener(MapSearchActivity s, ChooseItemAdapter listadapter, String as[],
                                      int i, TextView textview) {
        activity = s;
        adapter = listadapter;
        items = as;
        type = i;
        textView = textview;
    }

    @Override
    public final void onItemClick(AdapterView adapterview, View view, int i,
                                  long l) {

        adapter.selectedPosition = i;
        adapter.notifyDataSetChanged();
        final String selectedName = items[i];

        // The area popups 1003 and 1004 keep their label; other types show the chosen name.
        if (type != 1003 && type != 1004) {
            textView.setText(selectedName);
        }
        switch (type) {
            case 1001:
                activity.siftParams.pStatus = String.valueOf(i);
                activity.siftParams.status = selectedName;
                MapSearchActivity.setStatusId(activity, selectedName);
                // "不限" is stored as chosen, but the button label goes back to the category name.
                if (selectedName.equals("不限")) {
                    textView.setText("状态");
                }
                activity.searchLands();
                break;

            case 1002:
                activity.siftParams.pRemiseways = String.valueOf(i);
                activity.siftParams.remiseways = selectedName;
                MapSearchActivity.setRemiseWaysId(activity, selectedName);
                if (selectedName.equals("不限")) {
                    textView.setText("出让形式");
                }
                activity.searchLands();
                break;

            // Area choice: "附近" starts locating; any other entry opens its sub-list and waits for
            // MapCityItemClickListener to search.
            case 1004:
                MapSearchActivity.setCityIndex(activity, i);
                if (selectedName.equals("附近")) {
                    if (MapSearchActivity.getPopupWindow(activity) != null) {
                        MapSearchActivity.getPopupWindow(activity).dismiss();
                    }
                    MapSearchActivity.startLocating(activity);
                } else {
                    String childNames = activity.dataSource.getChildNames(
                            1, selectedName);
                    MapSearchActivity.getChildLayout(activity).setVisibility(View.VISIBLE);
                    activity.childNames = childNames.split(";");
                    activity.childAdapter = new ChooseItemAdapter<>(MapSearchActivity.getContext(activity),
                            activity.childNames);
                    MapSearchActivity.getChildCategoryList(activity).setAdapter(activity.childAdapter);
                    activity.childAdapter.notifyDataSetChanged();

                    MapSearchActivity.setPendingRequestLand(activity);
                }
                break;

            case 1013:
                activity.siftParams.pLaunchTime = String.valueOf(i);
                activity.siftParams.launchTime = selectedName;
                MapSearchActivity.setLaunchTimeId(activity, selectedName);
                if (selectedName.equals("不限")) {
                    textView.setText("推出时间");
                }
                activity.searchLands();
                break;
        }
        // Saves the parameters under key 1 after every choice, including unrecognised types.
        activity.siftMap.put(1, activity.siftParams);
    }
}
