/*
 * Binds land ListInfo entries to list rows showing the name, region path, planned area, use, start
 * date, distance, transfer method, a picture marker and a deal-status badge. Rows are reused
 * through a LandZpgHolder tag. Each bind first resets every view it may leave unset, so a reused
 * row shows nothing from its previous entry.
 */
package unnamed;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.solvivo.app.entity.ListInfo;
import com.solvivo.app.tudi.R;

import java.util.List;

public final class LandZpgAdapter extends BaseListAdapter<ListInfo>{
	
	List<ListInfo> infos;
	
	public LandZpgAdapter(Context context, List<ListInfo> items) {
		super(context, items);
		this.infos=items;
	}
	
	@Override
	protected View getView(View convertView, int position) {
		LandZpgHolder holder;
		if (convertView == null){		// if it's not recycled, initialize some attributes			
			holder  = new LandZpgHolder(this);
			convertView = inflater.inflate(R.layout.land_zpg_item, null);
			holder.nameView = (TextView)convertView.findViewById(R.id.tv_name);
			holder.addressView = (TextView)convertView.findViewById(R.id.tv_address);
			holder.areaView = (TextView)convertView.findViewById(R.id.tv_choose_area);
			holder.purposeView = (TextView)convertView.findViewById(R.id.tv_purpose);
			holder.timeView = (TextView)convertView.findViewById(R.id.tv_choose_time);
			holder.distanceView = (TextView)convertView.findViewById(R.id.tv_distance);
			holder.remiseView = (TextView)convertView.findViewById(R.id.tv_remiseways);
			holder.stateView = (ImageView)convertView.findViewById(R.id.iv_state);
			holder.picView = (ImageView)convertView.findViewById(R.id.iv_land_pic);
			
			convertView.setTag(holder);
			
		}else{
			holder= (LandZpgHolder)convertView.getTag();
		}
		ListInfo b = infos.get(position);
		if(b!=null){
			// When isnew is "1", a 3-character prefix is added and coloured over the range 0–3.
			if(b.isnew!=null&&b.isnew.equals("1")){
				SpannableStringBuilder style=new SpannableStringBuilder("[新]"+b.sParceName);
				style.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.bg_header)),0,3,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				holder.nameView.setText(style);
			}else{
				holder.nameView.setText(b.sParceName);
				}
			// Any non-empty ishavepic value shows the marker; otherwise the image is cleared.
			if(!StringUtils.isEmpty(b.ishavepic))
				holder.picView.setImageResource(R.drawable.land_pic_mark);
			else
				holder.picView.setImageDrawable(null);
			// Each later non-empty level replaces the whole string with a longer path that starts
			// from the province: first the province, then "province>city", then
			// "province>city>area".
			String addres="";
			if(!StringUtils.isEmpty(b.sProvince)){
				addres=b.sProvince;
			}
			if(!StringUtils.isEmpty(b.sCity)){
				addres=b.sProvince+">"+b.sCity;
			}
			if(!StringUtils.isEmpty(b.sArea)){
				addres=b.sProvince+">"+b.sCity+">"+b.sArea;
			}
			holder.addressView.setText(addres);
			// "0.00" is treated like an empty value and shows the placeholder; any other value
			// gets " m²" appended.
			if(!StringUtils.isEmpty(b.fPlanningArea)&&!"0.00".equals(b.fPlanningArea)){
				holder.areaView.setText(b.fPlanningArea + " m\u00B2");
			}
			else{
				holder.areaView.setText("暂无");
			}
			holder.purposeView.setText(b.sParcelConforming);
			if(StringUtils.isEmpty(b.dStartDate))
				holder.timeView.setText("暂无");
			else
				holder.timeView.setText(b.dStartDate);
			// The badge is cleared first, so a status that matches no branch shows no badge.
			holder.stateView.setImageDrawable(null);
			if(!StringUtils.isEmpty(b.sDealStatus)){
				// The first three families match by prefix and the last two pairs match exactly.
				// Every family except the first two maps to state_reserve.
				if(b.sDealStatus.startsWith("已成交")){
					holder.stateView.setImageResource(R.drawable.state_bargain);
				}
				else if(b.sDealStatus.startsWith("未成交")){
					holder.stateView.setImageResource(R.drawable.state_no_bargain2);
				}else if(b.sDealStatus.startsWith("流拍")||b.sDealStatus.startsWith("取消")){
					holder.stateView.setImageResource(R.drawable.state_reserve);
				}else if("延迟".equals(b.sDealStatus)||"延迟交易".equals(b.sDealStatus)){
					holder.stateView.setImageResource(R.drawable.state_reserve);
				}else if("中止".equals(b.sDealStatus)||"中止交易".equals(b.sDealStatus)){
					holder.stateView.setImageResource(R.drawable.state_reserve);
				}
			}
			
			// Reset to "" before the optional fill so a reused row loses its old value.
			holder.distanceView.setText("");
			if(!StringUtils.isEmpty(b.distance)){
				holder.distanceView.setText(b.distance+"km ");
			}
			holder.remiseView.setText("");
			if(!StringUtils.isEmpty(b.sRemiseWay)){
				holder.remiseView.setText(b.sRemiseWay);
			}
			
		}
		return convertView;
	}

}
