/*
 * Drives WXEntryActivity the way WeChat reaches it: by the component name
 * com.solvivo.app.tudi.wxapi.WXEntryActivity, with the request kind added as an intent extra that
 * the share SDK's handler reads. fromWeChat first checks that this name resolves to the real class
 * through the manifest alias. A get-message request must launch MainSplashActivity and finish. A
 * show-message request must toast the ext info it carries.
 */
package com.solvivo.app.tudi.activity.wxapi;

import static com.solvivo.app.tudi.TestSupport.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;

import com.solvivo.app.tudi.activity.MainSplashActivity;

import cn.sharesdk.wechat.utils.WechatHandlerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** WeChat's calls into the app, at the name WeChat uses (the manifest's alias). */
@RunWith(RobolectricTestRunner.class)
public class WXEntryActivityTest {

	private static Intent fromWeChat(int request) {
		Intent intent = new Intent().setComponent(new ComponentName(RuntimeEnvironment.getApplication(),
				"com.solvivo.app.tudi.wxapi.WXEntryActivity"));
		// The test fails here, before any activity starts, if the alias no longer resolves to
		// WXEntryActivity.
		assertEquals(WXEntryActivity.class.getName(), RuntimeEnvironment.getApplication().getPackageManager()
				.resolveActivity(intent, 0).activityInfo.targetActivity);
		return intent.putExtra(WechatHandlerActivity.EXTRA_REQUEST, request);
	}

	@Test
	public void openRequestStartsTheAppAndShowRequestToastsItsInfo() {
		WXEntryActivity open = start(WXEntryActivity.class, fromWeChat(WechatHandlerActivity.REQ_GET_MESSAGE));
		Intent launch = shadowOf(open).getNextStartedActivity();
		assertEquals(MainSplashActivity.class.getName(), launch.getComponent().getClassName());
		assertTrue(open.isFinishing());

		// The handler wraps this extra in a WXAppExtendObject's extInfo, so the toast must show it
		// unchanged.
		start(WXEntryActivity.class, fromWeChat(WechatHandlerActivity.REQ_SHOW_MESSAGE)
				.putExtra(WechatHandlerActivity.EXTRA_EXT_INFO, "land=1001"));
		assertEquals("land=1001", ShadowToast.getTextOfLatestToast());
	}
}
