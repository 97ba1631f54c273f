/*
 * Drives the app from its launcher screen with no device: after faking the permissions, a recent
 * network fix and the geocoder's reply, it loops. Each round runs the looper, takes the next
 * started intent, builds that activity and prints its texts. The loop stops after twenty rounds
 * pass with nothing new.
 */
package com.solvivo.app.tudi;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TabHost;
import android.widget.TextView;

import com.solvivo.app.tudi.activity.MainSplashActivity;
import com.solvivo.app.tudi.activity.MainTabActivity;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The program's start (build/start.sh runs it): Robolectric is the Android host. It gives the device's
 * parts (the location permission, a fix in Hangzhou and its address), builds MainSplashActivity, runs the main looper,
 * follows each activity that is started (a tab host's current tab too, with the tab host as its parent)
 * and prints each screen it reaches: its class, header title and visible texts.
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {
	private final Application app = RuntimeEnvironment.getApplication();

	@Test
	public void run() throws Exception {
		shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
				Manifest.permission.ACCESS_COARSE_LOCATION);
		LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
		Location fix = new Location(LocationManager.NETWORK_PROVIDER);
		fix.setLatitude(30.2741);
		fix.setLongitude(120.1551);
		// The current time stamp makes this the newest fix when last-known locations are compared
		// by time.
		fix.setTime(System.currentTimeMillis());
		shadowOf(lm).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
		shadowOf(lm).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, fix);
		Address address = new Address(Locale.CHINA);
		address.setLocality("杭州市");
		address.setAddressLine(0, "浙江省杭州市西湖区");
		// The geocoder is a private field of the app's location helper; it is reached by
		// reflection so that its shadow returns the one prepared address for any lookup.
		Object helper = MyApplication.getInstance().getLocationHelper();
		Field geocoder = helper.getClass().getDeclaredField("geocoder");
		geocoder.setAccessible(true);
		shadowOf((Geocoder) geocoder.get(helper)).setFromLocation(Collections.singletonList(address));

		Activity current = Robolectric.buildActivity(MainSplashActivity.class,
				new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get();
		print(current);
		// The fix is delivered again as a live update, for any listener registered while the
		// splash screen was set up.
		shadowOf(lm).simulateLocation(fix);
		int quiet = 0;
		// The loop ends after 20 consecutive empty rounds, about 20 × 0.5 s = 10 s of looper time
		// with no new screen; each started screen resets the count to 0.
		while (quiet < 20) {
			run(500);
			Intent next = shadowOf(app).getNextStartedActivity();
			// An intent without a component cannot be turned into an activity class here, so it
			// counts as a quiet round.
			if (next == null || next.getComponent() == null) {
				quiet++;
				continue;
			}
			quiet = 0;
			Activity started = start(next, null);
			if (started instanceof MainTabActivity) {
				// The extra half second lets the tab host finish its own setup before the current
				// tab's intent is read and started, with the host as its parent, as Android nests
				// tab activities.
				run(500);
				TabHost host = ((MainTabActivity) started).getTabHost();
				Intent tab = shadowOf(shadowOf(host).getCurrentTabSpec()).getContentAsIntent();
				start(tab, started);
			}
		}
		System.out.println("== idle: no further screen is started");
	}

	private Activity start(Intent intent, Activity parent) throws Exception {
		// The class comes from the intent's component name, so the intent must be explicit and
		// name an Activity subclass; otherwise this throws.
		Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		org.robolectric.android.controller.ActivityController<? extends Activity> c = Robolectric.buildActivity(type, intent);
		if (parent != null) {
			shadowOf(c.get()).setParent(parent);
		}
		Activity activity = c.setup().get();
		// A full second of looper time lets the new screen's background requests fill its views
		// before they are printed.
		run(1000);
		print(activity);
		return activity;
	}

	/** Runs the main looper for the given time, letting background work (requests, threads) finish. */
	private static void run(long millis) throws InterruptedException {
		// Each 100 ms step also sleeps the real thread, so background threads get wall time while
		// the looper's clock moves the same amount. 500 ms gives five steps, and 150 ms rounds up
		// to two.
		for (long t = 0; t < millis; t += 100) {
			Thread.sleep(100);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		}
	}

	private static void print(Activity activity) {
		// Screens without a header title view print only the class name.
		View title = activity.findViewById(R.id.tv_header_middle);
		System.out.println("== " + activity.getClass().getSimpleName()
				+ (title instanceof TextView ? " | " + ((TextView) title).getText() : ""));
		List<String> texts = new ArrayList<>();
		collect(activity.getWindow().getDecorView(), texts);
		System.out.println("   " + String.join(" · ", texts));
	}

	private static void collect(View view, List<String> texts) {
		// A hidden view hides its whole subtree, so its children are not visited.
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		// Texts are gathered depth-first; empty ones are dropped and line breaks become spaces, so
		// each screen prints on one line.
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			texts.add(((TextView) view).getText().toString().replace('\n', ' '));
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				collect(((ViewGroup) view).getChildAt(i), texts);
			}
		}
	}
}
