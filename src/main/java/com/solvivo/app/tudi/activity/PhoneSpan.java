/*
 * A clickable span that opens the phone dialer with the span's text as the number.
 */
package com.solvivo.app.tudi.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.style.URLSpan;
import android.view.View;

import unnamed.StringUtils;

/**
 * 点击后拨打链接中的电话号码
 * 
 */
class PhoneSpan extends URLSpan {
	final AboutActivity activity;
	public PhoneSpan(AboutActivity activity,String url) {
		super(url);
		this.activity=activity;
	}

	@Override
	public void onClick(View widget) {
		String phoneNum = getURL();
		Context context = activity.activityContext;
	    // An empty match is ignored. `ACTION_DIAL` only fills in the dialer and does not place the
	    // call.
	    if(!StringUtils.isEmpty(phoneNum)){
			context.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNum)));
		}
	}
}
