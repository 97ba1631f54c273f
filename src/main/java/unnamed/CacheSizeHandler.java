/*
 * Shows the cache size, received as msg.what in kilobytes, on the activity's size text.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.widget.TextView;

import com.solvivo.app.tudi.activity.MoreActivity;

public final class CacheSizeHandler extends Handler {

	final MoreActivity activity;

	public CacheSizeHandler(final MoreActivity activity) {
		this.activity = activity;
	}

	public final void handleMessage(final Message msg) {
		// Above 1024 KB the value is shown in whole megabytes, so 3000 gives 2MB; 0 to 1024 is
		// shown in KB, and negative values leave the text unchanged.
		if (msg.what > 1024) {
			final TextView textView = MoreActivity.getCacheSizeText(this.activity);
			final String sb = msg.what / 1024 + "MB";
			textView.setText(sb);
		} else if (msg.what >= 0) {
			final TextView textView2 = MoreActivity.getCacheSizeText(this.activity);
			final String sb2 = msg.what + "KB";
			textView2.setText(sb2);
		}
	}
}
