/*
 * Ties the advert screen's loading dialog to page loading in its WebView: the dialog is shown each
 * time a page starts loading and dismissed when a page finishes, both times fetched through a
 * static accessor on the activity.
 */
package unnamed;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.solvivo.app.tudi.activity.AdvertInfoActivity;

public final class AdvertWebViewClient extends WebViewClient {
   final AdvertInfoActivity activity;

   public AdvertWebViewClient(AdvertInfoActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onPageStarted(WebView view, String url, Bitmap favicon) {
      super.onPageStarted(view, url, favicon);
      AdvertInfoActivity.getLoadingDialog(this.activity).show();
   }

   @Override
   public final void onPageFinished(WebView view, String url) {
      super.onPageFinished(view, url);
      AdvertInfoActivity.getLoadingDialog(this.activity).dismiss();
   }
}
