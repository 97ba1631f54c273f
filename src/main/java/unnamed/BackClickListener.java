/*
 * Click handler that closes the keyword search screen by finishing its activity, without setting a
 * result.
 */
package unnamed;

import android.view.View;

import com.solvivo.app.tudi.activity.LandKeySearchActivity;

public final class BackClickListener implements View.OnClickListener {
    final LandKeySearchActivity activity;

    public BackClickListener(final LandKeySearchActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(final View view) {
        this.activity.finish();
    }
}
