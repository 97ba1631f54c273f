/*
 * Receives ConfirmDialog clicks; onCancel gets the dialog so the handler can close it.
 */
package unnamed;

import android.app.Dialog;

/**
 * 确认对话框回调
 */
public interface DialogCallback {
	void onConfirm();

	void onCancel(Dialog dialog);
}
