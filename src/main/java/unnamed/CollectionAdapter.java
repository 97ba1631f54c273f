/*
 * Binds each saved collection entry to a list row and reuses rows through a CollectionHolder kept
 * as the view tag. The entry's type code picks the type label and decides whether deal-status
 * icons appear. Type "1" shows either the ordinary status badge or, for an unread entry whose
 * status changed, a separate highlighted icon. Types "2" and "3" hide both icons.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.solvivo.app.entity.MyCollection;
import com.solvivo.app.tudi.R;

import java.util.List;

@SuppressWarnings("deprecation")
public final class CollectionAdapter extends BaseListAdapter<MyCollection> {

	public CollectionAdapter(Context context, List<MyCollection> items) {
		super(context, items);
	}

	@Override
	protected View getView(View convertView, int position) {
		CollectionHolder holder;
		MyCollection i = items.get(position);
		// A null convertView means there is no row to reuse, so one is inflated and its children
		// are looked up once; a reused row gets its holder back from the tag instead.
		if (convertView == null) {
			holder = new CollectionHolder(this);
			convertView = inflater.inflate(R.layout.browse_list_item, null);
			holder.nameView = (TextView) convertView.findViewById(R.id.tv_name);
			holder.typeView = (TextView) convertView.findViewById(R.id.tv_type);
			holder.addressView = (TextView) convertView.findViewById(R.id.tv_address);
			holder.recordTimeView = (TextView) convertView.findViewById(R.id.tv_record_time);
			holder.dealIcon = (ImageView) convertView.findViewById(R.id.iv_isdeal);
			holder.newDealIcon = (ImageView) convertView.findViewById(R.id.iv_isdeal_new);
			convertView.setTag(holder);
		} else {
			holder = (CollectionHolder) convertView.getTag();
		}
		holder.nameView.setText(i.name);
		holder.recordTimeView.setVisibility(View.VISIBLE);
		// An empty area still sets "" so that a reused row does not keep the address of the entry
		// it showed before.
		if (!StringUtils.isEmpty(i.area))
			holder.addressView.setText(i.area);
		else
			holder.addressView.setText("");
		if (!StringUtils.isEmpty(i.time))
			holder.recordTimeView.setText(i.time);
		if (i.type.equals("1")) {
			holder.typeView.setText(R.string.land_zpg);
			holder.dealIcon.setVisibility(View.VISIBLE);
			// The highlight case needs isRead "0" and an sDealStatus that differs from
			// sDealStatusOld. The ordinary badge is then hidden and newDealIcon takes its place,
			// with its drawable chosen by whether the status equals the one string tested below.
			if (i.isRead.equals("0") && !i.sDealStatus.equals(i.sDealStatusOld)) {
				holder.dealIcon.setVisibility(View.GONE);
				holder.newDealIcon.setVisibility(View.VISIBLE);
				if (i.sDealStatus.equals("已成交")) {
					holder.newDealIcon.setBackgroundResource(R.drawable.ic_deal2x);
				} else {
					holder.newDealIcon.setBackgroundResource(R.drawable.ic_liupai2x);
				}
			} else {
				holder.dealIcon.setVisibility(View.VISIBLE);
				holder.newDealIcon.setVisibility(View.GONE);
				// The constant comes first in each equals, so a null status matches no branch
				// instead of throwing.
				if ("未成交".equals(i.sDealStatus)) {
					holder.dealIcon.setBackgroundResource(R.drawable.state_no_bargain2);
				} else if ("已成交".equals(i.sDealStatus)) {
					holder.dealIcon.setBackgroundResource(R.drawable.state_bargain);
				} else if ("流拍".equals(i.sDealStatus)) {
					holder.dealIcon.setBackgroundResource(R.drawable.state_reserve);
				}
			}
		} else if (i.type.equals("2")) {
			holder.typeView.setText(R.string.land_tdzr);
			holder.dealIcon.setVisibility(View.GONE);
			holder.newDealIcon.setVisibility(View.GONE);
		} else if (i.type.equals("3")) {
			holder.typeView.setText(R.string.land_xmzr);
			holder.dealIcon.setVisibility(View.GONE);
			holder.newDealIcon.setVisibility(View.GONE);
		}

		return convertView;
	}

}
