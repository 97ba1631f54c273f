/*
 * Works out a per-install device identifier and the app's version name once, then exposes them as
 * static fields, as request headers and as a copy in AppConfig. init() must run before
 * getHeaders() or any field is read; until then every value is null. The class also wraps
 * TelephonyManager SIM-state checks.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.solvivo.app.tudi.MyApplication;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * 设备与版本信息，init()后可用
 */
public final class AppConstants {
	/** 设备标识，作为imei参数发送 */
	public static String imei;
	/** 以下四项均为当前版本名 */
	public static String currentVersion;
	public static String appVersion;
	public static String versionName;
	public static String VERSION;

	/**
	 * The identifier falls back from ANDROID_ID to a random UUID stored in the "device"
	 * preferences, so it stays the same across launches once it has been written.
	 */
	public static void init() {
		Context context = MyApplication.getInstance();
		imei = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
		if (StringUtils.isEmpty(imei)) {
			// 无ANDROID_ID时使用保存的随机标识
			SharedPreferences prefs = context.getSharedPreferences("device", Context.MODE_PRIVATE);
			imei = prefs.getString("uuid", "");
			if (StringUtils.isEmpty(imei)) {
				// This gives 32 hex characters: the UUID string with its four dashes removed.
				imei = UUID.randomUUID().toString().replace("-", "");
				prefs.edit().putString("uuid", imei).commit();
			}
		}
		// If the package lookup fails, versionName stays null, and that null is then copied into
		// every version field and into the appversion header.
		try {
			versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		currentVersion = appVersion = VERSION = versionName;
		AppConfig.imei = imei;
		AppConfig.versionName = versionName;
	}

	/**
	 * 每个请求附带的请求头
	 */
	public static Map<String, String> getHeaders() {
		Map<String, String> headers = new HashMap<String, String>();
		headers.put("imei", imei);
		headers.put("appversion", versionName);
		return headers;
	}

	private static int simState(Context context) {
		return ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getSimState();
	}

	public static boolean hasSimCard(Context context) {
		// Any state other than ABSENT counts as having a card, including unknown or locked states.
		return simState(context) != TelephonyManager.SIM_STATE_ABSENT;
	}

	public static boolean isSimReady(Context context) {
		return simState(context) == TelephonyManager.SIM_STATE_READY;
	}

	/**
	 * This returns the same result as isSimReady: true only in SIM_STATE_READY.
	 */
	public static boolean hasSimNumber(Context context) {
		return isSimReady(context);
	}
}
