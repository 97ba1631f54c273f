/*
 * Dialog that is always created with the app's light dialog theme.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;

import com.solvivo.app.tudi.R;

public final class ThemedDialog extends Dialog {
	public ThemedDialog(Context context)
	{
	    super(context, R.style.Theme_Light_Dialog);
	}
}
