/*
 * Binds a company's land records into rows with a picture mark and six labelled fields. Every
 * field is written on each bind, with a placeholder when the value is empty, so a recycled row
 * never keeps the previous record's text.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.solvivo.app.entity.CompanyLand;
import com.solvivo.app.tudi.R;

import java.util.List;

public final class CompanyLandAdapter extends BaseListAdapter<CompanyLand> {

	public CompanyLandAdapter(Context context, List<CompanyLand> list) {
		super(context, list);
	}

	@Override
	protected final View getView(View convertView, int position) {
		CompanyLandViewHolder viewHolder = null;
		if (convertView == null) {
			convertView = layoutInflater.inflate(R.layout.item_company_land, null);
			viewHolder = new CompanyLandViewHolder(this);
			viewHolder.tvTitle=(TextView) convertView.findViewById(R.id.tvTitle);
			viewHolder.ivSign=(ImageView) convertView.findViewById(R.id.ivSign);
			viewHolder.tvLmj=(TextView) convertView.findViewById(R.id.tvLmj);
			viewHolder.tvJzmj=(TextView) convertView.findViewById(R.id.tvJzmj);
			viewHolder.tvCjze=(TextView) convertView.findViewById(R.id.tvCjze);
			viewHolder.tvYjl=(TextView) convertView.findViewById(R.id.tvYjl);
			viewHolder.tvGhyt=(TextView) convertView.findViewById(R.id.tvGhyt);
			viewHolder.tvNdsj=(TextView) convertView.findViewById(R.id.tvNdsj);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (CompanyLandViewHolder) convertView.getTag();
		}
		CompanyLand land = getItemAt(position);
		// Only the value "1" shows the mark; any other value clears the image, so recycled rows
		// lose an earlier mark.
		if(!TextUtils.isEmpty(land.ishaveimg) && land.ishaveimg.equals("1")){
			viewHolder.ivSign.setImageResource(R.drawable.land_pic_mark);
		}else{
			viewHolder.ivSign.setImageDrawable(null);
		}
		if(!StringUtils.isEmpty(land.sParcelName)){
			viewHolder.tvTitle.setText(land.sParcelName);
		}else{
			viewHolder.tvTitle.setText("暂无");
		}
		
		if(!StringUtils.isEmpty(land.lmj)){
			viewHolder.tvLmj.setText("楼面价："+land.lmj);
		}else{
			viewHolder.tvLmj.setText("楼面价：暂无");
		}
		
		if(!StringUtils.isEmpty(land.fplanningarea)){
			viewHolder.tvJzmj.setText("建筑面积："+land.fplanningarea);
		}else{
			viewHolder.tvJzmj.setText("建筑面积：暂无");
		}
		if(!StringUtils.isEmpty(land.finitialprice)){
			viewHolder.tvCjze.setText("成交总额："+land.finitialprice);
		}else{
			viewHolder.tvCjze.setText("成交总额：暂无");
		}
		// A bare "%" means a rate with no number and shows the placeholder, like an empty value.
		if(!StringUtils.isEmpty(land.yjl)&& !"%".equals(land.yjl)){
			viewHolder.tvYjl.setText("溢价率："+land.yjl);
		}else{
			viewHolder.tvYjl.setText("溢价率：暂无");
		}
		if(!StringUtils.isEmpty(land.sParcelConforming)){
			viewHolder.tvGhyt.setText("规划用途："+land.sParcelConforming);
		}else{
			viewHolder.tvGhyt.setText("规划用途：暂无");
		}
		if(!StringUtils.isEmpty(land.dCompletionDateDate)){
			viewHolder.tvNdsj.setText("拿地时间："+land.dCompletionDateDate);
		}else{
			viewHolder.tvNdsj.setText("拿地时间：暂无");
		}
		return convertView;
	}
}
