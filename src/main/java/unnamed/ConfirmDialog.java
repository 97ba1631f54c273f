/*
 * A two-button dialog whose button labels come from the caller and whose clicks are forwarded to a
 * DialogCallback.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;

import com.solvivo.app.tudi.R;

/**
 * 确认对话框：确认调用onConfirm，取消调用onCancel
 */
public class ConfirmDialog extends Dialog implements View.OnClickListener {
	private final DialogCallback callback;

	public ConfirmDialog(Context context, String okText, String cancelText, DialogCallback callback) {
		super(context, R.style.Theme_Light_ProcessDialog_Blue);
		this.callback = callback;
		setContentView(R.layout.confirm_dialog);
		Button ok = (Button) findViewById(R.id.btn_confirm_ok);
		Button cancel = (Button) findViewById(R.id.btn_confirm_cancel);
		ok.setText(okText);
		cancel.setText(cancelText);
		ok.setOnClickListener(this);
		cancel.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Any click other than OK, that is the cancel button, goes to onCancel with this dialog.
		// Neither branch dismisses the dialog here.
		if (v.getId() == R.id.btn_confirm_ok) {
			callback.onConfirm();
		} else {
			callback.onCancel(this);
		}
	}
}
