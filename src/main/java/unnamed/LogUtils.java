/*
 * Writes debug and verbose log lines, turning a null message into "null", and reads apiHost once
 * at class load, with a fallback when the property is unset.
 */
package unnamed;

import android.util.Log;

/**
 * 日志与接口地址设置
 */
public final class LogUtils {
	/** 接口主机，形如 host:port/ ；由系统属性 tudi.apiHost 设置 */
	public static String apiHost = System.getProperty("tudi.apiHost", "127.0.0.1:8443/");

	public static void log(String msg) {
		Log.d("tudi", String.valueOf(msg));
	}

	public static void log(String tag, String msg) {
		Log.d(tag, String.valueOf(msg));
	}

	public static void logDetail(String tag, String msg) {
		Log.v(tag, String.valueOf(msg));
	}
}
