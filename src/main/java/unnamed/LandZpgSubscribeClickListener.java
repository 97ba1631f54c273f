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
		// The list's own type; sift.type is empty when no keyword was saved or after a type switch.
		intent.putExtra("type", LandZpgActivity.getCurrentFlag(activity));
		LandZpgActivity.openKeywordSearch(activity, intent);
		// Dismissed after the subscription screen is started.
		dialoginterface.dismiss();
	}

	final LandZpgActivity activity;
}
