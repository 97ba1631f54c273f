/*
 * Dialog button handler that closes the dialog it is attached to.
 */
package unnamed;

import android.content.DialogInterface;

import com.solvivo.app.tudi.activity.LandDetailsNewActivity;

/** <p>Title: DialogDismissListener.java</p> 
* <p>Description: DialogDismissListener</p> 
 */
public final class DialogDismissListener implements DialogInterface.OnClickListener
{
    final LandDetailsNewActivity activity;


    public DialogDismissListener(LandDetailsNewActivity activity)
    {
        super();
        this.activity = activity;
    }


    @Override
    public final void onClick(DialogInterface dialog, int which)
    {
        // The which argument is not read, so every button gets the same behaviour.
        dialog.dismiss();
    }

}
