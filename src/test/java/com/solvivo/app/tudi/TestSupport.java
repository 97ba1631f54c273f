package com.solvivo.app.tudi;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.solvivo.app.entity.UserInfo;

import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.Collections;
import java.util.List;
import java.util.Random;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import unnamed.ApiRequests;
import unnamed.AppPrefs;

/**
 * The tests' shared steps in Robolectric against the API server (tudi.apiHost, started by stubs/server/start.sh):
 * waiting on the main looper, starting screens, what they started, popups, location, the server's test files and
 * hooks, and the test users.
 */
public final class TestSupport {
	/** Where stubs/server/start.sh writes the server's ports and log. */
	private static final String SERVER = "target/api-server/";

	private TestSupport() {
	}

	/** Runs the main looper until the condition holds (the app's requests run on background threads). */
	public static void waitFor(String what, BooleanSupplier condition) {
		// A zero step runs only tasks already due; the looper clock does not move.
		waitFor(what, Duration.ZERO, condition);
	}

	/** As waitFor, moving the main looper's clock on by the step each round, for timers and countdowns. */
	public static void waitFor(String what, Duration step, BooleanSupplier condition) {
		// 20 s of real time, after which the test fails.
		long end = System.currentTimeMillis() + 20000;
		while (true) {
			// Idles before checking, so pending tasks run even when the condition already holds.
			shadowOf(Looper.getMainLooper()).idleFor(step);
			if (condition.getAsBoolean()) {
				return;
			}
			if (System.currentTimeMillis() > end) {
				fail("timed out waiting for " + what);
			}
			try {
				// The sleep gives the app's background threads time to post their results.
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}

	public static <T extends Activity> T start(Class<T> type) {
		return start(type, null);
	}

	public static <T extends Activity> T start(Class<T> type, Intent intent) {
		// intent may be null. setup() runs create, start, postCreate, resume and visible.
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	/** A tab's activity with the tab host as its parent, as Android starts it; not yet created. */
	public static <T extends Activity> ActivityController<T> buildInTab(Activity tabs, Class<T> type, Intent intent) {
		ActivityController<T> controller = Robolectric.buildActivity(type, intent);
		// Must be set before create, since onCreate can read the parent.
		shadowOf(controller.get()).setParent(tabs);
		return controller;
	}

	/** The next activity started (by this screen or any other), or null. */
	public static Intent started(Activity activity) {
		// Idles first so that startActivity calls posted to the main thread have run.
		shadowOf(Looper.getMainLooper()).idle();
		// Each call removes the intent it returns.
		return shadowOf(activity).getNextStartedActivity();
	}

	public static String startedClass(Activity activity) {
		Intent intent = started(activity);
		// Expects an explicit intent, one with a component.
		return intent == null ? null : intent.getComponent().getClassName();
	}

	/** Waits for the next activity to be started. */
	public static Intent waitForStarted(Activity activity) {
		Intent[] found = new Intent[1];
		// The array carries the consumed intent out of the lambda.
		waitFor("an activity to start", () -> (found[0] = shadowOf(activity).getNextStartedActivity()) != null);
		return found[0];
	}

	public static String text(Activity activity, int id) {
		// The id must name a TextView on this screen.
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	public static void click(View view) {
		view.performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	public static void click(Activity activity, int id) {
		click(activity.findViewById(id));
	}

	/** A list of the popup window that was shown last. */
	public static ListView popupList(int listId) {
		// The latest popup of the whole app, not tied to a screen.
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		return (ListView) popup.getContentView().findViewById(listId);
	}

	/** Taps an item of a list of the popup window that was shown last. */
	public static void pick(int listId, int position) {
		// The view passed is null, and the id equals the position.
		popupList(listId).performItemClick(null, position, position);
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Taps an item of the first-level list (rootcategory) of the popup shown last. */
	public static void pick(int position) {
		pick(R.id.rootcategory, position);
	}

	public static String toast() {
		shadowOf(Looper.getMainLooper()).idle();
		return ShadowToast.getTextOfLatestToast();
	}

	public static void waitForToast(String text) {
		// Only the latest toast is compared; a matching toast followed by another one never
		// matches.
		waitFor("the toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
	}

	/** Makes every connection fail, as with no network: set it as the default ProxySelector. */
	public static final ProxySelector NO_NETWORK = new ProxySelector() {
		@Override
		public List<Proxy> select(URI uri) {
			return Collections.singletonList(new Proxy(Proxy.Type.SOCKS, new InetSocketAddress("127.0.0.1", 9)));
		}

		@Override
		public void connectFailed(URI uri, SocketAddress address, IOException e) {
		}
	};

	/** Grants the location permissions and turns GPS on. */
	public static void allowLocation() {
		Application app = RuntimeEnvironment.getApplication();
		shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
		LocationManager manager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
		// The location switch goes on, plus GPS; the network provider is left as it was.
		shadowOf(manager).setLocationEnabled(true);
		shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
	}

	/** The device reports a GPS fix at the position now. */
	public static void giveLocation(double lat, double lng) {
		LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
		Location fix = new Location(LocationManager.GPS_PROVIDER);
		fix.setLatitude(lat);
		fix.setLongitude(lng);
		fix.setTime(System.currentTimeMillis());
		// Without an elapsed-realtime time the fix would fail Location.isComplete.
		fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
		shadowOf(manager).simulateLocation(fix);
	}

	/** Gives the user the data service or takes it away, through the server's test hook on its web port. */
	public static void setPaid(String userId, boolean paid) throws IOException {
		// Reads the port from the ports file the start script writes, e.g. a line WEB_PORT=8080.
		Matcher port = Pattern.compile("WEB_PORT=(\\d+)").matcher(new String(Files.readAllBytes(Paths.get(SERVER + "ports"))));
		assertTrue("no WEB_PORT in " + SERVER + "ports", port.find());
		try (InputStream in = new URL("http://127.0.0.1:" + port.group(1) + "/test/paid?userid=" + userId + "&paid=" + (paid ? 1 : 0))
				.openStream()) {
			// Reads the whole reply so the hook has finished before returning; the body is
			// ignored.
			in.readAllBytes();
		}
	}

	/** The last SMS code the API server logged for the number (no phone here to receive it). */
	public static String smsCode(String mobile) {
		// The number goes into the regex unescaped, so only digits are expected.
		Pattern p = Pattern.compile("SMS code for " + mobile + ": (\\d+)");
		String code = null;
		try {
			// The last match wins, so a resent code replaces the earlier one; returns null if none
			// was logged.
			for (String line : Files.readAllLines(Paths.get(System.getProperty("tudi.serverLog", SERVER + "server.log")),
					StandardCharsets.UTF_8)) {
				Matcher m = p.matcher(line);
				if (m.find()) {
					code = m.group(1);
				}
			}
		} catch (IOException e) {
			throw new AssertionError(e);
		}
		return code;
	}

	public static String newMobile() {
		// 139 plus 8 zero-padded random digits, 11 digits in all: 42 gives 13900000042.
		return "139" + String.format("%08d", new Random().nextInt(100000000));
	}

	/** Registers a new user through the app's own requests and returns its id. */
	public static String register(String mobile) {
		// Must come first: it makes the server log the code that smsCode reads.
		ApiRequests.checkMobile(mobile, "reg");
		UserInfo info = ApiRequests.checkRegCode(mobile, smsCode(mobile));
		// issuccess holds the new user id; a positive number means registration worked.
		assertTrue(Integer.parseInt(info.issuccess) > 0);
		return info.issuccess;
	}

	/** The state a login leaves: the user in prefs and the app's flag. */
	public static void logIn(String id, String mobile) {
		UserInfo info = new UserInfo();
		info.id = id;
		info.userPhone = mobile;
		info.username = mobile;
		new AppPrefs(MyApplication.getInstance()).saveUserInfo(info);
		// No request is made; only prefs and the app's flag change.
		MyApplication.getInstance().isLogin = true;
	}

	/** Logs the user in, in the city (as the city picker saves it). */
	public static void logIn(String id, String mobile, String city) {
		logIn(id, mobile);
		new AppPrefs(MyApplication.getInstance()).saveCityName(city);
	}

	/** Logs in a newly registered user (so that what other runs left on the server doesn't count); returns its id. */
	public static String logInNewUser() {
		String mobile = newMobile();
		String id = register(mobile);
		logIn(id, mobile);
		return id;
	}
}
