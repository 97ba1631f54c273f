/*
 * Dismisses the activity's sub popup when the view is clicked; the clicked view itself is not
 * read.
 */
package unnamed;

import android.view.View;

import com.solvivo.app.tudi.activity.LandZpgActivity;

public final class LandZpgCloseClickListener implements View.OnClickListener {
	public LandZpgCloseClickListener(LandZpgActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View view) {
		LandZpgActivity.getSubPopup(activity).dismiss();
	}

	final LandZpgActivity activity;
}
