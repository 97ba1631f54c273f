/*
 * Shows a three-page swipeable introduction with one indicator dot per page, and either a try-now
 * button or login and sign-up buttons, chosen by the "extra_login" intent extra. Swiping repaints
 * the dots in onPageSelected. Try-now goes straight to the main tabs. Login and sign-up open their
 * screens for a result with request codes 11 and 12, which onActivityResult turns into a move to
 * the main tabs or a plain finish. Each of these paths records the app version first, while Back
 * stores a check-update value of "0" and closes the guide.
 */
package com.solvivo.app.tudi.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.baidu.mobstat.StatService;
import com.solvivo.app.tudi.BaseActivity;
import com.solvivo.app.tudi.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppConfig;
import unnamed.DensityUtils;
import unnamed.PagerImageAdapter;

/**
 * 引导页
 */
public class GuiderActivity extends BaseActivity implements
		ViewPager.OnPageChangeListener, View.OnClickListener {
	/**
	 * 页面数量
	 */
	private static int pageCount = 3;
	/**
	 * 显示的图片
	 */
	private static int[] guideImages = { R.drawable.guider_v2_one,
			R.drawable.guider_v2_two, R.drawable.guider_v2_three };

	private ViewPager viewPager;
	private LinearLayout indicatorLayout;
	private PagerImageAdapter<ImageView> imageAdapter;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_guider);
		Button btnLoginIn = (Button) findViewById(R.id.btnLoginIn);
		Button btnSignUp = (Button) findViewById(R.id.btnSignUp);
		Button btnExpNow = (Button) findViewById(R.id.btnExpNow);
		btnLoginIn.setOnClickListener(this);
		btnSignUp.setOnClickListener(this);
		btnExpNow.setOnClickListener(this);
		Intent intent = getIntent();
		// A missing intent or a missing extra leaves -1, so the login and sign-up branch below is
		// shown.
		int login = -1;
		if (intent != null) {
			login = intent.getIntExtra("extra_login", -1);
		}
		// 值为100时只显示立即体验，否则显示登录和注册
		if (login == 100) {
			btnLoginIn.setVisibility(View.GONE);
			btnSignUp.setVisibility(View.GONE);
			btnExpNow.setVisibility(View.VISIBLE);
		} else {
			btnLoginIn.setVisibility(View.VISIBLE);
			btnSignUp.setVisibility(View.VISIBLE);
			btnExpNow.setVisibility(View.GONE);
		}

		viewPager = (ViewPager) findViewById(R.id.viewPager);
		indicatorLayout = (LinearLayout) findViewById(R.id.llIndicator);
		// The dot size is passed as raw 16 by 16 pixels, while the side margins are converted from
		// 8 dip, so at a density of 2 each dot gets 16 px of margin on both sides. The same params
		// object is shared by every dot.
		LinearLayout.LayoutParams dotLayoutParams = new LinearLayout.LayoutParams(16, 16);
		int dotMargin = DensityUtils.dipToPx(this, 8.0F);
		dotLayoutParams.setMargins(dotMargin, 0, dotMargin, 0);
		// Clearing first leaves exactly pageCount dots, so child i of indicatorLayout is always
		// the dot for page i, which onPageSelected relies on.
		indicatorLayout.removeAllViews();
		List<ImageView> pageViews = new ArrayList<ImageView>(pageCount);
		ImageView iView, indicatorDot;
		// Page i and dot i are built in the same pass so their indices match. guideImages must
		// have at least pageCount entries, or this loop throws ArrayIndexOutOfBoundsException.
		for (int i = 0; i < pageCount; i++) {
			iView = new ImageView(this);
			iView.setBackgroundResource(guideImages[i]);
			pageViews.add(iView);

			indicatorDot = new ImageView(this);
			// Only the first dot starts red, matching the pager's initial page 0.
			indicatorDot.setBackgroundResource(i == 0 ? R.drawable.shape_dot_red
					: R.drawable.shape_dot_gray);
			indicatorDot.setLayoutParams(dotLayoutParams);
			indicatorLayout.addView(indicatorDot);
		}
		imageAdapter = new PagerImageAdapter<ImageView>(pageViews);

		viewPager.setAdapter(imageAdapter);
		viewPager.setOnPageChangeListener(this);
	}

	/**
	 * These two callbacks are required by ViewPager.OnPageChangeListener and are left empty on
	 * purpose. Only page selection matters here.
	 */
	@Override
	public void onPageScrollStateChanged(int arg0) {
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
	}

	/**
	 * Repaints every dot instead of tracking the previous page: the dot at position turns red and
	 * the rest turn gray. For example, position 2 gives gray, gray, red.
	 */
	@Override
	public void onPageSelected(int position) {
		int drawableresId;
		for (int i = 0; i < pageCount; i++) {
			drawableresId = i == position ? R.drawable.shape_dot_red
					: R.drawable.shape_dot_gray;
			indicatorLayout.getChildAt(i).setBackgroundResource(drawableresId);
		}
	}

	/**
	 * Try-now leaves for good. Login and sign-up each log an analytics event and wait for a
	 * result, and their request codes 11 and 12 must match the cases in onActivityResult.
	 */
	@Override
	public void onClick(View v) {
		Intent intent = null;
		switch (v.getId()) {
		case R.id.btnExpNow:
			recordAppVersion();
			intent = new Intent(activityContext, MainTabActivity.class);
			startActivitySlide(intent);
			// Finishing removes the guide from the back stack, so Back from the main tabs does not
			// return here.
			finish();
			break;
		case R.id.btnLoginIn:
			// 百度统计(guide_loginclick) : 引导页登录按钮点击量
			StatService.onEvent(this, "guide_loginclick", "引导页登录按钮点击量");
			intent = new Intent(activityContext, UserLoginActivity.class);
			startActivityForResultSlide(intent, 11);
			break;
		case R.id.btnSignUp:
			// Uses the same analytics pattern as the login button, counted under its own event
			// key.
			StatService.onEvent(this, "guide_registeclick", "引导页注册按钮点击量");
			intent = new Intent(activityContext, UserRegisterActivity.class);
			startActivityForResultSlide(intent, 12);
			break;
		default:
			break;
		}
	}

	/**
	 * 保存版本号
	 * 
	 */
	private void recordAppVersion() {
		// Stores AppConfig.versionName under the "appversion" name and key. It is called on
		// try-now and on the OK results for request codes 11 and 12.
		app.getPrefs().savePreference("appversion", "appversion", AppConfig.versionName);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Any result other than RESULT_OK, such as the user backing out of login, leaves the guide
		// open so another button can be chosen.
		if (resultCode == Activity.RESULT_OK) {
			Intent intent = null;
			switch (requestCode) {
			case 11:
				recordAppVersion();
				intent = new Intent(activityContext, MainTabActivity.class);
				// Only the login path passes "switchid" 0; the try-now path starts the main tabs
				// without it.
				intent.putExtra("switchid", 0);
				startActivitySlide(intent);
				finish();
				break;
			case 12:
				// Registration has already opened the main tabs on the user tab.
				recordAppVersion();
				finish();
				break;
			// An OK result for any other request code just closes the guide, without recording the
			// version.
			default:
				finish();
				break;
			}
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The search key is consumed and ignored.
		if (KeyEvent.KEYCODE_SEARCH == keyCode) {
			return true;
		} else if (KeyEvent.KEYCODE_BACK == keyCode) {
			// Acting only when the repeat count is 0 means holding Back finishes once, not once
			// per key repeat. The value "0" goes through saveCheckUpdate, the same call
			// IndexActivity uses to store "1" after its update check.
			if (event.getRepeatCount() == 0) {
				app.getPrefs().saveCheckUpdate("0");
				finish();
			}
			// Returns true even for repeats, so the default Back handling never runs on this
			// screen.
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	
}
