/*
 * Plain BaseAdapter over two parallel arrays. names gives the count, the item and each row's
 * label; icons, when not null, gives each row's image. Row views are inflated once and reused
 * through a TypeGroupHolder tag.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.solvivo.app.tudi.R;

public final class TypeGroupAdapter extends BaseAdapter {
	private int[] icons;
	private String[] names;
	private Context context;

	public TypeGroupAdapter(Context context, String[] names, int[] icons) {
		this.context = context;
		this.names = names;
		this.icons = icons;
	}

	@Override
	public final int getCount() {
		return names.length;
	}

	@Override
	public final Object getItem(int position) {
		return names[position];
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		TypeGroupHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.typegroup_black_item, null);
			holder = new TypeGroupHolder();
			convertView.setTag(holder);
			holder.labelView = (TextView) convertView.findViewById(R.id.tv_item_grouptype);
			holder.iconView = (ImageView) convertView.findViewById(R.id.iv_item_img);
		} else {
			holder = (TypeGroupHolder) convertView.getTag();
		}
		holder.labelView.setText(names[position]);
		// icons may be null for text-only rows. When given, it needs at least as many entries as
		// names, since both are indexed by the same position.
		if (icons != null) {
			holder.iconView.setImageResource(icons[position]);
		}
		return convertView;
	}
}
