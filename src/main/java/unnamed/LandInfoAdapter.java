/*
 * Shows land news rows with city, title and, depending on mode, a time, reading from a list set
 * through setData. It extends BaseAdapter directly, so it keeps its own list, count and item
 * lookup instead of using the shared list adapter.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.solvivo.app.entity.LandInfo;
import com.solvivo.app.tudi.R;

import java.util.ArrayList;
import java.util.List;

public final class LandInfoAdapter extends BaseAdapter {
	private final LayoutInflater inflater;
	/**
	 * Starts empty, so the list shows no rows until setData supplies a non-null list.
	 */
	List<LandInfo> lands = new ArrayList<LandInfo>();
	private int mode;
	AppPrefs settingsStore;

	public LandInfoAdapter(Context context) {
		settingsStore = new AppPrefs(context);
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		itemImageWidth = DensityUtils.dip2px(context, (float)100.0);
		itemImageHeight = DensityUtils.dip2px(context, (float)75.0);
	}

	int itemImageWidth;
	int itemImageHeight;

	/**
	 * Replaces the list and mode without notifying the view, so the caller must call
	 * notifyDataSetChanged for the list to redraw.
	 */
	public final void setData(List<LandInfo> list, int mode) {
		this.lands = list;
		this.mode = mode;
	}

	@Override
	public final int getCount() {
		return lands.size();
	}

	@Override
	public final Object getItem(int position) {
		return lands.get(position);
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		LandInfoViewHolder viewHolder;
		LandInfo land = lands.get(position);
		if (convertView == null) {
			viewHolder = new LandInfoViewHolder(this);
			convertView = inflater.inflate(R.layout.land_item1,
					null);
			viewHolder.tvCity = (TextView) convertView
					.findViewById(R.id.tv_city);
			viewHolder.tvTitle = (TextView) convertView
					.findViewById(R.id.tv_title);
			viewHolder.tvTime = (TextView) convertView
					.findViewById(R.id.tv_time);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (LandInfoViewHolder) convertView
					.getTag();
		}
		if (land != null) {
			// Mode 0 hides the time; any other mode shows the text before the first space of
			// getTime(), so a value "D T" shows "D".
			if (mode == 0) {
				viewHolder.tvTime.setVisibility(View.GONE);
				viewHolder.tvCity.setText(land.getCity());
				viewHolder.tvTitle.setText(land.getTitle());
			} else {
				viewHolder.tvTime.setVisibility(View.VISIBLE);
				viewHolder.tvTime.setText(land.getTime().split(" ")[0]);
				viewHolder.tvCity.setText(land.getCity());
				viewHolder.tvTitle.setText(land.getTitle());
			}
		}
		return convertView;
	}
}
