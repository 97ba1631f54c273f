/*
 * Runs the launch splash screen, which starts location lookup, reads basic app state, loads a
 * splash ad, and fades the ad image in over three seconds. The location service gets this screen's
 * SplashHandler before its worker threads start, and the location helper reports back through a
 * LocationCallback. Two flags, hasTimedOut and hasAnimationEnded, are set by outside code through
 * static setters, and isReadyToNavigate reports true only once both are set. The static helpers
 * also check the launcher's favourites for a home-screen shortcut, or broadcast a request to
 * install one. The back key is swallowed for as long as this screen is shown.
 */
package com.solvivo.app.tudi.activity;

import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.view.Display;
import android.view.KeyEvent;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.solvivo.app.entity.ADInfo;
import com.solvivo.app.tudi.BaseActivity;
import com.solvivo.app.tudi.MyApplication;
import com.solvivo.app.tudi.R;

import java.util.List;

import unnamed.AlertDialogBuilder;
import unnamed.AppConstants;
import unnamed.AppPrefs;
import unnamed.CommonUtils;
import unnamed.LocationCallback;
import unnamed.LocationHelper;
import unnamed.LocationRefreshRunnable;
import unnamed.LocationService;
import unnamed.LocationTaskRunnable;
import unnamed.NetworkSettingsDialogListener;
import unnamed.SplashAdLoader;
import unnamed.SplashAnimationListener;
import unnamed.SplashHandler;
import unnamed.StringUtils;

public class MainSplashActivity extends BaseActivity {
	/**
	 * Passed to the location service in onCreate, so the background location threads post their
	 * results to this handler.
	 */
	private Handler mainHandler = new SplashHandler(this);
	private int screenWidth;
	private ImageView adImageView;
	private List<ADInfo> adList;
	/**
	 * Each flag starts false and has only a setter that makes it true; nothing shown here resets
	 * it.
	 */
	private boolean hasTimedOut = false;
	private String appVersion;
	private boolean cityListEmpty;
	private boolean hasAnimationEnded = false;
	private LocationHelper locationHelper;
	RelativeLayout splashLayout;
	private SharedPreferences shortcutPrefs;
	protected ImageLoader imageLoader = ImageLoader.getInstance();
	

	public static MyApplication getApp(MainSplashActivity activity) {
		return activity.app;
	}

	public static List setAdList(MainSplashActivity activity, List list) {
		activity.adList = list;
		return list;
	}

	public static void openFromHandler(MainSplashActivity activity, Intent intent) {
		activity.openActivity(intent);
	}

	public static SharedPreferences getShortcutPrefs(MainSplashActivity activity) {
		return activity.shortcutPrefs;
	}

	public static void openFromAnimation(MainSplashActivity activity, Intent intent) {
		activity.openActivity(intent);
	}

	public static void openFromAd(MainSplashActivity activity, Intent intent) {
		activity.openActivity(intent);
	}

	/**
	 * Queries the launcher's settings provider for a favourite whose title equals the app name,
	 * and reports true when at least one row matches. A null cursor gives false.
	 */
	public static boolean hasShortcut(MainSplashActivity activity) {
		boolean isInstallShortcut = false;
		final ContentResolver cr = activity.getContentResolver();
		final int version = Build.VERSION.SDK_INT;
		String AUTHORITY = "com.android.launcher2.settings";
		// On SDK levels below 8 the older launcher authority is used; for example, SDK 7 queries
		// "com.android.launcher.settings/favorites".
		if (version < 8) {
			AUTHORITY = "com.android.launcher.settings";
		}
		final Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY + "/favorites?notify=true");
		Cursor c = cr.query(CONTENT_URI, new String[] { "title", "iconResource" }, "title=?",
				new String[] { activity.getString(R.string.app_name) }, null);
		if (c != null && c.getCount() > 0) {
			isInstallShortcut = true;
		}
		return isInstallShortcut;
	}

	/**
	 * The shortcut relaunches this same activity class as a MAIN/LAUNCHER entry, and "duplicate"
	 * false asks the launcher not to add a second copy. After the broadcast, "ok" is stored as
	 * true in the "ShortCut" preferences.
	 */
	public static void createShortcut(MainSplashActivity activity) {
		Intent shortcut = new Intent("com.android.launcher.action.INSTALL_SHORTCUT");
		shortcut.putExtra("android.intent.extra.shortcut.NAME", activity.getString(R.string.app_name));
		shortcut.putExtra("duplicate", false);
		Parcelable iconResource = Intent.ShortcutIconResource.fromContext(activity, R.drawable.ic_logo);
		shortcut.putExtra("android.intent.extra.shortcut.ICON_RESOURCE", iconResource);
		Intent intent = new Intent(activity, activity.getClass());
		intent.setAction("android.intent.action.MAIN");
		intent.setFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
		intent.addFlags(Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY);
		intent.addCategory("android.intent.category.LAUNCHER");
		shortcut.putExtra("android.intent.extra.shortcut.INTENT", intent);
		activity.sendBroadcast(shortcut);
		activity.shortcutPrefs.edit().putBoolean("ok", true).commit();
	}

	public static Handler getMainHandler(MainSplashActivity activity) {
		return activity.mainHandler;
	}

	/**
	 * Returns true on every call, so callers can set the flag and test it in one expression.
	 */
	public static boolean setTimedOut(MainSplashActivity activity) {
		activity.hasTimedOut = true;
		return true;
	}

	public static boolean setAnimationEnded(MainSplashActivity activity) {
		activity.hasAnimationEnded = true;
		return true;
	}

	public static boolean isTimedOut(MainSplashActivity activity) {
		return activity.hasTimedOut;
	}

	/**
	 * Navigation waits for both events: if the animation ends first, this stays false until the
	 * time-out is recorded as well, and the reverse also holds.
	 */
	public static boolean isReadyToNavigate(MainSplashActivity activity) {
		return activity.hasAnimationEnded && activity.hasTimedOut;
	}

	public static boolean isCityListEmpty(MainSplashActivity activity) {
		return activity.cityListEmpty;
	}

	public static String getAppVersion(MainSplashActivity activity) {
		return activity.appVersion;
	}

	public static Context contextOf(MainSplashActivity activity) {
		return activity.activityContext;
	}

	public static Context getActivityContext(MainSplashActivity activity) {
		return activity.activityContext;
	}

	public static Context getSplashContext(MainSplashActivity activity) {
		return activity.activityContext;
	}

	public static List getAdList(MainSplashActivity activity) {
		return activity.adList;
	}

	public static int getScreenWidth(MainSplashActivity activity) {
		return activity.screenWidth;
	}

	public static MyApplication appOf(MainSplashActivity activity) {
		return activity.app;
	}

	public static ImageView getAdImageView(MainSplashActivity activity) {
		return activity.adImageView;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Runs before any other setup in onCreate, ahead of the layout and the location work.
		AppConstants.init();
		setContentView(R.layout.splash);
		
		// The location service is kept on the application object, so it is created once and reused
		// on later launches.
		if (app.locationService == null) {
			app.locationService = new LocationService(MyApplication.getInstance());
		}
		LocationService locationService = app.locationService;
		// The handler is assigned before the two worker threads start, so it is already set when
		// they run.
		locationService.handler = mainHandler;
		new Thread(new LocationTaskRunnable(locationService)).start();
		new Thread(new LocationRefreshRunnable(locationService)).start();
		
		Display display = getWindowManager().getDefaultDisplay();
		int width = display.getWidth();
		int height = display.getHeight();
		// The screen size is stored on the application object for other screens, and the local
		// screenWidth below is copied from it.
		app.screenWidth = width;
		app.screenHeight = height;
		
		AppPrefs prefs = new AppPrefs(activityContext);
		appVersion = prefs.getPreference("appversion", "appversion");
		
		// True when the current city's name is non-empty, as StringUtils.isEmpty decides.
		cityListEmpty = !StringUtils.isEmpty(app.getCurrentCity().getCityName());
		shortcutPrefs = getSharedPreferences("ShortCut", 0);
		
		splashLayout = (RelativeLayout) findViewById(R.id.ll_splash);
		
		// A missing network only shows a long toast; the splash continues and still starts the ad
		// and location loads.
		if (!CommonUtils.isNetworkConnected(this)) {
			CommonUtils.showToastLong("网络连接失败，请检查您的网络");
		}
		screenWidth = app.screenWidth;
		adImageView = (ImageView) findViewById(R.id.iv_splash_ad);
		
		locationHelper = app.getLocationHelper();
		locationHelper.start();
		locationHelper.listener = new LocationCallback(MainSplashActivity.this);
		SplashAdLoader splashAdLoader = new SplashAdLoader(MainSplashActivity.this, (byte) 0);
		splashAdLoader.execute();
		
		// Fades the ad image from 10% to full opacity over 3000 ms, and SplashAnimationListener is
		// told when the fade ends.
		AlphaAnimation animation = new AlphaAnimation(0.1f, 1.0f);
		animation.setDuration(3000);
		animation.setAnimationListener(new SplashAnimationListener(MainSplashActivity.this));
		adImageView.startAnimation(animation);
	}
	
	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog retDialog = null;
		// Dialog id 10 is the no-network alert, whose button is handled by
		// NetworkSettingsDialogListener. Any other id goes to the base implementation.
		switch (id) {
		case 10:
			AlertDialogBuilder builder = new AlertDialogBuilder(MainSplashActivity.this);
			builder.title = "无法连接网络";
			AlertDialogBuilder iconBuilder = builder.setAlertIcon();
			iconBuilder.message = "未检查到可用的网络，请您设置网络连接";
			retDialog = iconBuilder.setNegativeButton("确定", new NetworkSettingsDialogListener(this)).create();
			break;
		default:
			retDialog = super.onCreateDialog(id);
			break;
		}
		return retDialog;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Consuming back here means the user cannot leave the splash; every other key goes to the
		// base handler.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			return true;
		}

		return super.onKeyDown(keyCode, event);
	}
}
