/*
 * Builds the about screen from the static text in the layout. The first nine characters are
 * colored red. Every phone number and web address found by the platform's `Patterns` matchers is
 * wrapped in a clickable `PhoneSpan` or `WebSpan`. The version line shows
 * `AppConstants.appVersion` followed by " (Android)".
 */
package com.solvivo.app.tudi.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.util.Patterns;
import android.widget.TextView;

import java.util.regex.Matcher;

import com.solvivo.app.tudi.BaseActivity;
import com.solvivo.app.tudi.R;

import unnamed.AppConstants;
import unnamed.ResourceImageGetter;

public class AboutActivity extends BaseActivity {
	private TextView aboutText;
	private TextView versionText;

	Html.ImageGetter imageGetter = new ResourceImageGetter(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setupLayout(R.layout.about, 1);
		showMessageWithAction("返回", "关于我们", "", "");
		aboutText = (TextView) findViewById(R.id.tv_about1);

		String text = aboutText.getText().toString();

		SpannableString ss = new SpannableString(text);

		// The layout text must be at least nine characters long, since `setSpan` rejects an end
		// past the text length.
		ss.setSpan(new ForegroundColorSpan(Color.RED), 0, 9,
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		// 电话号码和网址点击后拨号或打开网页
		Matcher phone = Patterns.PHONE.matcher(text);
		// Each match gets its own span over exactly the matched range, so a text with two numbers
		// yields two independent dial targets.
		while (phone.find()) {
			ss.setSpan(new PhoneSpan(this, phone.group()), phone.start(), phone.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
		Matcher web = Patterns.WEB_URL.matcher(text);
		while (web.find()) {
			ss.setSpan(new WebSpan(this, web.group()), web.start(), web.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
		// Without `LinkMovementMethod` the view would not pass touches to the spans, and none of
		// the links could be clicked.
		aboutText.setMovementMethod(LinkMovementMethod.getInstance());
		aboutText.setText(ss);

		versionText = (TextView) findViewById(R.id.tv_version);
		versionText.setText(AppConstants.appVersion + " (Android)");
	}
}
