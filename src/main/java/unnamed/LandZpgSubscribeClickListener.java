package unnamed;

import android.content.DialogInterface;
import android.content.Intent;

import com.solvivo.app.tudi.activity.LandZpgActivity;
import com.solvivo.app.tudi.activity.SubscriptionSetActivity;

public final class LandZpgSubscribeClickListener implements
		DialogInterface.OnClickListener {
	public LandZpgSubscribeClickListener(LandZpgActivity activity) {
		this.activity = activity;
	}

	public final void onClick(DialogInterface dialoginterface, int i) {
		Intent intent = new Intent(LandZpgActivity.getSubscribeContext(activity),
				SubscriptionSetActivity.class);
		intent.putExtra("sift", activity.sift);
		// Throws NumberFormatException if the filter type is not an integer.
		intent.putExtra("type", Integer.parseInt(activity.sift.type));
		LandZpgActivity.openKeywordSearch(activity, intent);
		// Dismissed after the subscription screen is started.
		dialoginterface.dismiss();
	}

	final LandZpgActivity activity;
}
