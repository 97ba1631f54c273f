/*
 * Binds featured-land entries into rows showing title, area, use, zone, price and an optional
 * picture. Rows are reused through ChoicenessLandViewHolder. The stored image-mode setting decides
 * on each bind whether the picture is hidden or loaded through ImageLoader.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.solvivo.app.entity.ChoicenessLand;
import com.solvivo.app.tudi.R;

import java.util.ArrayList;
import java.util.List;

public final class ChoicenessLandAdapter extends BaseListAdapter<ChoicenessLand> {
	/**
	 * Holds the same list object passed to the base adapter, so getView reads the entries the base
	 * class counts.
	 */
	List<ChoicenessLand> lands = new ArrayList<ChoicenessLand>();
	protected ImageLoader imageLoader = ImageLoader.getInstance();
	AppPrefs store;
	public ChoicenessLandAdapter(Context context, List<ChoicenessLand> list) {
		super(context, list);
		lands = list;
		store= new AppPrefs(context);
		// 根据不同的屏幕密度设置图片尺寸
		imageWidth = DensityUtils.dip2px(context, (float)100.0);
		imageHeight = DensityUtils.dip2px(context, (float)75.0);
	}

	int imageWidth;
	int imageHeight;
	@Override
	public final View getView(View convertView,  int position) {
		ChoicenessLandViewHolder viewHolder = null;
		if (convertView == null) {
			viewHolder = new ChoicenessLandViewHolder(this);
			convertView = layoutInflater.inflate(R.layout.choiceness_land_item,
					null);
			viewHolder.titleView = (TextView) convertView
					.findViewById(R.id.tv_name);
			viewHolder.areaView = (TextView) convertView
					.findViewById(R.id.tv_area);
			viewHolder.purposeView = (TextView) convertView
					.findViewById(R.id.tv_purpose);
			viewHolder.priceView = (TextView) convertView
					.findViewById(R.id.tv_land_price);
			viewHolder.addressView = (TextView) convertView
					.findViewById(R.id.tv_address);
			viewHolder.imageView = (ImageView) convertView
					.findViewById(R.id.iv_land_item);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ChoicenessLandViewHolder) convertView.getTag();
		}
		ChoicenessLand land=lands.get(position);

		if (land != null) {
			viewHolder.titleView.setText(land.getTitle());
			// An empty value or "--" shows the placeholder text; any other value must parse as a
			// number for the comparison below.
			if(StringUtils.isEmpty(land.getLandArea())||land.getLandArea().equals("--")){
				viewHolder.areaView.setText("暂无");
			}else{
				// Example: "350000" is at least 300000, so it shows with only the square-metre
				// unit, while "1200" gets the extra bracketed label.
				if(Double.valueOf(land.getLandArea())>=300000){
					viewHolder.areaView.setText(land.getLandArea() + "㎡");
				}else{
					viewHolder.areaView.setText(land.getLandArea() + "㎡(占地面积)");
				}
			}
			viewHolder.purposeView.setText(land.getType());
			viewHolder.addressView.setText(land.getZone());
			viewHolder.priceView.setText(land.getPrice());
			// Visibility is set in both branches, so a recycled row that had its picture hidden
			// shows it again when the mode allows.
			if(store.getImageMode().equals("imageSetNoImage")){
				viewHolder.imageView.setVisibility(View.GONE);
			}else{
				viewHolder.imageView.setVisibility(View.VISIBLE);
				imageLoader.displayImage(land.getImg(), viewHolder.imageView);
			}
		}
		return convertView;
	}
}
