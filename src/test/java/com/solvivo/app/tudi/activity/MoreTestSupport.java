package com.solvivo.app.tudi.activity;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.solvivo.app.tudi.MyApplication;
import com.solvivo.app.tudi.R;

import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

import unnamed.AppPrefs;

/** Shared steps of the more-area tests: a logged-in user of the API server and waiting for its answers. */
final class MoreTestSupport {
	private MoreTestSupport() {
	}

	/** User 1 of the API server (users.tsv), in 北京. */
	static MyApplication login() {
		MyApplication app = MyApplication.getInstance();
		AppPrefs prefs = new AppPrefs(app);
		prefs.saveUserId("1");
		prefs.saveCityName("北京市");
		app.isLogin = true;
		return app;
	}

	/** Runs the main looper until the condition holds (the app's tasks talk to the API server on other threads). */
	static void waitFor(String what, BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 20000;
		while (true) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean()) {
				return;
			}
			if (System.currentTimeMillis() > end) {
				fail("timed out waiting for " + what);
			}
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}

	/** A list of the picker popup that was shown last. */
	static ListView picker(int listId) {
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		return (ListView) popup.getContentView().findViewById(listId);
	}

	/** Taps an item of the picker popup that was shown last. */
	static void pick(int listId, int position) {
		picker(listId).performItemClick(null, position, position);
		shadowOf(Looper.getMainLooper()).idle();
	}

	static void pick(int position) {
		pick(R.id.rootcategory, position);
	}

	static void click(View view) {
		view.performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}
}
