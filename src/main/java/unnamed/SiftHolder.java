/*
 * Holds the name view and check box of one filter row; both listeners reach the check box through
 * it.
 */
package unnamed;

import android.widget.CheckBox;
import android.widget.TextView;

public final class SiftHolder {
	final SiftAdapter owner;
	TextView nameView;
	CheckBox checkBox;

	public SiftHolder(SiftAdapter adapter) {
		owner = adapter;
	}

}
