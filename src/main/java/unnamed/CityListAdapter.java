/*
 * Shows a city list in which section headers and city names share one list, with sectionNames
 * running parallel to dataList. Position 1 is a dedicated GPS row whose button starts a location
 * lookup through CityLocateClickListener. Section entries get a disabled header style, and city
 * entries get padding chosen from the screen width passed in. getPositionForSection maps a letter
 * to the first entry starting with it.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.solvivo.app.tudi.MyApplication;
import com.solvivo.app.tudi.R;

import java.util.List;

public final class CityListAdapter extends BaseListAdapter<String> implements SectionIndexer{
	LocationHelper locationService;
	/** 被索引的字母列表的数据源 */
	private List<String> sectionNames;
	protected LayoutInflater inflater ;
	private int screenWidth;
	MyApplication app;
	Context context;
	public CityListAdapter (Context context,List<String> sourceDataList,List<String> sectionNames,int screenWidth) {
		super(context,sourceDataList);
		this.sectionNames = sectionNames;
		this.context=context;
		this.screenWidth = screenWidth;
		app=MyApplication.getInstance();
		// The cast means the context given to the constructor must be an Activity.
		inflater = ((Activity) this.context).getLayoutInflater();
	}

	@Override
	public final int getCount() {
		return dataList.size();
	}

	@Override
	public final long getItemId(int position) {
		return 0;
	}

	@Override
	public final int getPositionForSection(int sectionIndex) {
		// Returns the first index whose section name, upper-cased, starts with the character whose
		// code is sectionIndex. For example, 66 ('B') matches an entry "b..." or "B...". It shows
		// that letter as a toast and returns -1 when none matches.
		for (int i = 0; i < dataList.size(); i++) {
			String section = sectionNames.get(i);
			if (section.toUpperCase().charAt(0) == sectionIndex) {
				CommonUtils.showToastLong(section.toUpperCase().substring(0, 1));
				return i;
			}
		}
		return -1;
	}

	@Override
	public final int getSectionForPosition(int position) {
		return 0;
	}

	@Override
	public final Object[] getSections() {
		return null;
	}

	@Override
	protected final View getView(View convertView, int position) {
		CityLocateViewHolder viewHolder = null;
		// Row 1 is inflated fresh on every bind, so it never reuses a city row and always carries
		// the relocate button and its listener.
		if(position==1){
			convertView = inflater.inflate(R.layout.switch_city_locate, null);
			viewHolder = new CityLocateViewHolder(this);
			viewHolder.tvName = (TextView) convertView.findViewById(R.id.tv_name);
			viewHolder.tvGps = (TextView) convertView.findViewById(R.id.tv_GPS);
			viewHolder.rlParent = (RelativeLayout) convertView.findViewById(R.id.rl_parent);
			viewHolder.ivRelocation = (ImageView) convertView.findViewById(R.id.iv_reLocation);
			convertView.setTag(viewHolder);
			
			viewHolder.ivRelocation.setOnClickListener(new CityLocateClickListener(this,viewHolder));
		}else if (convertView == null || (convertView != null && convertView.findViewById(R.id.iv_reLocation) != null)) {
			convertView = inflater.inflate(R.layout.switch_city_item, null);
			viewHolder = new CityLocateViewHolder(this);
			viewHolder.tvName = (TextView) convertView.findViewById(R.id.tv_name);
			viewHolder.rlParent = (RelativeLayout) convertView.findViewById(R.id.rl_parent);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (CityLocateViewHolder) convertView.getTag();
		}

        String section = sectionNames.get(position);
        
		// 设置item的显示
        if("*".equals(section) | "#".equals(section) | "0".equals(section) | ('A'<=section.charAt(0) && section.charAt(0)<='Z')){
        	viewHolder.rlParent.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.city_no_select));
    		viewHolder.rlParent.setPadding(0, 5, 0, 5);
    		viewHolder.tvName.setTextSize(14);
    		viewHolder.tvName.setTextColor(context.getResources().getColor(R.color.city1));
    		viewHolder.rlParent.setEnabled(false);
        }else{
        	// Vertical padding grows with width: 320 gives 10, 321 to 480 gives 15, 481 to 854
        	// gives 20, and any other width, including below 320, gives 25.
        	if(screenWidth == 320){
        		viewHolder.rlParent.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.home_item));
        		viewHolder.tvName.setTextSize(16);
        		viewHolder.tvName.setTextColor(context.getResources().getColor(R.color.black));
        		viewHolder.rlParent.setPadding(0, 10, 0, 10);
        		viewHolder.rlParent.setEnabled(true);
        	}else if(320 < screenWidth && screenWidth <= 480){
        		viewHolder.rlParent.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.home_item));
        		viewHolder.tvName.setTextSize(16);
        		viewHolder.tvName.setTextColor(context.getResources().getColor(R.color.black));
        		viewHolder.rlParent.setPadding(0, 15, 0, 15);
        		viewHolder.rlParent.setEnabled(true);
        	}else if(480 < screenWidth && screenWidth <= 854){
        		viewHolder.rlParent.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.home_item));
        		viewHolder.tvName.setTextSize(16);
        		viewHolder.tvName.setTextColor(context.getResources().getColor(R.color.black));
        		viewHolder.rlParent.setPadding(0, 20, 0, 20);
        		viewHolder.rlParent.setEnabled(true);
        	}else{
        		viewHolder.rlParent.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.home_item));
        		viewHolder.tvName.setTextSize(16);
        		viewHolder.tvName.setTextColor(context.getResources().getColor(R.color.black));
        		viewHolder.rlParent.setPadding(0, 25, 0, 25);
        		viewHolder.rlParent.setEnabled(true);
        	}
        }
        // The text comes from dataList, so the location callbacks update row 1 by overwriting
        // dataList index 1.
        viewHolder.tvName.setText(dataList.get(position));
        
		return convertView;
	}
	
}
