/*
 * Handles a tap in the city list of the three-level region picker. It moves the selection
 * highlight to the tapped row and shows the city in the title view. When the activity's next
 * sub-level is 1005, it records the city on the activity's Sift, rewrites the title as the region
 * label and closes the popup.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.solvivo.app.tudi.R;
import com.solvivo.app.tudi.activity.SubscriptionSetActivity;

/**
 * 区域三级选择，城市列表的点击监听器
 * 
 * 
 */
public final class CityItemClickListener3 implements AdapterView.OnItemClickListener {
	final SubscriptionSetActivity activity;
	final TextView tv;
	
	public CityItemClickListener3(final SubscriptionSetActivity activity, final TextView tv) {
    	this.activity = activity;
    	this.tv = tv;
    }
	
	@Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The list's tag holds the previously tapped row, so its background is cleared before the
		// new row is marked.
		if(((ListView)parent).getTag()!=null){
			((View)((ListView)parent).getTag()).setBackgroundDrawable(null);
		}
		((ListView)parent).setTag(view);
		view.setBackgroundResource(R.drawable.choose_item_selected);
		String value=SubscriptionSetActivity.getSubchildOptions(activity)[position];
		tv.setText(value);
		switch (SubscriptionSetActivity.getNextSubLevel(activity)) {
		case 1005:
			// The row index is stored as a string; the "不限" row leaves CityName empty.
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
		}
    }


}
