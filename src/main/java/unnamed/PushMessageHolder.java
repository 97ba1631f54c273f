/*
 * Caches the title and date views of one PushMessageAdapter row.
 */
package unnamed;

import android.widget.TextView;

public final class PushMessageHolder {
	
	final PushMessageAdapter adapter;
	TextView titleView;
	TextView dateView;

	public PushMessageHolder(PushMessageAdapter messageAdapter) {
		this.adapter = messageAdapter;
	}

}
