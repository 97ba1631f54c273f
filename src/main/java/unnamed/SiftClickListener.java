/*
 * Keeps SiftAdapter.selectedItems in step with clicks on a row's check box in multi-select mode.
 * In single-select mode a click changes nothing here.
 */
package unnamed;

import android.view.View;

import com.solvivo.app.entity.Sift;

final class SiftClickListener implements View.OnClickListener {

    final SiftAdapter owner;
    final SiftHolder holder;
    final int position;

    SiftClickListener(SiftAdapter mSiftAdapter, SiftHolder mSiftHolder,
                      int position) {
        owner = mSiftAdapter;
        holder = mSiftHolder;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        if (owner.multiSelect) {
            // CompoundButton toggles itself before calling the click listener, so isChecked
            // already gives the new state. add appends without a membership check, and remove
            // drops the first equal entry.
            if (holder.checkBox.isChecked()) {
                holder.checkBox.setChecked(true);
                owner.selectedItems
                        .add((Sift) owner.list.get(position));
            } else {
                holder.checkBox.setChecked(false);
                owner.selectedItems
                        .remove(owner.list.get(position));
            }
        }
    }

}
