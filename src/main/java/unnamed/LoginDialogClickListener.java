/*
 * Dialog button handler that opens UserLoginActivity for a result from the land details screen and
 * then closes the dialog.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;

import com.solvivo.app.tudi.activity.LandDetailsNewActivity;
import com.solvivo.app.tudi.activity.UserLoginActivity;

public final class LoginDialogClickListener implements DialogInterface.OnClickListener
{
    final LandDetailsNewActivity activity;


    public LoginDialogClickListener(LandDetailsNewActivity activity)
    {
        super();
        this.activity = activity;
    }


    @Override
    public final void onClick(DialogInterface dialog, int which)
    {
        final Intent intent = new Intent(LandDetailsNewActivity.getContext(this.activity),
                UserLoginActivity.class);
        // Request code 5 is the one the activity reloads on in onActivityResult.
        this.activity.startActivityForResult(intent, 5);
        // The dialog is closed after the login screen has been started, whichever button was
        // pressed.
        dialog.dismiss();
    }

}
