/*
 * List adapter over Sift filters with an optional check box per row. The constructor fixes single-
 * or multi-select mode and fills per-position maps. getView binds each row's name, check state and
 * check box visibility. Each Sift holds its own selection flag, written by SiftCheckListener,
 * while SiftClickListener keeps selectedItems in step in multi-select mode.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.solvivo.app.entity.Sift;
import com.solvivo.app.tudi.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class SiftAdapter extends BaseListAdapter<Sift> {
    private ArrayList<Integer> selectedPositions = new ArrayList();
    /**
     * Filled and emptied by SiftClickListener as check boxes are clicked in multi-select mode.
     */
    public ArrayList<Sift> selectedItems = new ArrayList();
    public boolean multiSelect = false;
    /**
     * Filled only in the constructor, with one entry per item then present. getView unboxes
     * visibilityMap.get(position), so every position it binds must have an entry.
     */
    public HashMap<Integer, Integer> visibilityMap;
    public HashMap<Integer, Boolean> checkedMap;

    public SiftAdapter(Context context, List<Sift> items, boolean multi) {
        super(context, items);
        this.multiSelect = multi;
        this.initState(items);
    }

    // Check boxes are shown only in multi-select mode.
    private void initState(List<Sift> items) {
        this.visibilityMap = new HashMap();
        this.checkedMap = new HashMap();
        int i;
        if (this.multiSelect) {
            for (i = 0; i < items.size(); ++i) {
                this.checkedMap.put(Integer.valueOf(i), Boolean.valueOf(false));
                this.visibilityMap.put(Integer.valueOf(i), Integer.valueOf(View.VISIBLE));
            }
        } else {
            for (i = 0; i < items.size(); ++i) {
                this.checkedMap.put(Integer.valueOf(i), Boolean.valueOf(false));
                this.visibilityMap.put(Integer.valueOf(i), Integer.valueOf(View.GONE));
            }
        }

    }

    @Override
    protected final View getView(View convertView, int position) {
        SiftHolder holder;
        Sift sift = list.get(position);
        if (convertView == null) {
            holder = new SiftHolder(this);
            convertView = inflater.inflate(R.layout.list_item, null);
            holder.nameView = ((TextView) convertView.findViewById(R.id.tv));
            holder.checkBox = ((CheckBox) convertView.findViewById(R.id.cb_item_select));
            holder.checkBox.setOnCheckedChangeListener(new SiftCheckListener(this, holder));
            // This listener is set again with the current position whenever the view is recycled
            // for another row.
            holder.checkBox.setOnClickListener(new SiftClickListener(this, holder, position));
            convertView.setTag(holder);
            holder.checkBox.setTag(sift);
        } else {
            holder = (SiftHolder) convertView.getTag();
            holder.checkBox.setOnClickListener(new SiftClickListener(this, holder, position));
            holder.checkBox.setTag(sift);
        }

        holder.nameView.setText(sift.toString());
        // The tag is updated to this row's Sift before setChecked, because setChecked fires
        // SiftCheckListener, which writes into whatever Sift the tag holds. Done the other way
        // round, the previous row's Sift would take this row's state.
        holder.checkBox.setChecked(sift.isSelected());
        holder.checkBox.setVisibility(this.visibilityMap.get(position));
        return convertView;
    }

}
