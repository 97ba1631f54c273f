/*
 * A list adapter that renders rank rows for the land-rank fragment. Each row shows a rank number,
 * a name, a city, district or area, and one metric value. The constructor's column type fixes
 * which entity getters fill the row, and host.sift.pIndex chooses the metric at draw time. Row
 * views are inflated once, tagged with an ItemHolder, recycled, and recorded in the public items
 * list.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.solvivo.app.entity.RankDataNormal;
import com.solvivo.app.tudi.R;

import java.util.ArrayList;
import java.util.List;

public final class RankDataAdapter extends BaseAdapter {
	final LandRankFragment host;
	/**
	 * Gets one entry for every view inflated. Recycled views are not added again.
	 */
	public List<ItemHolder> items = new ArrayList<ItemHolder>();

	private List<RankDataNormal> data;

	private final int columnType;

	LayoutInflater inflater;

	int layoutId = R.layout.item_rankdata;

	/**
	 * The raw List is used as List<RankDataNormal>. Elements of another type make the get calls in
	 * getView fail with ClassCastException.
	 */
	public RankDataAdapter(final LandRankFragment host2, Context context, List data2, int type) {
		super();
		host = host2;
		data = data2;
		columnType = type;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public final int getCount() {
		return data != null ? data.size() : 0;
	}

	@Override
	public final Object getItem(int position) {
		RankDataNormal result;
		// The last position gives null instead of its element. With five rows, positions 0 to 3
		// return data and position 4 returns null. getView reads data directly, so drawing does
		// not depend on this.
		if (position == getCount() - 1) {
			result = null;
		} else {

			if (data != null) {
				result = data.get(position);
			} else {
				result = null;
			}
		}
		return result;
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(final int position, View convertView, final ViewGroup parent) {

		ItemHolder holder;
		boolean flag = convertView == null;
		if (flag) {
			// Inflating and wiring the holder is done while holding the activity's monitor, and
			// the new holder is added to items inside the same block.
			synchronized (host.getActivity()) {
				convertView = inflater.inflate(layoutId, null);
				holder = new ItemHolder(this);
				holder.numView = (TextView) convertView.findViewById(R.id.textView1);
				holder.nameView = (TextView) convertView.findViewById(R.id.textView2);
				holder.cityView = (TextView) convertView.findViewById(R.id.textView3);
				holder.priceView = (TextView) convertView.findViewById(R.id.textView4);

				holder.placeholder1View = (TextView) convertView.findViewById(R.id.tv_placeholder1);
				holder.placeholder2View = (TextView) convertView.findViewById(R.id.tv_placeholder2);
				holder.placeholder3View = (TextView) convertView.findViewById(R.id.tv_placeholder3);
				convertView.setTag(holder);
				items.add(holder);
			}
		} else {
			holder = (ItemHolder) convertView.getTag();
		}
		String cityValue;
		// Column type decides the row layout. Types 0 and 3 hide the placeholder views, and types
		// 1 and 2 show them and hide the name. A null data element leaves the recycled view's old
		// text in place.
		switch (columnType) {

		case 0:
			if (data != null) {
				if (data.get(position) != null) {
					holder.numView.setText(StringUtils.isNotEmpty(data.get(position).getiNum()) ? data.get(position).getiNum() : "--");
					holder.nameView.setText(StringUtils.isNotEmpty(data.get(position).getsParcelName()) ? data.get(position).getsParcelName() : "--");
					holder.cityView.setText(StringUtils.isNotEmpty(data.get(position).getsCity()) ? data.get(position).getsCity() : "--");
					switch (host.sift.pIndex) {
					// 成交总价
					case "0":
						// Values are rounded to four decimal places: 12.345678 × 10000 =
						// 123456.78, which rounds to 123457, divided back gives 12.3457.
						// Non-numeric text makes parseDouble throw NumberFormatException, and
						// empty or null text shows "--".
						holder.priceView.setText(StringUtils.isNotEmpty(data.get(position).getfClosingCost()) ? Math.round(Double.parseDouble(data.get(position).getfClosingCost()) * 10000.0) / 10000.0
								+ "" : "--");
						break;
					// 楼面价
					case "1":
						holder.priceView.setText(StringUtils.isNotEmpty(data.get(position).getfLandPrice()) ? Math.round(Double.parseDouble(data.get(position).getfLandPrice()) * 10000.0) / 10000.0
								+ "" : "--");
						break;
					// 溢价率
					case "2":
						holder.priceView.setText(StringUtils.isNotEmpty(data.get(position).getsPremiumRate()) ? Math.round(Double.parseDouble(data.get(position).getsPremiumRate()) * 10000.0) / 10000.0
								+ "" : "--");
						break;
					// 规划建筑面积
					case "3":
						holder.priceView.setText(StringUtils.isNotEmpty(data.get(position).getfPlanningArea()) ? Math.round(Double.parseDouble(data.get(position).getfPlanningArea()) * 10000.0) / 10000.0
								+ "" : "--");
						break;
					// 建设用地面积
					case "4":
						holder.priceView.setText(StringUtils.isNotEmpty(data.get(position).getfBuildArea()) ? Math.round(Double.parseDouble(data.get(position).getfBuildArea()) * 10000.0) / 10000.0
								+ "" : "--");
						break;
					}
					holder.placeholder1View.setVisibility(View.GONE);
					holder.placeholder2View.setVisibility(View.GONE);
					holder.placeholder3View.setVisibility(View.GONE);
				}
			}
			break;

		case 2:
			if (data != null) {
				if (data.get(position) != null) {
					holder.numView.setText(StringUtils.isNotEmpty(data.get(position).getiNum()) ? data.get(position).getiNum() : "--");
					holder.nameView.setVisibility(View.GONE);
					// The district view takes the city column's place here, and the name column is
					// hidden.
					holder.cityView.setText(StringUtils.isNotEmpty(data.get(position).getsDistrict()) ? data.get(position).getsDistrict() : "--");
					switch (host.sift.pIndex) {
					// 成交总价
					case "0":
						holder.priceView.setText(StringUtils.isNotEmpty(data.get(position).getfClosingCost()) ? Math.round(Double.parseDouble(data.get(position).getfClosingCost()) * 10000.0) / 10000.0
								+ "" : "--");
						break;
					// 楼面价
					case "1":
						holder.priceView.setText(StringUtils.isNotEmpty(data.get(position).getfFloorPrice()) ? Math.round(Double.parseDouble(data.get(position).getfFloorPrice()) * 10000.0) / 10000.0
								+ "" : "--");
						break;
					// 溢价率
					case "2":
						holder.priceView.setText(StringUtils.isNotEmpty(data.get(position).getfPremiumRate()) ? Math.round(Double.parseDouble(data.get(position).getfPremiumRate()) * 10000.0) / 10000.0
								+ "" : "--");
						break;
					// 规划建筑面积
					case "3":
						holder.priceView.setText(StringUtils.isNotEmpty(data.get(position).getfPlanningArea()) ? Math.round(Double.parseDouble(data.get(position).getfPlanningArea()) * 10000.0) / 10000.0
								+ "" : "--");
						break;
					// 建设用地面积
					case "4":
						holder.priceView.setText(StringUtils.isNotEmpty(data.get(position).getfBuildArea()) ? Math.round(Double.parseDouble(data.get(position).getfBuildArea()) * 10000.0) / 10000.0
								+ "" : "--");
						break;
					}
					holder.placeholder1View.setVisibility(View.VISIBLE);
					holder.placeholder2View.setVisibility(View.VISIBLE);
					holder.placeholder3View.setVisibility(View.VISIBLE);
				}
			}
			break;

		case 3:
			if (data != null) {
				if (data.get(position) != null) {
					// This type uses its own fields: topid for the number and the parcel area for
					// the third column. Only indexes "0" to "2" set a price, and for any other
					// index the price view is not updated.
					holder.numView.setText(StringUtils.isNotEmpty(data.get(position).getTopid()) ? data.get(position).getTopid() : "--");
					holder.nameView.setText(StringUtils.isNotEmpty(data.get(position).getsParcelName()) ? data.get(position).getsParcelName() : "--");
					holder.cityView.setText(StringUtils.isNotEmpty(data.get(position).getsParcelArea()) ? data.get(position).getsParcelArea() : "--");

					switch (host.sift.pIndex) {
					case "0":
						holder.priceView.setText(StringUtils.isNotEmpty(data.get(position).getfClosingCost()) ? Math.round(Double.parseDouble(data.get(position).getfClosingCost()) * 10000.0) / 10000.0
								+ "" : "--");
						break;
					case "1":
						holder.priceView.setText(StringUtils.isNotEmpty(data.get(position).getTdlmj()) ? Math.round(Double.parseDouble(data.get(position).getTdlmj()) * 10000.0) / 10000.0
								+ "" : "--");
						break;
					case "2":
						holder.priceView.setText(StringUtils.isNotEmpty(data.get(position).getTdyjl()) ? Math.round(Double.parseDouble(data.get(position).getTdyjl()) * 10000.0) / 10000.0
								+ "" : "--");
						break;
					}

					holder.placeholder1View.setVisibility(View.GONE);
					holder.placeholder2View.setVisibility(View.GONE);
					holder.placeholder3View.setVisibility(View.GONE);
				}
			}
			break;
		case 1:
			if (data != null) {
				if (data.get(position) != null) {
					holder.numView.setText(StringUtils.isNotEmpty(data.get(position).getiNum()) ? data.get(position).getiNum() : "--");
					holder.nameView.setVisibility(View.GONE);

					cityValue = data.get(position).getsCity();
					// Long city strings are cut to their first 8 characters plus "..". A
					// 10-character name shows as 8 characters followed by "..".
					if (cityValue != null && cityValue.length() > 8) {
						cityValue = cityValue.substring(0, 8) + "..";
					}
					holder.cityView.setText(StringUtils.isNotEmpty(cityValue) ? cityValue : "--");

					// The raw deal price is written first. The switch below replaces it with a
					// rounded value when pIndex is "0" to "4", and otherwise the raw text stays.
					holder.priceView.setText(StringUtils.isNotEmpty(data.get(position).getfDealPrice()) ? data.get(position).getfDealPrice() : "--");

					switch (host.sift.pIndex) {
					case "0":
						holder.priceView.setText(StringUtils.isNotEmpty(data.get(position).getfDealPrice()) ? Math.round(Double.parseDouble(data.get(position).getfDealPrice()) * 10000.0) / 10000.0
								+ "" : "--");
						break;
					case "1":
						holder.priceView.setText(StringUtils.isNotEmpty(data.get(position).getfLandPrice()) ? Math.round(Double.parseDouble(data.get(position).getfLandPrice()) * 10000.0) / 10000.0
								+ "" : "--");
						break;
					case "2":
						holder.priceView.setText(StringUtils.isNotEmpty(data.get(position).getfPremiumRate()) ? Math.round(Double.parseDouble(data.get(position).getfPremiumRate()) * 10000.0) / 10000.0
								+ "" : "--");
						break;
					case "3":
						holder.priceView.setText(StringUtils.isNotEmpty(data.get(position).getfPlanningArea()) ? Math.round(Double.parseDouble(data.get(position).getfPlanningArea()) * 10000.0) / 10000.0
								+ "" : "--");
						break;
					case "4":
						holder.priceView.setText(StringUtils.isNotEmpty(data.get(position).getfLandBuildArea()) ? Math.round(Double.parseDouble(data.get(position).getfLandBuildArea()) * 10000.0) / 10000.0
								+ "" : "--");
						break;
					}

					holder.placeholder1View.setVisibility(View.VISIBLE);
					holder.placeholder2View.setVisibility(View.VISIBLE);
					holder.placeholder3View.setVisibility(View.VISIBLE);
				}
			}
			break;
		}

		return convertView;
	}
}
