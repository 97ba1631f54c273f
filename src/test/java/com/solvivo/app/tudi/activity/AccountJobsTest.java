/*
 * Drives the account screens end to end under Robolectric by typing into fields and clicking
 * views. It then reads back toasts, started intents, the login flag on MyApplication and the
 * values kept in AppPrefs. Steps that reach the server finish asynchronously, so they go through
 * waitFor or waitForToast, while local validation toasts are read at once. The password tests
 * expect a server account 13800138000 with password 123456 and user id 1. Registration and reset
 * take a fresh number from newMobile so they do not reuse an earlier run's account.
 */
package com.solvivo.app.tudi.activity;

import static com.solvivo.app.tudi.TestSupport.buildInTab;
import static com.solvivo.app.tudi.TestSupport.click;
import static com.solvivo.app.tudi.TestSupport.logIn;
import static com.solvivo.app.tudi.TestSupport.newMobile;
import static com.solvivo.app.tudi.TestSupport.register;
import static com.solvivo.app.tudi.TestSupport.smsCode;
import static com.solvivo.app.tudi.TestSupport.start;
import static com.solvivo.app.tudi.TestSupport.started;
import static com.solvivo.app.tudi.TestSupport.startedClass;
import static com.solvivo.app.tudi.TestSupport.text;
import static com.solvivo.app.tudi.TestSupport.toast;
import static com.solvivo.app.tudi.TestSupport.waitFor;
import static com.solvivo.app.tudi.TestSupport.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.solvivo.app.tudi.MyApplication;
import com.solvivo.app.tudi.R;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import unnamed.ApiRequests;
import unnamed.AppPrefs;

/** Login, register, code login, password reset, the user tab and the account page (against the API server). */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {

	/**
	 * Sets the field's text directly, without key events.
	 */
	private static void type(Activity a, int id, String text) {
		((EditText) a.findViewById(id)).setText(text);
	}

	@Test
	public void passwordLoginChecksInputSavesTheUserAndReturnsOk() {
		UserLoginActivity a = start(UserLoginActivity.class);
		click(a, R.id.btn_login_tologin);
		// With nothing typed, the empty-account check fires before the length or password checks.
		assertEquals("请输入您的手机号", toast());
		type(a, R.id.et_login_account, "1380013800");
		click(a, R.id.btn_login_tologin);
		// Ten digits fails the 11-character length check.
		assertEquals("手机号格式错误", toast());
		type(a, R.id.et_login_account, "13800138000");
		click(a, R.id.btn_login_tologin);
		assertEquals("密码为空", toast());

		type(a, R.id.et_login_password, "wrong1");
		click(a, R.id.btn_login_tologin);
		// The wrong password passes the local checks, so the task runs and this toast comes back
		// only after the server replies.
		waitForToast("密码错误");
		// After a failed login the screen stays open and the app is still logged out.
		assertFalse(a.isFinishing());
		assertFalse(MyApplication.getInstance().isLogin);

		type(a, R.id.et_login_password, "123456");
		click(a, R.id.btn_login_tologin);
		// The wait ends once the success path has called finish on the screen.
		waitFor("the screen to close", a::isFinishing);
		assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
		assertTrue(MyApplication.getInstance().isLogin);
		AppPrefs prefs = new AppPrefs(a);
		assertEquals("1", prefs.getUserId());
		assertEquals("13800138000", prefs.getPhoneNumber());
		// The preference holds the marker "1", not the typed password "123456".
		assertEquals("1", prefs.getPreference("userInfoData", "password"));

		// the account page shows the masked number, and a password is now set
		MyCountActivity count = start(MyCountActivity.class);
		// The account page masks the middle four digits, so 13800138000 becomes 138****8000.
		assertEquals("138****8000", text(count, R.id.tv_my_count_mobile));
		assertEquals("修改", text(count, R.id.tv_my_count_password));
		click(count, R.id.tv_my_count_password);
		Intent reset = started(count);
		assertEquals(ResetPassWordActivity.class.getName(), reset.getComponent().getClassName());
		// The from extra tells the reset page that it was opened from the account page.
		assertEquals("MyCountActivity", reset.getStringExtra("from"));
		ResetPassWordActivity r = start(ResetPassWordActivity.class, reset);
		// The reset page prefills the same masked number it was handed.
		assertEquals("138****8000", ((EditText) r.findViewById(R.id.et_reset_password_username)).getText().toString());
	}

	@Test
	public void loginLeadsToCodeLoginForgottenPasswordAndRegister() {
		UserLoginActivity a = start(UserLoginActivity.class);
		type(a, R.id.et_login_account, "13800138000");
		click(a, R.id.tv_login_use_seccode);
		// The intent the login screen launched is kept so that its phonenumber extra can be
		// replayed into the code screen below.
		Intent code = started(a);
		assertEquals(CheckSecCodeActivity.class.getName(), code.getComponent().getClassName());
		click(a, R.id.tv_login_forget_password);
		assertEquals(VerifyPhoneActivity.class.getName(), startedClass(a));
		// Without a jumpTo extra, the header's right button opens registration rather than closing
		// the screen.
		click(a, R.id.ll_header_right);
		assertEquals(UserRegisterActivity.class.getName(), startedClass(a));

		// the phone page checks the field, then opens the reset
		VerifyPhoneActivity verify = start(VerifyPhoneActivity.class);
		click(verify, R.id.btn_verify_phone_next);
		// An empty number is refused locally, so the toast is checked immediately.
		assertEquals("手机号为空", toast());
		type(verify, R.id.et_verify_phone_phonenum, "13800138000");
		click(verify, R.id.btn_verify_phone_next);
		assertEquals(ResetPassWordActivity.class.getName(), startedClass(verify));

		// code login starts with the number typed on the login page
		CheckSecCodeActivity check = start(CheckSecCodeActivity.class, code);
		// Starting from the captured intent shows that the trimmed number typed on the login page
		// reaches the code screen.
		assertEquals("13800138000", ((EditText) check.findViewById(R.id.et_check_phonenum)).getText().toString());
	}

	@Test
	public void codeLoginShowsAWrongCodeThenLogsIn() {
		Intent intent = new Intent().putExtra("phonenumber", "13800138000");
		CheckSecCodeActivity a = start(CheckSecCodeActivity.class, intent);
		click(a, R.id.btn_check_getseccode);
		// The countdown label appears as soon as the button is clicked, before the server confirms
		// the send.
		assertEquals("60秒后重发", ((Button) a.findViewById(R.id.btn_check_getseccode)).getText().toString());
		waitForToast("验证码已发送");
		String code = smsCode("13800138000");
		// Picks a code that is sure to differ from the real one: if the issued code is 000000 the
		// test types 111111, otherwise it types 000000.
		type(a, R.id.et_check_seccode, code.equals("000000") ? "111111" : "000000");
		click(a, R.id.btn_check_tologin);
		waitForToast("验证码错误或已过期");
		assertFalse(a.isFinishing());

		type(a, R.id.et_check_seccode, code);
		click(a, R.id.btn_check_tologin);
		waitFor("the screen to close", a::isFinishing);
		assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
		assertTrue(MyApplication.getInstance().isLogin);
		// Code login stores the same user id 1 as password login does for this number.
		assertEquals("1", new AppPrefs(a).getUserId());
	}

	@Test
	public void registerSendsACodeCountsDownAndOpensTheUserTab() {
		UserRegisterActivity a = start(UserRegisterActivity.class);
		String mobile = newMobile();
		type(a, R.id.et_register_phonenum, mobile);
		click(a, R.id.btn_register_getseccode);
		Button codeButton = (Button) a.findViewById(R.id.btn_register_getseccode);
		assertEquals("60秒后重发", codeButton.getText().toString());
		waitForToast("验证码已发送");
		// Polls every 20 ms until the label reads 59, showing that the countdown has ticked.
		waitFor("the countdown", Duration.ofMillis(20), () -> codeButton.getText().toString().equals("59秒后重发"));
		// While it counts down, the code button cannot be clicked again.
		assertFalse(codeButton.isClickable());

		type(a, R.id.et_register_seccode, smsCode(mobile));
		((CheckBox) a.findViewById(R.id.cb_register_agree)).setChecked(false);
		click(a, R.id.btn_register_toregister);
		assertEquals("未阅读并同意服务条款", toast());
		((CheckBox) a.findViewById(R.id.cb_register_agree)).setChecked(true);
		click(a, R.id.btn_register_toregister);
		waitFor("the screen to close", a::isFinishing);
		// Registration closes itself and opens the tab host with switchid 2, instead of returning
		// a result.
		Intent tabs = started(a);
		assertEquals(MainTabActivity.class.getName(), tabs.getComponent().getClassName());
		assertEquals(2, tabs.getIntExtra("switchid", 0));
		assertTrue(MyApplication.getInstance().isLogin);
		assertEquals(mobile, new AppPrefs(a).getPhoneNumber());

		// the agreement link opens the registration agreement from raw
		click(a, R.id.tv_regiser_agreement_link);
		Intent agreement = started(a);
		DisclaimerActivity d = start(DisclaimerActivity.class, agreement);
		assertEquals(View.VISIBLE, d.findViewById(R.id.tv_register_title).getVisibility());
		// The visible title and the text containing 短信验证码 show that the registration agreement was
		// loaded.
		assertTrue(text(d, R.id.tv_disclaimer).contains("短信验证码"));
	}

	@Test
	public void passwordResetChecksThePasswordThenRedirectsToLogin() {
		String mobile = newMobile();
		// The number must already be registered for the reset to succeed.
		register(mobile);
		ResetPassWordActivity a = start(ResetPassWordActivity.class);
		type(a, R.id.et_reset_password_username, mobile);
		click(a, R.id.btn_reset_password_getseccode);
		waitForToast("验证码已发送");
		type(a, R.id.et_reset_password_seccode, smsCode(mobile));
		type(a, R.id.et_reset_password_password, "abc");
		click(a, R.id.btn_password_verify_reset);
		// "abc" has three characters, below the six-character minimum named in the toast.
		assertEquals("请输入6-16位密码，可包含数字和字母", toast());
		type(a, R.id.et_reset_password_password, "abc12345");
		type(a, R.id.et_reset_password_verify_password, "abc12346");
		click(a, R.id.btn_password_verify_reset);
		// The two fields differ only in the last character, 5 against 6.
		assertEquals("密码和确认密码不相等", toast());
		type(a, R.id.et_reset_password_verify_password, "abc12345");
		click(a, R.id.btn_password_verify_reset);
		waitFor("the screen to close", a::isFinishing);
		assertEquals(ResetPassSuccessActivity.class.getName(), startedClass(a));
		// A successful reset sets the same password marker that a login sets.
		assertEquals("1", new AppPrefs(a).getPreference("userInfoData", "password"));
		// Logs in directly through ApiRequests with the new password; an issuccess that parses to
		// a number above zero means the server accepted it.
		assertTrue(Integer.parseInt(ApiRequests.loginByPassword(mobile, "abc12345").issuccess) > 0);

		// the success page counts down and opens login after 3 s
		ResetPassSuccessActivity done = start(ResetPassSuccessActivity.class);
		// After 1.1 s the first tick has rewritten the countdown label.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
		assertTrue(text(done, R.id.tvTime).endsWith("秒内跳转至登录页"));
		// Another 2 s brings the total past 3 s, so login has been opened and this page is
		// finishing.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		assertEquals(UserLoginActivity.class.getName(), startedClass(done));
		assertTrue(done.isFinishing());

		// 去登录 leaves at once, and the pending redirect must not open login a second time
		ActivityController<ResetPassSuccessActivity> c = Robolectric.buildActivity(ResetPassSuccessActivity.class).setup();
		click(c.get(), R.id.btTologin);
		assertEquals(UserLoginActivity.class.getName(), startedClass(c.get()));
		c.pause().stop().destroy();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
		// Idling 4 s, well past the 3 s redirect, records no second start after the screen is
		// destroyed.
		assertNull(started(c.get()));
	}

	@Test
	public void userTabGatesEntriesOnLoginAndShowsTheUnreadBadge() {
		MainTabActivity tabs = start(MainTabActivity.class);
		// The user page is built inside the tab host, so the activities it starts are read from
		// tabs.
		ActivityController<UserInfoActivity> c = buildInTab(tabs, UserInfoActivity.class, new Intent(tabs, UserInfoActivity.class));
		UserInfoActivity a = c.setup().get();
		TextView name = (TextView) a.findViewById(R.id.tv_userinfo_name);
		// While logged out, the name field shows the login prompt.
		assertEquals("登录/注册", name.getText().toString());

		// logged out: the account row and the four personal entries go to login, the rest open
		for (int id : new int[] {R.id.rlayout_userinfo, R.id.tv_myLand, R.id.tv_myProject, R.id.tv_mycollection, R.id.tv_Subscriptions}) {
			// While logged out, each of these five views opens the login screen.
			click(a, id);
			assertEquals(UserLoginActivity.class.getName(), startedClass(tabs));
		}
		// Browsing history opens without a login.
		click(a, R.id.tv_browse);
		assertEquals(MyBrowseActivity.class.getName(), startedClass(tabs));

		logIn("1", "13800138000");
		// Pausing and resuming makes the page reread the login state that logIn stored.
		c.pause().resume();
		assertEquals("13800138000", name.getText().toString());
		click(a, R.id.tv_mycollection);
		assertEquals(MyCollectionActivity.class.getName(), startedClass(tabs));
		click(a, R.id.tv_myProject);
		Intent project = started(tabs);
		assertEquals(MyLandOrProjectActivity.class.getName(), project.getComponent().getClassName());
		// The project entry opens MyLandOrProjectActivity with type 3.
		assertEquals(3, project.getIntExtra("type", 0));
		click(a, R.id.rlayout_userinfo);
		assertEquals(MyCountActivity.class.getName(), startedClass(tabs));

		// the badge follows the tab host's count: a read message takes one off, once
		TextView badge = (TextView) a.findViewById(R.id.tv_userinfo_popNum);
		tabs.sendBroadcast(new Intent("com.solvivo.app.pushmsg").putExtra("pushMsgNewsCount", 5));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("5", badge.getText().toString());
		assertEquals(View.VISIBLE, badge.getVisibility());
		// Taking 1 off the count of 5 leaves 4.
		tabs.sendBroadcast(new Intent("com.solvivo.app.pushmsg").putExtra("updateMsgNewsCount", 1));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("4", badge.getText().toString());
		// Taking 999 off, more than remains, hides the badge.
		tabs.sendBroadcast(new Intent("com.solvivo.app.pushmsg").putExtra("updateMsgNewsCount", 999));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(View.GONE, badge.getVisibility());
	}
}
