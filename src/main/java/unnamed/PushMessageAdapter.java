/*
 * Binds push messages to rows of a title and a short date. Messages with isread "1" are shown in
 * gray and all others in black. Both colours are set explicitly on every bind so a reused row does
 * not keep the previous colour.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.solvivo.app.entity.PushMsg;
import com.solvivo.app.tudi.R;

import java.util.List;

public final class PushMessageAdapter extends BaseListAdapter<PushMsg> {

	public PushMessageAdapter(Context context, List<PushMsg> items) {
		super(context, items);
	}

	@Override
	protected View getView(View convertView, int position) {
		PushMessageHolder holder;
		if (convertView == null) {
			holder = new PushMessageHolder(this);
			convertView = inflater.inflate(R.layout.item_message_list, null);
			holder.titleView = (TextView) convertView.findViewById(R.id.tv_item_messagelist_title);
			holder.dateView = (TextView) convertView.findViewById(R.id.tv_item_messagelist_date);
			convertView.setTag(holder);
		} else {
			holder = (PushMessageHolder) convertView.getTag();
		}
		PushMsg info = items.get(position);
		holder.titleView.setText(info.newsline);
		// For a newsday value shaped like "A/B/C x:y:z", the text between the first "/" and the
		// last ":" is kept, giving "B/C x:y", and the slashes become dashes, giving "B-C x:y".
		// Both separators must be present.
		holder.dateView.setText(info.newsday.substring(info.newsday.indexOf("/") + 1, info.newsday.lastIndexOf(":")).replace("/", "-"));
		if (items.get(position).isread.equals("1")) {
			holder.titleView.setTextColor(context.getResources().getColor(R.color.gray));
			holder.dateView.setTextColor(context.getResources().getColor(R.color.gray));
		} else {
			holder.titleView.setTextColor(context.getResources().getColor(R.color.black));
			holder.dateView.setTextColor(context.getResources().getColor(R.color.black));
		}
		return convertView;
	}

}
