/*
 * Adapts a view click to the builder's positive DialogInterface listener, passing the built dialog
 * and BUTTON_POSITIVE as the button id.
 */
package unnamed;

import android.content.DialogInterface;
import android.view.View;

final class PositiveButtonListener implements View.OnClickListener {

	PositiveButtonListener(AlertDialogBuilder builder, ThemedDialog dialog)
	{
		this.builder = builder;
		this.dialog = dialog;
	}

	final AlertDialogBuilder builder;
	final ThemedDialog dialog;

	@Override
	public final void onClick(View v)
	{
		builder.positiveListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
	}
}
