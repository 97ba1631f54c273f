/*
 * Checks the startup path. The splash chooses between the guide and the tab host from the saved
 * version and city, and the guide shows either a try-now button or login and sign-up buttons. The
 * tab host then starts its tab activities. A custom TabHost shadow gives the current tab a view,
 * so tab activities built with buildInTab can attach, and each one started through startCurrentTab
 * is kept and destroyed after the test. Server-backed steps poll with waitFor, and the offline
 * test swaps the default ProxySelector and restores it in a finally block.
 */
package com.solvivo.app.tudi.activity;

import static com.solvivo.app.tudi.TestSupport.NO_NETWORK;
import static com.solvivo.app.tudi.TestSupport.buildInTab;
import static com.solvivo.app.tudi.TestSupport.start;
import static com.solvivo.app.tudi.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.Transformation;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TabHost;
import android.widget.TextView;

import com.solvivo.app.tudi.R;

import java.net.ProxySelector;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTabHost;

import unnamed.AppConstants;
import unnamed.AppPrefs;

/** The start jobs (splash, guide, tab host, home, ad page) driven in Robolectric against the API server (tudi.apiHost). */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = StartJobsTest.TabHostWithContent.class)
public class StartJobsTest {

	/**
	 * Host part: Android shows the current tab's activity window in the layout's tab content; Robolectric's
	 * TabActivity hands out a detached TabHost whose intent tabs have no view.
	 */
	@Implements(TabHost.class)
	public static class TabHostWithContent extends ShadowTabHost {
		@RealObject
		TabHost host;

		@Implementation
		@Override
		protected View getCurrentView() {
			View view = super.getCurrentView();
			// When Robolectric gives no tab view, this falls back to the host activity's
			// tabcontent container; the cast assumes the TabHost was created with an Activity
			// context.
			return view != null ? view : ((Activity) host.getContext()).findViewById(android.R.id.tabcontent);
		}
	}

	private final Application app = RuntimeEnvironment.getApplication();
	private final List<ActivityController<Activity>> children = new ArrayList<>();

	/** Runs a fresh splash to the end of its fade-in and returns the screen it opens once locating has ended. */
	private static Intent runSplash() {
		MainSplashActivity splash = start(MainSplashActivity.class);
		// A fade that is absent or already finished needs no forcing.
		Animation fade = splash.findViewById(R.id.iv_splash_ad).getAnimation();
		if (fade != null && !fade.hasEnded()) {
			long now = AnimationUtils.currentAnimationTimeMillis();
			// The first call, at the current time, starts the animation; the second, one
			// millisecond past its duration, ends it, so the splash moves on without real waiting.
			fade.getTransformation(now, new Transformation());
			fade.getTransformation(now + fade.getDuration() + 1, new Transformation());
		}
		ShadowActivity shadow = shadowOf(splash);
		// peek leaves the intent queued, so getNextStartedActivity below can still return and
		// consume it.
		waitFor("the splash to move on", () -> shadow.peekNextStartedActivity() != null);
		assertTrue(splash.isFinishing());
		return shadow.getNextStartedActivity();
	}

	private long shortcutBroadcasts() {
		// Counts every install-shortcut broadcast sent so far, so a repeated splash shows whether
		// another one was added.
		return shadowOf(app).getBroadcastIntents().stream()
				.filter(i -> "com.android.launcher.action.INSTALL_SHORTCUT".equals(i.getAction())).count();
	}

	@Test
	public void firstRunGoesToTheGuideWithLoginAndCreatesTheShortcutOnce() {
		Intent next = runSplash();
		assertEquals(GuiderActivity.class.getName(), next.getComponent().getClassName());
		// A first run opens the guide with extra_login 200, the variant that shows the login and
		// sign-up buttons.
		assertEquals(200, next.getIntExtra("extra_login", -1));
		assertEquals(1, shortcutBroadcasts());
		Intent shortcut = shadowOf(app).getBroadcastIntents().stream()
				.filter(i -> "com.android.launcher.action.INSTALL_SHORTCUT".equals(i.getAction())).findFirst().get();
		assertEquals(app.getString(R.string.app_name), shortcut.getStringExtra(Intent.EXTRA_SHORTCUT_NAME));

		// A second splash still leaves one shortcut broadcast, so the shortcut is not created
		// again.
		runSplash();
		assertEquals(1, shortcutBroadcasts());
	}

	@Test
	public void laterRunGoesToTheTabsOrAfterAnUpdateToTheGuide() {
		AppPrefs prefs = new AppPrefs(app);
		prefs.saveCityName("北京");
		// A saved city plus the current version marks this as a later run, which goes straight to
		// the tabs.
		prefs.putPreference("appversion", "appversion", AppConstants.VERSION);
		assertEquals(MainTabActivity.class.getName(), runSplash().getComponent().getClassName());

		// An older stored version, 0.1, sends the splash back to the guide, this time with
		// extra_login 100.
		prefs.putPreference("appversion", "appversion", "0.1");
		Intent next = runSplash();
		assertEquals(GuiderActivity.class.getName(), next.getComponent().getClassName());
		assertEquals(100, next.getIntExtra("extra_login", -1));
	}

	@Test
	public void guideShowsThreePagesAndExperienceNowSavesTheVersion() {
		GuiderActivity guide = start(GuiderActivity.class, new Intent(app, GuiderActivity.class).putExtra("extra_login", 100));
		// With extra_login 100, the login and sign-up buttons are hidden.
		assertEquals(View.GONE, guide.findViewById(R.id.btnLoginIn).getVisibility());
		assertEquals(View.GONE, guide.findViewById(R.id.btnSignUp).getVisibility());
		ViewPager pager = (ViewPager) guide.findViewById(R.id.viewPager);
		LinearLayout dots = (LinearLayout) guide.findViewById(R.id.llIndicator);
		assertEquals(3, pager.getAdapter().getCount());
		assertEquals(3, dots.getChildCount());

		pager.setCurrentItem(2);
		// Moving to page 2 turns its dot red and leaves the other dots gray.
		assertEquals(R.drawable.shape_dot_red, shadowOf(dots.getChildAt(2).getBackground()).getCreatedFromResId());
		assertEquals(R.drawable.shape_dot_gray, shadowOf(dots.getChildAt(0).getBackground()).getCreatedFromResId());

		guide.findViewById(R.id.btnExpNow).performClick();
		assertEquals(MainTabActivity.class.getName(), shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
		// Trying the app now stores the current version, which a later splash compares against.
		assertEquals(AppConstants.VERSION, new AppPrefs(app).getPreference("appversion", "appversion"));
		assertTrue(guide.isFinishing());
	}

	@Test
	public void guideLoginAndRegisterLeadBackToTheTabs() {
		GuiderActivity guide = start(GuiderActivity.class, new Intent(app, GuiderActivity.class).putExtra("extra_login", 200));
		// With extra_login 200, the try-now button is hidden instead.
		assertEquals(View.GONE, guide.findViewById(R.id.btnExpNow).getVisibility());
		guide.findViewById(R.id.btnLoginIn).performClick();
		ShadowActivity.IntentForResult login = shadowOf(guide).getNextStartedActivityForResult();
		assertEquals(UserLoginActivity.class.getName(), login.intent.getComponent().getClassName());
		// Delivering RESULT_OK for the login request makes the guide open the tabs on tab 0 and
		// close.
		shadowOf(guide).receiveResult(login.intent, Activity.RESULT_OK, null);
		Intent tabs = shadowOf(guide).getNextStartedActivity();
		assertEquals(MainTabActivity.class.getName(), tabs.getComponent().getClassName());
		assertEquals(0, tabs.getIntExtra("switchid", -1));
		assertTrue(guide.isFinishing());

		// Registration opens the tabs itself; the guide only records the version and closes.
		GuiderActivity second = start(GuiderActivity.class);
		second.findViewById(R.id.btnSignUp).performClick();
		ShadowActivity.IntentForResult register = shadowOf(second).getNextStartedActivityForResult();
		assertEquals(UserRegisterActivity.class.getName(), register.intent.getComponent().getClassName());
		// Clearing the version first means the later assertion proves the guide wrote it on the
		// register result.
		new AppPrefs(app).putPreference("appversion", "appversion", "");
		shadowOf(second).receiveResult(register.intent, Activity.RESULT_OK, null);
		// Drains every intent the guide started; none of them may be the tab host, because
		// registration opens the tabs itself.
		for (Intent started; (started = shadowOf(second).getNextStartedActivity()) != null;) {
			assertFalse(MainTabActivity.class.getName().equals(started.getComponent().getClassName()));
		}
		assertEquals(AppConstants.VERSION, new AppPrefs(app).getPreference("appversion", "appversion"));
		assertTrue(second.isFinishing());
	}

	/** Starts the tab host's current tab activity from its intent, with the host as its parent, as Android does. */
	@SuppressWarnings("unchecked")
	private <T extends Activity> T startCurrentTab(MainTabActivity tabs) {
		// The current tab spec's content intent is the one Android would launch for that tab.
		Intent intent = shadowOf(shadowOf(tabs.getTabHost()).getCurrentTabSpec()).getContentAsIntent();
		ActivityController<Activity> controller;
		try {
			controller = buildInTab(tabs, (Class<Activity>) Class.forName(intent.getComponent().getClassName()), intent);
		} catch (ClassNotFoundException e) {
			// If the class named in the intent cannot be loaded, the test fails.
			throw new AssertionError(e);
		}
		children.add(controller);
		return (T) controller.setup().get();
	}

	/** Ends the tab activities, which stops the banner's timer thread. */
	@After
	public void destroyChildren() {
		children.forEach(ActivityController::destroy);
	}

	private static KeyEvent back() {
		return new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
	}

	@Test
	public void tabHostSwitchesTabsFollowsTheBadgeAndAsksBeforeExit() {
		// switchid 3 selects tab 3 and checks its radio button.
		MainTabActivity tabs = start(MainTabActivity.class, new Intent(app, MainTabActivity.class).putExtra("switchid", 3));
		TabHost host = tabs.getTabHost();
		assertEquals(3, host.getCurrentTab());
		assertTrue(((RadioButton) tabs.findViewById(R.id.rbTab3)).isChecked());
		AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
		// Starting the tab host schedules an alarm whose intent carries the polling action.
		assertEquals("com.solvivo.app.service.ACTION_POLLING",
				shadowOf(shadowOf(alarms).getNextScheduledAlarm().operation).getSavedIntent().getAction());

		tabs.findViewById(R.id.rbTab2).performClick();
		assertEquals(2, host.getCurrentTab());
		// Back on tab 2 returns to tab 0 and checks rbTab0, rather than leaving the app.
		tabs.onKeyDown(KeyEvent.KEYCODE_BACK, back());
		assertEquals(0, host.getCurrentTab());
		assertTrue(((RadioButton) tabs.findViewById(R.id.rbTab0)).isChecked());

		IndexActivity home = startCurrentTab(tabs);
		// Back on the home tab asks for confirmation with the exit dialog.
		home.onKeyDown(KeyEvent.KEYCODE_BACK, back());
		Dialog exit = ShadowDialog.getLatestDialog();
		assertTrue(exit.isShowing());
		assertEquals(app.getString(R.string.dialog_exit_message),
				((TextView) exit.findViewById(R.id.tv_message)).getText().toString());

		TextView badge = (TextView) tabs.findViewById(R.id.tv_main_tab_popNum);
		tabs.sendBroadcast(new Intent("com.solvivo.app.pushmsg").putExtra("pushMsgNewsCount", 5));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(View.VISIBLE, badge.getVisibility());
		assertEquals("5", badge.getText().toString());
		// Marking all 5 messages read hides the tab badge.
		tabs.sendBroadcast(new Intent("com.solvivo.app.pushmsg").putExtra("updateMsgNewsCount", 5));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(View.GONE, badge.getVisibility());
	}

	@Test
	public void homeShowsTheBannerAndLandsAndOpensWhatIsTapped() {
		MainTabActivity tabs = start(MainTabActivity.class);
		IndexActivity home = startCurrentTab(tabs);
		waitFor("today's lands", () -> home.listAdapter.getCount() > 0);
		// The adapter holds as many rows as the list's totalCount.
		assertEquals(home.listView.totalCount, home.listAdapter.getCount());
		waitFor("the banner", () -> home.advertImages != null);
		// There are three banner images, each with one indicator dot.
		assertEquals(3, home.advertImages.size());
		assertEquals(3, home.advertIndicatorLayout.getChildCount());
		// Loading the home tab records that the update check has been done.
		assertEquals("1", new AppPrefs(app).getPreference("hasCheckedUpdate", "checkUpdate"));

		ShadowActivity host = shadowOf(tabs);
		// The banner's ad types: a web page, a land transfer, a project transfer.
		home.advertImages.get(0).performClick();
		// Tab activities start through the host, so their intents are read from the host's shadow.
		Intent page = host.getNextStartedActivity();
		assertEquals(AdvertInfoActivity.class.getName(), page.getComponent().getClassName());
		assertTrue(page.getStringExtra("url").endsWith("/ad/A02.html"));
		home.advertImages.get(1).performClick();
		Intent land = host.getNextStartedActivity();
		assertEquals(LandDetailsNewActivity.class.getName(), land.getComponent().getClassName());
		// A land transfer ad opens details with type 2 and land id 1001; the project ad below uses
		// type 3.
		assertEquals(2, land.getIntExtra("type", 0));
		assertEquals("1001", land.getStringExtra("land"));
		home.advertImages.get(2).performClick();
		assertEquals(3, host.getNextStartedActivity().getIntExtra("type", 0));
		// The banner turns to item 1 by itself, driven by the timer that destroyChildren stops.
		waitFor("the banner to turn", () -> home.advertPager.getCurrentItem() == 1);

		View row = home.listAdapter.getView(0, null, home.listView);
		// List position 1 opens landInfos item 0, so one row sits before the data rows.
		home.listView.performItemClick(row, 1, 0);
		Intent details = host.getNextStartedActivity();
		assertEquals(LandDetailsNewActivity.class.getName(), details.getComponent().getClassName());
		assertEquals(home.landInfos.get(0).getId(), details.getStringExtra("land"));
		assertEquals("index", details.getStringExtra("from"));

		home.findViewById(R.id.ll_menu_land_auction).performClick();
		Intent auction = host.getNextStartedActivity();
		assertEquals(LandZpgActivity.class.getName(), auction.getComponent().getClassName());
		// The land auction menu opens LandZpgActivity with currentFlag 1.
		assertEquals(1, auction.getIntExtra("currentFlag", 0));
		home.findViewById(R.id.ll_menu_land_auction_express).performClick();
		assertEquals(LandSaleActivity.class.getName(), host.getNextStartedActivity().getComponent().getClassName());
		home.findViewById(R.id.rl_search).performClick();
		assertEquals(KeywordSearchActivity.class.getName(), host.getNextStartedActivity().getComponent().getClassName());

		home.findViewById(R.id.iv_landnotice).performClick();
		// The notice icon replaces the list with a first page of 20 notices whose titles start
		// with 关于.
		waitFor("land notices", () -> home.landInfos.size() == 20 && home.landInfos.get(0).getTitle().startsWith("关于"));
		home.listView.setSelection(home.listView.getCount() - 1);
		waitFor("the list end", () -> home.listView.getLastVisiblePosition() == home.listView.getCount() - 1);
		// An idle scroll state reported while the last row is visible asks for the next page.
		home.listView.onScrollStateChanged(home.listView, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
		// Two pages of 20 make 40 rows, and the page number moves to 2.
		waitFor("the second page", () -> home.listAdapter.getCount() == 40);
		assertEquals(2, home.getPageNumber());
	}

	private IndexActivity startHome() {
		MainTabActivity tabs = start(MainTabActivity.class);
		IndexActivity home = startCurrentTab(tabs);
		// The wait ends when the static first-launch flag is set, the adapter is attached, and
		// either rows arrived or the error layout shows.
		waitFor("the first load", () -> IndexActivity.isFirstLaunch && home.listView.getAdapter() != null
				&& (home.listAdapter.getCount() > 0 || home.errorLayout.getVisibility() == View.VISIBLE));
		return home;
	}

	@Test
	public void homeFallsBackToTheCachedLandsWhenTheLoadFails() {
		ProxySelector online = ProxySelector.getDefault();
		try {
			// With NO_NETWORK as the default selector and nothing cached yet, the home tab shows
			// its error layout and hides the banner.
			ProxySelector.setDefault(NO_NETWORK);
			IndexActivity empty = startHome();
			assertEquals(View.VISIBLE, empty.errorLayout.getVisibility());
			waitFor("the banner to hide", () -> empty.adLayout.getVisibility() == View.GONE);

			ProxySelector.setDefault(online);
			// An online load fills the list, and its row count and first title are remembered.
			IndexActivity loaded = startHome();
			int count = loaded.listAdapter.getCount();
			assertTrue(count > 0);
			String first = loaded.landInfos.get(0).getTitle();

			ProxySelector.setDefault(NO_NETWORK);
			// Offline again, the same count and first title return without the error layout, so
			// the earlier load was cached.
			IndexActivity cached = startHome();
			assertEquals(View.GONE, cached.errorLayout.getVisibility());
			assertEquals(count, cached.listAdapter.getCount());
			assertEquals(first, cached.landInfos.get(0).getTitle());
		} finally {
			// Restoring the selector here stops a failed assertion from leaving later tests
			// offline.
			ProxySelector.setDefault(online);
		}
	}

	@Test
	public void adPageLoadsTheUrlAndDrivesTheWebView() {
		String url = "http://127.0.0.1/ad/A02.html";
		AdvertInfoActivity page = start(AdvertInfoActivity.class,
				new Intent(app, AdvertInfoActivity.class).putExtra("url", url));
		WebView web = (WebView) page.findViewById(R.id.webview_messageinfo);
		// The page loads exactly the url passed in the extra.
		assertEquals(url, shadowOf(web).getLastLoadedUrl());
		Dialog loading = AdvertInfoActivity.getLoadingDialog(page);
		assertTrue(loading.isShowing());
		// Finishing the page through the WebView client closes the loading dialog.
		shadowOf(web).getWebViewClient().onPageFinished(web, url);
		assertFalse(loading.isShowing());

		// With back allowed, the back button calls goBack on the WebView, which is counted once
		// below.
		shadowOf(web).setCanGoBack(true);
		page.findViewById(R.id.btn_msginfo_back).performClick();
		page.findViewById(R.id.btn_msginfo_refresh).performClick();
		assertEquals(1, shadowOf(web).getGoBackInvocations());
		assertEquals(1, shadowOf(web).getReloadInvocations());

		// an ad with no url opens a blank page whose buttons still work
		AdvertInfoActivity blank = start(AdvertInfoActivity.class, new Intent(app, AdvertInfoActivity.class));
		// Without a url extra, the refresh button still reloads the WebView.
		blank.findViewById(R.id.btn_msginfo_refresh).performClick();
		assertEquals(1, shadowOf((WebView) blank.findViewById(R.id.webview_messageinfo)).getReloadInvocations());
	}
}
