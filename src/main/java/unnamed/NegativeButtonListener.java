package unnamed;

import android.content.DialogInterface;
import android.view.View;

/**
 * Forwards a click on the negative button to the builder's negative listener.
 */
final class NegativeButtonListener implements View.OnClickListener {

	NegativeButtonListener(AlertDialogBuilder builder, ThemedDialog dialog)
	{
		this.builder = builder;
		this.dialog = dialog;
	}

	final AlertDialogBuilder builder;
	final ThemedDialog dialog;

	@Override
	public final void onClick(View v)
	{
		// negativeListener must be set before a click. The dialog is not dismissed here.
		builder.negativeListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
	}
}
