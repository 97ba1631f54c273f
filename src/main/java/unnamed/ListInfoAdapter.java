/*
 * Shows a single text per row from ListInfo entries, choosing the field by the type given at
 * construction. It reuses the keyword search row layout.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.solvivo.app.entity.ListInfo;
import com.solvivo.app.tudi.R;

import java.util.List;

public final class ListInfoAdapter extends BaseListAdapter {
	/**
	 * 当前item对象
	 */
	private ListInfo current;
	private final int type;
	/**
	 * 构造函数
	 * @param context
	 */
	public ListInfoAdapter(Context context,List<ListInfo> list,int type) {
		super(context,list);
		this.type=type;
	}

	@Override
	protected final View getView(View convertView, int position) {
		ListInfoViewHolder viewHolder;
		current = (ListInfo) dataList.get(position);
		if (convertView == null) {
			viewHolder = new ListInfoViewHolder(this);
			convertView = layoutInflater.inflate(R.layout.key_search_item,
					null);
			viewHolder.tvKeyword=(TextView) convertView.findViewById(R.id.tv);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ListInfoViewHolder) convertView.getTag();
		}
		
		// Type 1 shows sParceName and types 2 or 3 show sItemName; for any other type nothing is
		// written to the text view.
		if(type==1)
			viewHolder.tvKeyword.setText(current.sParceName);
		if(type==2||type==3)
			viewHolder.tvKeyword.setText(current.sItemName);
		return convertView;
	}
}
