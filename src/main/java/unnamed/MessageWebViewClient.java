/*
 * WebView client for the message detail page. Every override delegates to WebViewClient, so URL
 * handling, page start and finish, and error reporting keep the platform defaults; the stored
 * activity is not used.
 */
package unnamed;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.solvivo.app.tudi.activity.MessageInfoActivity;

public final class MessageWebViewClient extends WebViewClient {

	final MessageInfoActivity activity;

	public MessageWebViewClient(final MessageInfoActivity activity) {
		this.activity = activity;
	}

	public final boolean shouldOverrideUrlLoading(final WebView view, String url) {
		return super.shouldOverrideUrlLoading(view, url);
	}

	public final void onPageStarted(final WebView view, final String url, final Bitmap favicon) {
		super.onPageStarted(view, url, favicon);
	}

	public final void onPageFinished(final WebView view, final String url) {
		super.onPageFinished(view, url);
	}

	public final void onReceivedError(final WebView view, final int errorCode, final String description,
			final String failingUrl) {
		super.onReceivedError(view, errorCode, description, failingUrl);
	}
}
