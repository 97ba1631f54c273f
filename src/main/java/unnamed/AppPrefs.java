/*
 * Stores app settings as key-value pairs in Android SharedPreferences files, grouped by file name:
 * "userInfoData" holds the user's id, phone, VIP flag, user type, name and a browse counter for
 * when no one is logged in, "imageSet" holds the image mode, "address" holds location and city,
 * and "hasCheckedUpdate" holds the update-check flag. Each typed getter or saver goes through
 * getPreference, getPreferenceWithDefault or putPreference, which reopen the named file on every
 * call. Several later methods are plain aliases of earlier ones. A static helper writes a bitmap
 * as a JPEG file and keeps its path in a static field.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Environment;

import com.solvivo.app.entity.UserInfo;

import java.io.File;
import java.io.FileOutputStream;

public final class AppPrefs {
	Context context;
	/**
	 * Reassigned by every read, so it only ever refers to the file opened last; no method relies
	 * on it between calls.
	 */
	SharedPreferences prefs;
	/**
	 * Static, so all instances see the same value; saveShareMap sets it and resets it to null when
	 * writing fails.
	 */
	public static String sharePicPath;

	public AppPrefs(Context context) {
		this.context = context;
	}

	/**
	 * A missing key comes back as "", so a caller cannot tell an unset key from a stored empty
	 * string.
	 */
	public final String getPreference(String name, String key) {
		prefs = this.context.getSharedPreferences(name, Context.MODE_PRIVATE);
		return prefs.getString(key, "");
	}

	public final String getPreferenceWithDefault(String name, String key,
			String defaultValue) {
		prefs = this.context.getSharedPreferences(name, Context.MODE_PRIVATE);
		return prefs.getString(key, defaultValue);
	}

	/**
	 * commit() writes to disk before returning and blocks the calling thread; its success flag is
	 * dropped.
	 */
	public final void putPreference(String name, String key, String value) {
		SharedPreferences.Editor editor = this.context.getSharedPreferences(name,
				Context.MODE_PRIVATE).edit();
		editor.putString(key, value);
		editor.commit();
	}

	/**
	 * Each field goes through its own putPreference, so this makes five separate commits, not one
	 * grouped write; a null userInfo throws before anything is stored.
	 */
	public final void saveUserInfo(UserInfo userInfo) {
		saveUserId(userInfo.id);
		savePhoneNumber(userInfo.userPhone);
		saveIsVip(userInfo.isvip);
		saveUserType(userInfo.usertype);
		putPreference("userInfoData", "username", userInfo.username);
	}

	// 保存用户手机号码
	public final void savePhoneNumber(String phoneNumber) {
		putPreference("userInfoData", "phonenumber", phoneNumber);
	}

	public final String getPhoneNumber() {
		String phonenumber = getPreference("userInfoData", "phonenumber");
		return phonenumber;
	}

	// 保存用户是否是Vip
	public final void saveIsVip(String vip) {
		putPreference("userInfoData", "isVip", vip);
	}

	// 保存用户USERTYPE
	public final void saveUserType(String usertype) {
		putPreference("userInfoData", "usertype", usertype);
	}

	public final String getUsername() {
		String username = getPreference("userInfoData", "username");
		return username;
	}

	/**
	 * 保存用户未登录情况下的浏览次数
	 * 
	 * @param times
	 */
	public final void saveBrowseZpgTimes(int times) {
		// Stored with putInt, unlike the string keys, so it must be read with getInt; getString on
		// this key throws ClassCastException.
		SharedPreferences.Editor editor = context.getSharedPreferences("userInfoData",
				Context.MODE_PRIVATE).edit();
		editor.putInt("browseZPGTimesWithoutLogin", times);
		editor.commit();
	}

	/**
	 * 获取用户未登录情况下的浏览次数
	 */
	public final int getBrowseZpgTimes() {
		prefs = this.context.getSharedPreferences("userInfoData",
				Context.MODE_PRIVATE);
		// Returns 0 until a count has been saved.
		int times = prefs.getInt("browseZPGTimesWithoutLogin", 0);
		return times;
	}

	// 保存用户的ID
	public final void saveUserId(String userId) {
		putPreference("userInfoData", "userId", userId);
	}

	public final String getUserId() {
		String userId = getPreference("userInfoData", "userId");
		return userId;
	}

	// 保存高、普通设置
	public final void saveImageMode(String Mode) {
		putPreference("imageSet", "imageMode", Mode);
	}

	public final String getImageMode() {
		// The default is the exact string "imageNomal", so callers comparing modes must use that
		// spelling.
		String Mode = getPreferenceWithDefault("imageSet", "imageMode",
				"imageNomal");
		return Mode;
	}

	public final void saveLocation(String longitude, String latitude) {
		// Two separate commits, so the pair is not stored as one unit.
		putPreference("address", "longitude", longitude);
		putPreference("address", "latitude", latitude);
	}

	public final void saveCityName(String cityName) {
		putPreference("address", "city_name", cityName);
	}

	public final String getCityName() {
		String cityName = getPreference("address", "city_name");
		return cityName;
	}

	public final String getCity() {
		return getCityName();
	}

	public final void setCity(String cityName) {
		saveCityName(cityName);
	}

	public final void setLocation(String longitude, String latitude) {
		saveLocation(longitude, latitude);
	}

	/**
	 * Another name for the not-logged-in browse counter.
	 */
	public final int getCount() {
		return getBrowseZpgTimes();
	}

	public final String getMobilePhone() {
		return getPhoneNumber();
	}

	public final String getMobile() {
		return getPhoneNumber();
	}

	public final String getUser() {
		return getUserId();
	}

	public final void setImageMode(String mode) {
		saveImageMode(mode);
	}

	public final void savePreference(String name, String key, String value) {
		putPreference(name, key, value);
	}

	public final String getValue(String name, String key) {
		return getPreference(name, key);
	}

	// 保存是否已检查过更新版本
	public final void saveCheckUpdate(String checkUpdate) {
		putPreference("hasCheckedUpdate", "checkUpdate", checkUpdate);
	}

	/**
	 * 将分享图片保存到本地
	 * 
	 * @param context
	 * @return
	 */
	public static String saveShareMap(Context context, Bitmap shareMap) {
		try {
			// External storage is used only when it is mounted and its root exists; otherwise the
			// app's internal files directory is used.
			if (Environment.MEDIA_MOUNTED.equals(Environment
					.getExternalStorageState())
					&& Environment.getExternalStorageDirectory().exists()) {
				// The file name is fixed, so each call replaces the image from the previous one.
				sharePicPath = Environment.getExternalStorageDirectory()
						.getAbsolutePath() + "/tudi/res/share_map.jpg";
			} else {
				sharePicPath = context.getFilesDir().getAbsolutePath()
						+ "/tudi/res/share_map.jpg";
			}
			File file = new File(sharePicPath);
			if (file.exists())
				file.delete();
			// Parent folders must exist before createNewFile, which fails without them.
			file.getParentFile().mkdirs();
			file.createNewFile();
			FileOutputStream out = new FileOutputStream(file);
			// JPEG at quality 100; any transparency in the bitmap is lost.
			shareMap.compress(Bitmap.CompressFormat.JPEG, 100, out);
			out.flush();
			out.close();
		} catch (Throwable e) {
			e.printStackTrace();
			// On any error the returned path is null, so callers must check for null before
			// sharing.
			sharePicPath = null;
		}
		return sharePicPath;
	}
}
