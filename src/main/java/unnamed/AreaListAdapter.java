/*
 * Supplies one list row per area, each row holding a horizontally scrollable strip of per-date
 * data cells. A new row is inflated once, scrolled to the fragment's current offset, and hooked to
 * the header's scroll view through a HeaderScrollListener, so later header scrolls move the row
 * too. Recycled rows keep their holder in the view tag and have their cells rewritten. A row whose
 * cell count does not fit is emptied and refilled. Whether the closing-cost and yijia cells are
 * shown follows the fragment's current sift status id.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solvivo.app.entity.AreaLayer;
import com.solvivo.app.entity.DateLayer;
import com.solvivo.app.tudi.R;
import com.solvivo.app.view.MyHScrollView;

import java.util.ArrayList;
import java.util.List;

public final class AreaListAdapter extends BaseAdapter {
	List<AreaLayer> areas;
	/**
	 * Every holder created by getView is appended here and kept; recycled rows add nothing.
	 */
	public List<AreaViewHolder> holders = new ArrayList<AreaViewHolder>();
	final LandDataByAreaFragment fragment;
	int itemLayoutId = R.layout.item_area;
	LayoutInflater inflater;

	public AreaListAdapter(LandDataByAreaFragment fragment, Context context, List areas) {
		super();
		this.fragment = fragment;
		this.areas = areas;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so the list view shows no rows.
		return areas != null ? areas.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return (position == getCount() - 1 || areas == null) ? null : areas
				.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		AreaViewHolder holder = null;
		if (convertView == null) {
			// Inflation and listener wiring happen while holding the activity's monitor.
			synchronized (fragment.getActivity()) {
				convertView = inflater.inflate(itemLayoutId, null);
				holder = new AreaViewHolder(this);
				MyHScrollView scrollView = (MyHScrollView) convertView
						.findViewById(R.id.horizontalScrollView1);
				// A new row starts at the header's last known horizontal offset, so it lines up
				// with columns already scrolled; e.g. after the header scrolled to 240 px, the new
				// row is moved to 240 too.
				scrollView.scrollToDelayed(fragment.scrollOffset);
				holder.scrollView = scrollView;
				holder.titleText = (TextView) convertView
						.findViewById(R.id.textView1);
				holder.subtitleText = (TextView) convertView
						.findViewById(R.id.textView1);
				holder.dataContainer = (LinearLayout) convertView
						.findViewById(R.id.layout_data_container);
				((MyHScrollView) fragment.areaHead.findViewById(
						R.id.horizontalScrollView1))
						.addScrollListener(new HeaderScrollListener(this,
								scrollView));
				// At this point the header scroll view has gained one listener bound to this row's
				// scroll view; one is added for each inflated row, none for recycled ones.
				convertView.setTag(holder);
				holders.add(holder);
			}
		} else {
			// A recycled view carries the holder set on it when it was first inflated.
			holder = (AreaViewHolder) convertView.getTag();
		}

		// Only the title comes from the adapter's own list; cell data are read from the fragment's
		// areaList, which the task sets to the same list before creating this adapter.
		if (this.areas != null && this.areas.size() > 0) {
			holder.titleText.setText(this.areas.get(position).id);
			if (this.areas.get(position).dateList != null
					&& fragment.areaList.get(position).dateList.size() > 0) {
				// A recycled row already has cells: they are rewritten in place, by child index,
				// instead of inflating new ones. A row whose cell count differs from the area's
				// date count is cleared and filled anew.
				if (holder.dataContainer.getChildCount() != fragment.areaList
						.get(position).dateList.size()) {
					holder.dataContainer.removeAllViews();
				}
				// Example: an area with 3 dates shown in a recycled row holding 5 cells was
				// cleared above, so the count is 0 and 3 cells are inflated below; a row already
				// holding 3 cells has them overwritten here.
				if (holder.dataContainer.getChildCount() != 0) {
					for (int i = 0; i < fragment.areaList.get(position).dateList
							.size(); i++) {
						// Cells are reached by fixed child indexes of the cell layout: 1 count, 4
						// build area, 6 planning area, 8 floor price, 3 the land price group and 9
						// the yijia group; these must stay in step with the layout inflated in the
						// branch below.
						LinearLayout childLay = (LinearLayout) holder.dataContainer
								.getChildAt(i);
						DateLayer date = fragment.areaList.get(position).dateList
								.get(i);
						((TextView) childLay.getChildAt(1)).setText(date.iCount);
						((TextView) childLay.getChildAt(4))
								.setText(date.fBuildArea);
						((TextView) childLay.getChildAt(6))
								.setText(date.fPlanningArea);
						((TextView) childLay.getChildAt(8))
								.setText(date.fFloorPrice);
						landPriceLayout = (LinearLayout) childLay
								.getChildAt(3);
						yijiaLayout = (LinearLayout) childLay
								.getChildAt(9);
						// Status id "1" hides both the land price and yijia groups; any other id
						// shows them and fills in the closing cost and yijia values.
						if (fragment.sift.statusid.equals("1")) {
							landPriceLayout.setVisibility(View.GONE);
							yijiaLayout.setVisibility(View.GONE);
						} else {
							landPriceLayout.setVisibility(View.VISIBLE);
							yijiaLayout.setVisibility(View.VISIBLE);
							((TextView) landPriceLayout.getChildAt(0))
									.setText(date.fClosingCost);
							((TextView) yijiaLayout.getChildAt(1))
									.setText(date.yijia);
						}
					}
				} else {
					for (int i = 0; i < fragment.areaList.get(position).dateList
							.size(); i++) {
						LinearLayout dataContainer1 = holder.dataContainer;
						DateLayer date = fragment.areaList.get(position).dateList
								.get(i);
						// Each date gets its own inflated cell, whose views are found by id rather
						// than by index, appended in date order.
						rowView = inflater.inflate(
								R.layout.table_head_only_property, null);
						countText = (TextView) rowView
								.findViewById(R.id.tv_data_column1);
						closingCostText = (TextView) rowView
								.findViewById(R.id.tv_data_column2);
						buildAreaText = (TextView) rowView
								.findViewById(R.id.tv_data_column3);
						planningAreaText = (TextView) rowView
								.findViewById(R.id.tv_data_column4);
						floorPriceText = (TextView) rowView
								.findViewById(R.id.tv_data_column5);
						yijiaText = (TextView) rowView
								.findViewById(R.id.tv_data_column6);
						landPriceLayout = (LinearLayout) rowView
								.findViewById(R.id.layout_table_data_landprice);
						yijiaLayout = (LinearLayout) rowView
								.findViewById(R.id.layout_area_table_data_yijia);
						countText.setText(date.iCount);
						buildAreaText.setText(date.fBuildArea);
						planningAreaText.setText(date.fPlanningArea);
						floorPriceText.setText(date.fFloorPrice);
						if (fragment.sift.statusid.equals("1")) {
							landPriceLayout.setVisibility(View.GONE);
							yijiaLayout.setVisibility(View.GONE);
						} else {
							landPriceLayout.setVisibility(View.VISIBLE);
							yijiaLayout.setVisibility(View.VISIBLE);
							closingCostText.setText(date.fClosingCost);
							yijiaText.setText(date.yijia);
						}
						dataContainer1.addView(rowView);
					}
				}
			}
		}

		return convertView;
	}

	/**
	 * Scratch references overwritten for every cell while getView fills a row; they are shared by
	 * all calls and hold only the last cell touched.
	 */
	View rowView;
	TextView countText;
	private TextView closingCostText;
	TextView buildAreaText;
	TextView planningAreaText;
	TextView floorPriceText;
	private TextView yijiaText;
	LinearLayout yijiaLayout;
	LinearLayout landPriceLayout;
}
