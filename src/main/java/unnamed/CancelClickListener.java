/*
 * Click handler that closes the keyword search screen by finishing its activity, without setting a
 * result.
 */
package unnamed;

import android.view.View;

import com.solvivo.app.tudi.activity.LandKeySearchActivity;

public final class CancelClickListener implements View.OnClickListener {
    final LandKeySearchActivity activity;

    public CancelClickListener(final LandKeySearchActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(final View view) {
        this.activity.finish();
    }
}
