/*
 * Click handler that dismisses the popup window it was built with, without touching the activity's
 * sift.
 */
package unnamed;

import android.view.View;
import android.widget.PopupWindow;

import com.solvivo.app.tudi.activity.SearchActivity;

public final class PopupCancelClickListener implements View.OnClickListener {
	final SearchActivity activity;
	final PopupWindow popup;

	public PopupCancelClickListener(SearchActivity activity, PopupWindow popup) {
		this.activity = activity;
		this.popup = popup;
	}

	@Override
	public final void onClick(View arg0) {
		this.popup.dismiss();
	}
}
