/*
 * Caches each row's name TextView in its tag so ChooseItemAdapter skips findViewById when
 * recycling.
 */
package unnamed;

import android.widget.TextView;

final class ViewHolder {
    public TextView nameText;
}
