/*
 * Collects dialog settings through chained setters and turns them into a ThemedDialog in create(),
 * which inflates a frame layout and fills in the icon, title, buttons and body from whatever has
 * been set. Button clicks go through PositiveButtonListener or NegativeButtonListener, which hold
 * this builder and the dialog. Setters may be called in any order, but only values set before
 * create() reach the dialog.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solvivo.app.tudi.R;

public final class AlertDialogBuilder 
{
	public AlertDialogBuilder(Context context)
	{
		this.context = context;
		// The dialog can be cancelled unless a caller clears this flag before create().
		cancelable = true;
	}

	public Context context;
	public boolean cancelable;
	/**
	 * These are package-private so the click adapters can reach them; PositiveButtonListener reads
	 * its field only when clicked, so a later change on the builder still takes effect.
	 */
	DialogInterface.OnClickListener positiveListener;
	DialogInterface.OnClickListener negativeListener;
	public String title;
	/**
	 * Null means no icon; the image view then keeps the visibility given by the layout.
	 */
	private Integer iconResId;
	public String message;
	public View customView;
	private String positiveText;
	private String negativeText;

	public final AlertDialogBuilder setTitle(int titleId)
	{
		this.title = (String)this.context.getText(titleId);
		return this;
	}

	public final AlertDialogBuilder setAlertIcon()
	{
		this.iconResId = R.drawable.dialog_alert_icon;
		return this;
	}

	public final AlertDialogBuilder setPositiveButton(int textId, DialogInterface.OnClickListener positiveListener)
	{
	    this.positiveText = ((String)this.context.getText(textId));
	    this.positiveListener = positiveListener;
	    return this;
	}

	public final AlertDialogBuilder setPositiveButton(String positiveText, DialogInterface.OnClickListener positiveListener)
	{
	    this.positiveText = positiveText;
	    this.positiveListener = positiveListener;
	    return this;
	}

	public final AlertDialogBuilder setNegativeButton(int textId, DialogInterface.OnClickListener negativeListener)
	{
	    this.negativeText = ((String)this.context.getText(textId));
	    this.negativeListener = negativeListener;
	    return this;
	}

	public final AlertDialogBuilder setNegativeButton(String negativeText, DialogInterface.OnClickListener negativeListener)
	{
	    this.negativeText = negativeText;
	    this.negativeListener = negativeListener;
	    return this;
	}


	/**
	 * The button area depends on which texts are set. Both texts use the two-button row, one text
	 * uses the single-button row, and no text hides both rows.
	 */
	public final ThemedDialog create()
	{
		LayoutInflater layoutInflater = (LayoutInflater)this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		ThemedDialog dialog = new ThemedDialog(context);
		View dialogView = layoutInflater.inflate(R.layout.dialog_frame, null);
		dialog.setContentView(dialogView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
	    ImageView icon = (ImageView)dialogView.findViewById(R.id.iv_icon);
		if (iconResId != null) {
	    	icon.setImageResource(iconResId);
	    	icon.setVisibility(View.VISIBLE);
	    }
	    ((TextView)(dialogView.findViewById(R.id.tv_title))).setText(this.title);
	    ((ViewGroup)(dialogView.findViewById(R.id.ll_viewgroup))).addView(layoutInflater.inflate(R.layout.dialog_content, null));
	    Button positiveButton;
    	Button negativeButton;
	    // A button gets a click adapter only when its listener is non-null; otherwise this method
	    // attaches no click handler to it.
	    if (positiveText != null && negativeText != null) {
	    	positiveButton = (Button)dialogView.findViewById(R.id.btn_ok);
	    	positiveButton.setText(positiveText);
	    	if (positiveListener != null)
	    		positiveButton.setOnClickListener(new PositiveButtonListener(this, dialog));
	    	negativeButton = (Button)dialogView.findViewById(R.id.btn_cancel);
	    	negativeButton.setText(negativeText);
	    	if (negativeListener != null) {
	    		negativeButton.setOnClickListener(new NegativeButtonListener(this, dialog));
	    	}
	    } else {
	    	if (positiveText == null && negativeText == null) {
	    		dialogView.findViewById(R.id.ll_two_button).setVisibility(View.GONE);
	    		dialogView.findViewById(R.id.ll_one_button).setVisibility(View.GONE);
	    	} else {
	    		dialogView.findViewById(R.id.ll_two_button).setVisibility(View.GONE);
	    		dialogView.findViewById(R.id.ll_one_button).setVisibility(View.VISIBLE);
	    		Button oneButton = (Button)dialogView.findViewById(R.id.btn_one);
	    		// With only one text set, that text labels the single button.
	    		if (positiveText != null) {
	    			oneButton.setText(positiveText);
	    		} else if (negativeText != null) {
	    			oneButton.setText(negativeText);
	    		}
	    		// The positive listener is checked first, even if only the negative text was
	    		// given. For example, a positive listener plus only a negative text gives a button
	    		// labelled with the negative text whose click reports BUTTON_POSITIVE.
	    		if (positiveListener != null)
	    			oneButton.setOnClickListener(new PositiveButtonListener(this, dialog));
	    		else if (negativeListener != null) {
	    			oneButton.setOnClickListener(new NegativeButtonListener(this, dialog));
	    		}
	    	}
	    }

	    // A message takes precedence: customView is used only when message is null, and it then
	    // replaces every existing child of the body layout.
	    if (message != null) {
	    	((TextView)dialogView.findViewById(R.id.tv_message)).setText(message);
	    } else if (customView != null) {
	    	LinearLayout customLayout = (LinearLayout)dialogView.findViewById(R.id.ll_body);
	    	customLayout.removeAllViews();
	    	LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
	    			LinearLayout.LayoutParams.WRAP_CONTENT);
	    	// setMargins takes raw pixels, so this is a 10-pixel top margin whatever the screen
	    	// density.
	    	layoutParams.setMargins(0, 10, 0, 0);
	    	customLayout.addView(customView, layoutParams);
	    }
	    dialog.setContentView(dialogView);
		// Applied last, so the flag held by the builder at create() time decides whether the
		// returned dialog can be cancelled.
		dialog.setCancelable(cancelable);
	    return dialog;
	}
}
