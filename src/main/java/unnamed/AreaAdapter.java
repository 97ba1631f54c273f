/*
 * Binds AreaLayer items to checkbox rows of the area selector, and ticking a checkbox writes
 * straight back to the bound item's selected state. A parallel list of booleans decides, position
 * by position, whether each row's checkbox is shown at all.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.solvivo.app.entity.AreaLayer;
import com.solvivo.app.tudi.R;

import java.util.List;

/**
 * District list of the area selector: one checkbox per district, kept in step with the
 * AreaLayer's selected state.
 */
public final class AreaAdapter extends BaseListAdapter<AreaLayer> {
	/** per row: whether its checkbox shows */
	private List<Boolean> flags;

	/**
	 * flags must have at least as many entries as list, indexed by the same positions.
	 */
	public AreaAdapter(Context context, List<AreaLayer> list, List<Boolean> flags) {
		super(context, list);
		this.flags = flags;
	}

	@Override
	protected final View getView(View convertView, int position) {
		if (convertView == null) {
			convertView = layoutInflater.inflate(R.layout.item_area_select, null);
			CheckBox checkBox = (CheckBox) convertView.findViewById(R.id.cb_item_area_select);
			// The listener is attached once per inflated row and reads its target from the tag, so
			// a recycled row updates whichever item it currently shows.
			checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
				@Override
				public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
					((AreaLayer) buttonView.getTag()).setSelected(isChecked);
				}
			});
		}
		AreaLayer item = dataList.get(position);
		CheckBox checkBox = (CheckBox) convertView.findViewById(R.id.cb_item_area_select);
		// The tag is set before setChecked. Any listener call that setChecked triggers therefore
		// writes the item's own state back to itself, not to the row's previous item.
		checkBox.setTag(item);
		checkBox.setChecked(item.isSelected());
		checkBox.setVisibility(flags.get(position) ? View.VISIBLE : View.GONE);
		((TextView) convertView.findViewById(R.id.tv_area_name)).setText(item.areaName);
		return convertView;
	}
}
