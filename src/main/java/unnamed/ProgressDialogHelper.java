/*
 * Delegates to CommonUtils.showProcessDialog and returns the dialog it shows.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;

/**
 * 显示加载对话框
 */
public final class ProgressDialogHelper {

	public static Dialog showProcessDialog(Context context) {
		return CommonUtils.showProcessDialog(context);
	}
}
