/*
 * Closes the land screen's popup when the bound view is tapped.
 */
package unnamed;

import android.view.View;

import com.solvivo.app.tudi.activity.ChoiceNessLandActivity;

public final class DismissDialogClickListener
        implements View.OnClickListener {
    final ChoiceNessLandActivity activity;

    public DismissDialogClickListener(ChoiceNessLandActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        ChoiceNessLandActivity.getPopup(activity).dismiss();
    }
}
