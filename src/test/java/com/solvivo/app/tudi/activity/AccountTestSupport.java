package com.solvivo.app.tudi.activity;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.solvivo.app.entity.UserInfo;
import com.solvivo.app.tudi.MyApplication;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.List;
import java.util.Random;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.robolectric.shadows.ShadowToast;

import unnamed.ApiRequests;
import unnamed.AppPrefs;

/** Test helper for the account jobs: waiting on the API server, SMS codes from its log, fresh users. */
public final class AccountTestSupport {
	private AccountTestSupport() {
	}

	/** Runs the main looper until the condition holds (tasks do their requests on background threads). */
	static void await(BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 20000;
		while (!condition.getAsBoolean()) {
			if (System.currentTimeMillis() > end) {
				fail("timed out");
			}
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
		shadowOf(Looper.getMainLooper()).idle();
	}

	static String toast() {
		shadowOf(Looper.getMainLooper()).idle();
		return ShadowToast.getTextOfLatestToast();
	}

	static void awaitToast(String text) {
		await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
	}

	public static String newMobile() {
		return "139" + String.format("%08d", new Random().nextInt(100000000));
	}

	/** The last SMS code the API server logged for the number (no phone here to receive it). */
	public static String smsCode(String mobile) {
		Pattern p = Pattern.compile("SMS code for " + mobile + ": (\\d+)");
		String code = null;
		try {
			List<String> lines = Files.readAllLines(Paths.get(System.getProperty("tudi.serverLog",
					"target/api-server/server.log")), StandardCharsets.UTF_8);
			for (String line : lines) {
				Matcher m = p.matcher(line);
				if (m.find()) {
					code = m.group(1);
				}
			}
		} catch (Exception e) {
			throw new AssertionError(e);
		}
		return code;
	}

	/** Registers a new user through the app's own requests and returns its id. */
	public static String register(String mobile) {
		ApiRequests.checkMobile(mobile, "reg");
		UserInfo info = ApiRequests.checkRegCode(mobile, smsCode(mobile));
		assertTrue(Integer.parseInt(info.issuccess) > 0);
		return info.issuccess;
	}

	/** The state a login leaves: the user in prefs and the app's flag. */
	static void logIn(String id, String mobile) {
		UserInfo info = new UserInfo();
		info.id = id;
		info.userPhone = mobile;
		info.username = mobile;
		new AppPrefs(MyApplication.getInstance()).saveUserInfo(info);
		MyApplication.getInstance().isLogin = true;
	}

	static Intent nextStarted(Activity activity) {
		return shadowOf(activity).getNextStartedActivity();
	}

	static String startedClass(Activity activity) {
		Intent intent = nextStarted(activity);
		return intent == null ? null : intent.getComponent().getClassName();
	}
}
