/*
 * Handles a tap in one of the option lists of the subscription editor; optionType tells which list
 * it is. For usages (1000), status (1001, 1008) and remise ways (1002), it stores the row index,
 * the label and the matching id, then closes the popup. For area (1009) and amount (1007), it
 * stores the index and hands the label to the activity's filter helpers. Region (1003) and
 * province (1004) instead fill the child list with the next level and set the next-level value
 * that RegionItemClickListener3 switches on, leaving the popup open.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.solvivo.app.tudi.activity.SubscriptionSetActivity;

/**
 * 订阅选项卡的点击监听器
 * 
 * 
 */
public final class SubscriptionOptionClickListener implements AdapterView.OnItemClickListener {
	final SubscriptionSetActivity activity;
    final ChooseItemAdapter adapter;
    final TextView tv;
    final String[] options;
    final int optionType;
    
    public SubscriptionOptionClickListener(final SubscriptionSetActivity activity, final ChooseItemAdapter adapter,
    								final TextView tv, final String[] options, final int optionType) 
    {
    	this.activity = activity;
    	this.adapter = adapter;
    	this.tv = tv;
    	this.options = options;
    	this.optionType = optionType;
    }
    
	@Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// options must list the same rows in the same order as this adapter.
		adapter.selectedPosition = position;
		adapter.notifyDataSetChanged();
		// The hint is a fixed caption, so repeated taps give "caption (value)" instead of stacking
		// values.
		String str=tv.getHint().toString();
		String optionValue=options[position];
		// 区域（1003）和省份（1004）的标题在下面单独设置
		if(optionType!=1003&&optionType!=1004){
			tv.setText(str+" ("+optionValue+")");
		}
		switch (optionType) {
			case 1000:
				SubscriptionSetActivity.getSift(activity).pUsages = String.valueOf(position);
				SubscriptionSetActivity.getSift(activity).usages = optionValue;
				// The id comes from the cached key string at the same index as the label: keys
				// "a;b;c" and position 1 give "b". The key list must therefore line up with
				// options row for row.
				SubscriptionSetActivity.setUsagesId(activity, activity.kvCache.get("usages;"
						+ SubscriptionSetActivity.getType(activity)).key.split(";")[position]);
				SubscriptionSetActivity.dismissPopup(activity);
				break;
			// Both status codes are handled identically.
			case 1001:
			case 1008:
				SubscriptionSetActivity.getSift(activity).pStatus = String.valueOf(position);
				SubscriptionSetActivity.getSift(activity).status = optionValue;
				SubscriptionSetActivity.setStatusId(activity, activity.kvCache.get("status;"
						+ SubscriptionSetActivity.getType(activity)).key.split(";")[position]);
				SubscriptionSetActivity.dismissPopup(activity);
				break;
			case 1002:
				SubscriptionSetActivity.getSift(activity).pRemiseways = String.valueOf(position);
				SubscriptionSetActivity.getSift(activity).remiseways = optionValue;
				SubscriptionSetActivity.setRemiseWaysId(activity, activity.kvCache.get("remiseways;"
						+ SubscriptionSetActivity.getType(activity)).key.split(";")[position]);
				SubscriptionSetActivity.dismissPopup(activity);
				break;
			case 1003:
				// Picking a region discards any province and city chosen before and resets their
				// indices to "-1".
				SubscriptionSetActivity.getSift(activity).pRegion = String.valueOf(position);
				SubscriptionSetActivity.getSift(activity).ProvinceName = "";
				SubscriptionSetActivity.getSift(activity).CityName = "";
				SubscriptionSetActivity.getSift(activity).pProvince = "-1";
				SubscriptionSetActivity.getSift(activity).pCity = "-1";
				if (optionValue.equals("不限")) {// 选择不限，直接退出
                    SubscriptionSetActivity.getSift(activity).RegionName = "";
                    tv.setText("选择区域 (" + "不限" + ")");
                    SubscriptionSetActivity.dismissPopup(activity);
                    break;
                }
				// Province names arrive joined by ";" with "不限" prepended, so index 0 stays the
				// no-limit row.
				String sProvince="不限;"+SubscriptionSetActivity.getDataHelper(activity).getProvinceNames(SubscriptionSetActivity.getType(activity), optionValue);
				SubscriptionSetActivity.getSift(activity).RegionName = optionValue;
                SubscriptionSetActivity.getChildLayout(activity).setVisibility(View.VISIBLE);
                // Hides the subchild list, which an earlier province choice may have shown.
                SubscriptionSetActivity.getSubchildLayout(activity).setVisibility(View.GONE);
                SubscriptionSetActivity.setChildOptions(activity, sProvince.split(";"));
                activity.childAdapter=new ChooseItemAdapter<String>(SubscriptionSetActivity.contextForChild(activity), SubscriptionSetActivity.getChildOptions(activity));
                SubscriptionSetActivity.getChildListView(activity).setAdapter(activity.childAdapter);
                activity.childAdapter.notifyDataSetChanged();
                // The popup stays open, and the next tap in the child list is read as a province.
                SubscriptionSetActivity.setNextLevel(activity, 1004);
                tv.setText("选择区域 "+SubscriptionSetActivity.getRegionLabel(SubscriptionSetActivity.getSift(activity)));
				break;
			case 1004:
				SubscriptionSetActivity.getSift(activity).pProvince = String.valueOf(position);
				// Choosing a province directly drops the region and any city.
				SubscriptionSetActivity.getSift(activity).pRegion = "-1";
				SubscriptionSetActivity.getSift(activity).pCity = "-1";
				if (optionValue.equals("不限")) {// 选择不限，直接退出
					SubscriptionSetActivity.getSift(activity).ProvinceName = "";
                    SubscriptionSetActivity.getSift(activity).CityName = "";
                    tv.setText("选择区域 (" + "不限" + ")");
                    SubscriptionSetActivity.dismissPopup(activity);
                    break;
                }
				String sCity="不限;"+SubscriptionSetActivity.getDataHelper(activity).getCityNames(SubscriptionSetActivity.getType(activity), optionValue);
				SubscriptionSetActivity.getSift(activity).ProvinceName = optionValue;
                SubscriptionSetActivity.getSift(activity).CityName = "";
                SubscriptionSetActivity.getSift(activity).RegionName = "";
                SubscriptionSetActivity.getChildLayout(activity).setVisibility(View.VISIBLE);
                // Here the cities replace the child list itself rather than filling the subchild
                // list, and the adapter is stored in subchildAdapter.
                SubscriptionSetActivity.setChildOptions(activity, sCity.split(";"));
                activity.subchildAdapter=new ChooseItemAdapter<String>(SubscriptionSetActivity.contextForSubchild(activity), SubscriptionSetActivity.getChildOptions(activity));
                SubscriptionSetActivity.getChildListView(activity).setAdapter(activity.subchildAdapter);
                activity.subchildAdapter.notifyDataSetChanged();
                // The next tap in the child list is read as a city.
                SubscriptionSetActivity.setNextLevel(activity, 1005);
                tv.setText("选择区域 "+SubscriptionSetActivity.getRegionLabel(SubscriptionSetActivity.getSift(activity)));
				break;
			case 1009:
				SubscriptionSetActivity.getSift(activity).pAreaAmount = String.valueOf(position);
				SubscriptionSetActivity.applyAreaFilter(activity, optionValue);
				SubscriptionSetActivity.dismissPopup(activity);
				break;
			case 1007:
				SubscriptionSetActivity.applyAmountFilter(activity, optionValue);
				// Unlike the area case, the index is stored after the filter helper runs.
				SubscriptionSetActivity.getSift(activity).pMoney = String.valueOf(position);
				SubscriptionSetActivity.dismissPopup(activity);
				break;
			default:
				break;
		}
    }
}
