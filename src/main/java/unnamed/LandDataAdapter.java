/*
 * Supplies one table row for each DateLayer in the fragment's layers list. A new row view is
 * inflated once and its text views are cached in a RowHolder. Its horizontal scroller starts at
 * the fragment's current offset, and a ScrollSyncListener for it is added to the header scroller.
 * Recycled views reuse their holder, and every call refills the text, writing "--" for empty
 * fields and hiding two columns when the status id is "1".
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.solvivo.app.entity.DateLayer;
import com.solvivo.app.tudi.R;
import com.solvivo.app.view.MyHScrollView;

import java.util.ArrayList;
import java.util.List;

public final class LandDataAdapter  extends BaseAdapter {
	final LandDataByTimeFragment fragment;
	/**
	 * Holds every holder created, growing by one per inflated row and never per recycled row.
	 */
	public List<RowHolder> holders = new ArrayList<RowHolder>();
	LayoutInflater inflater;
	int itemLayoutId = R.layout.item;
	public LandDataAdapter(LandDataByTimeFragment landDataByTimeFragment, Context context) {
		super();
		this.fragment=landDataByTimeFragment;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		// The count reads fragment.layers directly, so when reload clears that list and notifies,
		// the table empties.
		return fragment.layers.size();
	}

	@Override
	public Object getItem(int position) {
		return fragment.layers.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		RowHolder holder = null;
		if (convertView == null) {
			// 保证只有一条线程在执行。
			synchronized (fragment.getActivity()) {
				convertView = inflater.inflate(itemLayoutId, null);
				holder = new RowHolder(this);
				MyHScrollView scrollView1 = (MyHScrollView) convertView.findViewById(R.id.horizontalScrollView1);
				// A new row starts at the header's last recorded offset, so rows inflated after a
				// sideways scroll line up with the rows already shown.
				scrollView1.scrollToDelayed(fragment.scrollX);
				holder.scrollView = scrollView1;
				holder.dateText = (TextView) convertView.findViewById(R.id.textView1);
				holder.totalText = (TextView) convertView.findViewById(R.id.textView2);
				holder.transferText = (TextView) convertView.findViewById(R.id.textView3);
				holder.transferDetailText = (TextView) convertView.findViewById(R.id.textView4);
				holder.landUseText = (TextView) convertView.findViewById(R.id.textView5);
				holder.buildingPlanText = (TextView) convertView.findViewById(R.id.textView6);
				holder.priceText = (TextView) convertView.findViewById(R.id.textView7);
				MyHScrollView headScrollView = (MyHScrollView) fragment.tableHead.findViewById(R.id.horizontalScrollView1);
				// Each inflated row adds one listener to the header scroller, and that listener
				// moves this row whenever the header scrolls.
				headScrollView.addScrollListener(new ScrollSyncListener(this,scrollView1));
				convertView.setTag(holder);
				holders.add(holder);
			}
		} else {
			holder = (RowHolder) convertView.getTag();
		}

		// 填充数据
		if (fragment.layers != null && fragment.layers.get(position) != null) {
			holder.dateText.setText(StringUtils.hasText(fragment.layers.get(position).time)?fragment.layers.get(position).time:"--");
			holder.totalText.setText(StringUtils.hasText(fragment.layers.get(position).zongshu)?fragment.layers.get(position).zongshu:"--");
		
			// With status id "1" the tudichurangjin column is hidden. The else branch must set
			// VISIBLE again because a recycled row may still be GONE from an earlier filter; the
			// price column below follows the same rule.
			if (fragment.sift.statusid.equals("1")) {
				holder.transferText.setVisibility(View.GONE);
			} else {
				holder.transferText.setVisibility(View.VISIBLE);
				holder.transferText.setText(StringUtils.hasText(fragment.layers.get(position).tudichurangjin)?fragment.layers.get(position).tudichurangjin:"--");
			}
			
			holder.transferDetailText.setText(StringUtils.hasText(fragment.layers.get(position).jiansheyongdi)?fragment.layers.get(position).jiansheyongdi:"--");
			holder.landUseText.setText(StringUtils.hasText(fragment.layers.get(position).guihuajianzhu)?fragment.layers.get(position).guihuajianzhu:"--");
			holder.buildingPlanText.setText(StringUtils.hasText(fragment.layers.get(position).pingjunloumianjia)?fragment.layers.get(position).pingjunloumianjia:"--");
			
			if (fragment.sift.statusid.equals("1")) {
				holder.priceText.setVisibility(View.GONE);
			} else {
				holder.priceText.setVisibility(View.VISIBLE);
				holder.priceText.setText(StringUtils.hasText(fragment.layers.get(position).pinjunyijialv)?fragment.layers.get(position).pinjunyijialv:"--");
			}
		}
			
		return convertView;
	}
	
};
