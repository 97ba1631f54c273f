/*
 * Handles taps in the child list of the region picker, where the meaning of a row depends on the
 * activity's next level. At level 1004 the row is a province. It is stored on the activity's Sift;
 * choosing "不限" closes the picker, and any other row loads that province's cities into the
 * subchild list and advances the level through markSubchildLevel. At level 1005 the row is a city,
 * which is stored the same way before the popup closes.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.solvivo.app.tudi.activity.SubscriptionSetActivity;

/**
 * 区域三级选择，区域列表的点击监听器
 * 
 * 
 */
public final class RegionItemClickListener3 implements AdapterView.OnItemClickListener {
	final SubscriptionSetActivity activity;
	final TextView tv;
	
	public RegionItemClickListener3(final SubscriptionSetActivity activity, final TextView tv) {
    	this.activity = activity;
    	this.tv = tv;
    }
	
	@Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		String value=SubscriptionSetActivity.getChildOptions(activity)[position];
		// At the province level the title is written later as the full region label, so the plain
		// value is skipped here.
		if(SubscriptionSetActivity.getNextLevel(activity) != 1004){
			tv.setText(value);
		}
		switch (SubscriptionSetActivity.getNextLevel(activity)) {
			case 1004:
				SubscriptionSetActivity.getSift(activity).pProvince = String.valueOf(position);
				// A new province invalidates any city index chosen earlier.
				SubscriptionSetActivity.getSift(activity).pCity = "-1";
				activity.childAdapter.selectedPosition = position;
				activity.childAdapter.notifyDataSetChanged();
				if (value.equals("不限")) {// 选择不限，直接退出
					SubscriptionSetActivity.getSift(activity).ProvinceName = "";
                    SubscriptionSetActivity.getSift(activity).CityName = "";
                    tv.setText("选择区域 "+SubscriptionSetActivity.getRegionLabel(SubscriptionSetActivity.getSift(activity)));
                    SubscriptionSetActivity.dismissPopup(activity);
                    break;
                }
				// getCityNames returns names joined by ";". Prefixing "不限;" keeps index 0 as the
				// no-limit row, so "A;B" becomes the rows 不限, A, B, and tapping B later stores
				// pCity "2".
				String value2="不限;"+SubscriptionSetActivity.getDataHelper(activity).getCityNames(SubscriptionSetActivity.getType(activity), value);
				SubscriptionSetActivity.getSift(activity).CityName = "";
                SubscriptionSetActivity.getSift(activity).ProvinceName = value;
                SubscriptionSetActivity.getSubchildLayout(activity).setVisibility(View.VISIBLE);
				SubscriptionSetActivity.setSubchildOptions(activity, value2.split(";"));
				activity.subchildAdapter = new ChooseItemAdapter<String>(SubscriptionSetActivity.contextForOptions(activity), value2.split(";"));
				SubscriptionSetActivity.getSubchildListView(activity).setAdapter(activity.subchildAdapter);
				activity.subchildAdapter.notifyDataSetChanged();
				SubscriptionSetActivity.markSubchildLevel(activity);
				tv.setText("选择区域 "+SubscriptionSetActivity.getRegionLabel(SubscriptionSetActivity.getSift(activity)));
				break;
			case 1005:
				SubscriptionSetActivity.getSift(activity).pCity = String.valueOf(position);
				if (value.equals("不限"))
                {
                    SubscriptionSetActivity.getSift(activity).CityName = "";
                }
                else
                {
                    SubscriptionSetActivity.getSift(activity).CityName = value;
                }
				tv.setText("选择区域 "+SubscriptionSetActivity.getRegionLabel(SubscriptionSetActivity.getSift(activity)));
				SubscriptionSetActivity.dismissPopup(activity);
				break;
			default:
				break;
		}
    }
}
