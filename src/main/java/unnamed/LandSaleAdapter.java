/*
 * Binds LandSaleInfo entries to rows showing a title, a summary and a thumbnail, and reuses rows
 * through a LandSaleHolder tag. The image is loaded through the shared ImageLoader unless the
 * stored image mode says no images should be shown.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.solvivo.app.entity.LandSaleInfo;
import com.solvivo.app.tudi.R;

import java.util.ArrayList;
import java.util.List;

public final class LandSaleAdapter extends BaseListAdapter<LandSaleInfo>{
	/**
	 * This empty initial list is replaced by the constructor's items before any binding happens.
	 */
	List<LandSaleInfo> infos = new ArrayList<LandSaleInfo>();
	protected ImageLoader imageLoader = ImageLoader.getInstance();
	int thumbHeight;
	int thumbWidth;
	AppPrefs setting;
	
	public LandSaleAdapter(Context context, List<LandSaleInfo> items) {
		super(context, items);
		this.infos = items;
		setting = new AppPrefs(context);
		// Converts 100 × 75 dp into pixels for the current display.
		thumbWidth = DensityUtils.dpToPx(context, 100.0F);
		thumbHeight = DensityUtils.dpToPx(context, 75.0F);
	}
	
	@Override
	public View getView(View convertView, int position) {
		LandSaleHolder holder;
		if (convertView == null){		// if it's not recycled, initialize some attributes			
			holder = new LandSaleHolder(this);
			convertView = inflater.inflate(R.layout.land_sale_info_item, null);
			holder.titleView = (TextView)convertView.findViewById(R.id.tv_name);
			holder.summaryView = (TextView)convertView.findViewById(R.id.tv_descrition);
			holder.imageView = (ImageView)convertView.findViewById(R.id.iv_land_item);
			
			convertView.setTag(holder);
		}else{
			holder= (LandSaleHolder)convertView.getTag();
		}
		LandSaleInfo b = infos.get(position);
		if(b!=null){
			holder.titleView.setText(b.getTitle());
			holder.summaryView.setText(b.getSummary());
			// The image mode is read on every bind, so a changed setting applies to each row the
			// next time it is bound. A hidden image uses GONE, so it takes up no space.
			if (setting.getImageMode().equals("imageSetNoImage"))
				holder.imageView.setVisibility(View.GONE);
			else{
				holder.imageView.setVisibility(View.VISIBLE);
				this.imageLoader.displayImage(b.getImg(), holder.imageView);
			}
			
		}
		return convertView;
	}

}
