/*
 * Copies a check box's state into the Sift stored in its tag, so one listener per row view follows
 * whichever item that view currently shows.
 */
package unnamed;

import android.widget.CompoundButton;

import com.solvivo.app.entity.Sift;

final class SiftCheckListener implements CompoundButton.OnCheckedChangeListener {
    final SiftAdapter owner;
    final SiftHolder holder;

    SiftCheckListener(SiftAdapter mSiftAdapter, SiftHolder mSiftHolder) {
        owner = mSiftAdapter;
        holder = mSiftHolder;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        ((Sift) holder.checkBox.getTag()).setSelected(buttonView.isChecked());
        return;
    }
}
