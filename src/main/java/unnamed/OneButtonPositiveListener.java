package unnamed;

import android.view.View;

/**
 * Forwards a click on the single button to the builder's positive listener.
 */
final class OneButtonPositiveListener implements View.OnClickListener {

	OneButtonPositiveListener(AlertDialogBuilder builder, ThemedDialog dialog)
	{
		this.builder = builder;
		this.dialog = dialog;
	}

	final AlertDialogBuilder builder;
	final ThemedDialog dialog;

	@Override
	public final void onClick(View v)
	{
		// -1 is DialogInterface.BUTTON_POSITIVE.
		builder.positiveListener.onClick(dialog, -1);
	}
}
