/*
 * Binds land-transfer ListInfo entries to list rows and reuses rows through a LandChangeHolder
 * stored as the view tag. The flags isnew and isHaveImg add an optional coloured "[新]" prefix and
 * "[图]" suffix to the name. The other fields are shown as text, and an empty value is written as
 * "" so a reused row is cleared.
 */
package unnamed;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.solvivo.app.entity.ListInfo;
import com.solvivo.app.tudi.R;

import java.util.List;

public final class LandChangeAdapter extends BaseListAdapter<ListInfo>{
	
	/**
	 * This is the same list handed to the base class, and rows are read from here by position.
	 */
	List<ListInfo> infos;
	
	public LandChangeAdapter(Context context, List<ListInfo> items) {
		super(context, items);
		this.infos=items;
	}

	@Override
	protected View getView(View convertView, int position) {
		LandChangeHolder holder;
		if (convertView == null){		// if it's not recycled, initialize some attributes			
			holder = new LandChangeHolder(this);
			convertView = inflater.inflate(R.layout.land_item_change, null);
			holder.nameView = (TextView)convertView.findViewById(R.id.tv_name);
			holder.areaView = (TextView)convertView.findViewById(R.id.test_area);
			holder.addressView = (TextView)convertView.findViewById(R.id.test_address);
			holder.usingView = (TextView)convertView.findViewById(R.id.test_using);
			holder.priceView = (TextView)convertView.findViewById(R.id.test_price);
			holder.dateView = (TextView)convertView.findViewById(R.id.test_date);
			
			convertView.setTag(holder);
		}else{
			holder= (LandChangeHolder)convertView.getTag();
		}
		
		ListInfo b = infos.get(position);
		if(b!=null){
			holder.nameView.setText(b.sItemName);
			// When both flags are "1", the text is prefix + name + suffix, and each marker is 3
			// characters long. For a 4-character name, the prefix is coloured over 0–3 and the
			// suffix over 7–10, which is name length + 3 to name length + 6. The null checks
			// before equals stop a missing flag from throwing.
			if(b.isHaveImg!=null&&b.isHaveImg.equals("1")&&b.isnew!=null&&b.isnew.equals("1")) {
				SpannableStringBuilder style=new SpannableStringBuilder("[新]"+holder.nameView.getText().toString()+"[图]");
				style.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.bg_header)),0,3,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				style.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.light_blue)),b.sItemName.length()+3,b.sItemName.length()+6,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				holder.nameView.setText(style);
			}else if(b.isHaveImg!=null&&b.isHaveImg.equals("1")) {
				SpannableStringBuilder style=new SpannableStringBuilder(holder.nameView.getText().toString()+"[图]");
				style.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.light_blue)),b.sItemName.length(),b.sItemName.length()+3,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				holder.nameView.setText(style);
			}else if(b.isnew!=null&&b.isnew.equals("1")){
				SpannableStringBuilder style=new SpannableStringBuilder("[新]"+holder.nameView.getText().toString());
				style.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.bg_header)),0,3,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				holder.nameView.setText(style);
			}
			// The address is the province alone, or "province>city" when a city is present, and it
			// stays "" when both are empty.
			String addres="";
			if(!StringUtils.isEmpty(b.sProvince)){
				addres=b.sProvince;
			}
			if(!StringUtils.isEmpty(b.sCity)){
				addres=b.sProvince+">"+b.sCity;
			}
			holder.addressView.setText(addres);
			if(StringUtils.isEmpty(b.iBuildArea)){
				holder.areaView.setText("");
			}
			else{
				// Replaces the unit text inside the area string with "m²" and leaves the rest of
				// the string unchanged.
				holder.areaView.setText(b.iBuildArea.replace("平方米", "m\u00B2"));
			}
			if(StringUtils.isEmpty(b.iItemTypeLandUse)){
				holder.usingView.setText("");
			}
			else{
				holder.usingView.setText(b.iItemTypeLandUse);
			}
			if(StringUtils.isEmpty(b.iFinancingPrice)){
				holder.priceView.setText("");
			}
			else{
				holder.priceView.setText(b.iFinancingPrice);
			}
			if(StringUtils.isEmpty(b.dPublishTime)){
				holder.dateView.setText("");
			}
			else{
				// Keeps only the text before the first space; for example, "X Y" becomes "X".
				holder.dateView.setText(b.dPublishTime.split(" ")[0]);
			}
		}
		return convertView;
	}

}
