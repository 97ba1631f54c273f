package unnamed;

import android.view.View;

/**
 * Forwards a click on the single button to the builder's negative listener.
 */
final class OneButtonNegativeListener implements View.OnClickListener {

	OneButtonNegativeListener(AlertDialogBuilder builder, ThemedDialog dialog)
	{
		this.builder = builder;
		this.dialog = dialog;
	}

	final AlertDialogBuilder builder;
	final ThemedDialog dialog;

	@Override
	public final void onClick(View v)
	{
		// -2 is DialogInterface.BUTTON_NEGATIVE.
		builder.negativeListener.onClick(dialog, -2);
	}
}
