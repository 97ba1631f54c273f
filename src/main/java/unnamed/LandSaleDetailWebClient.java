/*
 * WebView client that ties the detail activity's loading dialog to page loading: the dialog is
 * shown when a page starts loading and dismissed when it finishes. The superclass handling runs
 * first in both callbacks.
 */
package unnamed;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.solvivo.app.tudi.activity.LandSaleDetailActivity;

public final class LandSaleDetailWebClient extends WebViewClient {

	public LandSaleDetailWebClient(LandSaleDetailActivity activity) {
		this.activity = activity;
	}

	public final void onPageStarted(WebView webview, String s, Bitmap bitmap) {
		super.onPageStarted(webview, s, bitmap);
		LandSaleDetailActivity.getLoadingDialog(activity).show();
	}

	public final void onPageFinished(WebView webview, String s) {
		super.onPageFinished(webview, s);
		LandSaleDetailActivity.getLoadingDialog(activity).dismiss();
	}

	final LandSaleDetailActivity activity;

}
