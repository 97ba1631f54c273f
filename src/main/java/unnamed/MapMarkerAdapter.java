/*
 * Supplies a pager of parcel cards, one per map Marker, built from the ListInfo carried under
 * "mark" in each marker's extra Bundle. Cards are reused through createView and a MapMarkerHolder
 * tag. Each bound card gets two new click listeners: the around-land text opens the map screen and
 * the whole card opens the detail screen. Both listeners start activities through the context
 * field.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.mapapi.map.Marker;
import com.solvivo.app.entity.ListInfo;
import com.solvivo.app.tudi.R;

import java.util.List;

public final class MapMarkerAdapter extends RecyclingPagerAdapter {

	private final LayoutInflater inflater;
	/**
	 * The list is held by reference; getCount and createView read it directly.
	 */
	List<Marker> markers;
	/**
	 * This field is package-visible so the click listeners can start activities from it.
	 */
	Context context;

	public MapMarkerAdapter(Context context, List<Marker> markers) {
		this.inflater = LayoutInflater.from(context);
		this.context = context;
		this.markers = markers;
	}

	@SuppressWarnings("deprecation")
	@Override
	public View createView(int position, View convertView) {
		MapMarkerHolder holder;
		if (convertView == null) {
			holder = new MapMarkerHolder(this);
			convertView = inflater.inflate(R.layout.map_detail_item, null);
			holder.nameView = (TextView) convertView.findViewById(R.id.tv_name);
			holder.addressView = (TextView) convertView.findViewById(R.id.tv_address);
			holder.areaView = (TextView) convertView.findViewById(R.id.tv_choose_area);
			holder.purposeView = (TextView) convertView.findViewById(R.id.tv_purpose);
			holder.timeView = (TextView) convertView.findViewById(R.id.tv_choose_time);
			holder.distanceView = (TextView) convertView.findViewById(R.id.tv_distance);
			holder.remiseView = (TextView) convertView.findViewById(R.id.tv_remiseways);
			holder.aroundView = (TextView) convertView.findViewById(R.id.tv_land_around);
			holder.stateView = (ImageView) convertView.findViewById(R.id.iv_state);
			holder.picView = (ImageView) convertView.findViewById(R.id.iv_land_pic);

			convertView.setTag(holder);

		} else {
			holder = (MapMarkerHolder) convertView.getTag();
		}
		Marker m = markers.get(position);
		Bundle b = m.getExtraInfo();
		// The marker's extra Bundle must be present. If "mark" holds no ListInfo, all binding and
		// listener setup are skipped.
		ListInfo a = (ListInfo) b.getParcelable("mark");
		if (a != null) {
			holder.nameView.setText(a.sParceName);
			if (!StringUtils.isEmpty(a.ishavepic))
				holder.picView.setImageResource(R.drawable.land_pic_mark);
			else
				holder.picView.setImageDrawable(null);
			// The region path is built the same way: each later non-empty level rewrites the
			// string, starting from the province.
			String addres = "";
			if (!StringUtils.isEmpty(a.sProvince)) {
				addres = a.sProvince;
			}
			if (!StringUtils.isEmpty(a.sCity)) {
				addres = a.sProvince + ">" + a.sCity;
			}
			if (!StringUtils.isEmpty(a.sArea)) {
				addres = a.sProvince + ">" + a.sCity + ">" + a.sArea;
			}
			holder.addressView.setText(addres);
			// Only an empty value is tested here, so "0.00" is shown as "0.00 m²".
			if (StringUtils.isEmpty(a.fPlanningArea))
				holder.areaView.setText("暂无");
			else
				holder.areaView.setText(a.fPlanningArea + " m\u00B2");
			holder.purposeView.setText(a.sParcelConforming);
			if (StringUtils.isEmpty(a.dStartDate))
				holder.timeView.setText("暂无");
			else
				holder.timeView.setText(a.dStartDate);
			// The badge is cleared before matching, so an unmatched status leaves no badge.
			holder.stateView.setImageDrawable(null);
			if (!StringUtils.isEmpty(a.sDealStatus)) {
				if (a.sDealStatus.startsWith("已成交")) {
					holder.stateView.setImageResource(R.drawable.state_bargain);
				} else if (a.sDealStatus.startsWith("未成交")) {
					holder.stateView.setImageResource(R.drawable.state_no_bargain2);
				} else if (a.sDealStatus.startsWith("流拍") || a.sDealStatus.startsWith("取消")) {
					holder.stateView.setImageResource(R.drawable.state_reserve);
				} else if ("延迟".equals(a.sDealStatus) || "延迟交易".equals(a.sDealStatus)) {
					holder.stateView.setImageResource(R.drawable.state_reserve);
				} else if ("中止".equals(a.sDealStatus) || "中止交易".equals(a.sDealStatus)) {
					holder.stateView.setImageResource(R.drawable.state_reserve);
				}
			}

			holder.distanceView.setText("");
			if (!StringUtils.isEmpty(a.distance)) {
				holder.distanceView.setText(a.distance + "km ");
			}
			holder.remiseView.setText("");
			if (!StringUtils.isEmpty(a.sRemiseWay)) {
				holder.remiseView.setText(a.sRemiseWay);
			}

			// Listeners are replaced on every bind so that a reused card acts on the parcel it now
			// shows, not the one it showed before.
			holder.aroundView.setOnClickListener(new LandMapClickListener(this, a));
			convertView.setOnClickListener(new LandDetailsClickListener(this, a));
		}
		return convertView;
	}

	@Override
	public int getCount() {
		return markers.size();
	}

}
