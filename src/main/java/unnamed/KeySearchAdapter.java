/*
 * Shows search keywords as single-text rows, reading each entry of the list as a Sift.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.solvivo.app.entity.Sift;
import com.solvivo.app.tudi.R;

import java.util.List;

public final class KeySearchAdapter extends BaseListAdapter {
	/**
	 * 当前item对象
	 */
	private Sift current;
	
	/**
	 * 构造函数
	 * @param context
	 */
	public KeySearchAdapter(Context context,List<Sift> list) {
		super(context,list);
	}

	@Override
	protected final View getView(View convertView, int position) {
		KeySearchViewHolder viewHolder;
		// The base adapter is used without a type parameter, so each entry is cast; the list must
		// hold only Sift objects.
		current = (Sift) dataList.get(position);
		if (convertView == null) {
			viewHolder = new KeySearchViewHolder(this);
			convertView = layoutInflater.inflate(R.layout.key_search_item,
					null);
			viewHolder.tvKeyword=(TextView) convertView.findViewById(R.id.tv);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (KeySearchViewHolder) convertView.getTag();
		}
		
		viewHolder.tvKeyword.setText(current.keyword);
		
		return convertView;
	}
}
