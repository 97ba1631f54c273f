/*
 * A clickable span that opens its text as an address in a viewing activity, using the about
 * screen's `startActivitySlide`.
 */
package com.solvivo.app.tudi.activity;

import android.content.Intent;
import android.net.Uri;
import android.text.style.URLSpan;
import android.view.View;

/**
 * 点击后打开链接地址
 * 
 */
class WebSpan extends URLSpan {
	final AboutActivity activity;
	public WebSpan(AboutActivity activity,String url) {
		super(url);
		this.activity=activity;
	}

	@Override
	public void onClick(View widget) {
		// The matched text is parsed as it stands, so an address without a scheme reaches the
		// intent unchanged.
		Uri uri = Uri.parse(getURL());
		Intent intent = new Intent(Intent.ACTION_VIEW, uri);
		activity.startActivitySlide(intent);

	}
}
