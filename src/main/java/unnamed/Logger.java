/*
 * Sends messages to the Android log at debug, info or error level, under the fixed tag or a given
 * one. String.valueOf turns a null message into "null" instead of failing. log(tag), info and
 * logWithTag all write at info level.
 */
package unnamed;

import android.util.Log;

/**
 * 日志输出
 */
public final class Logger {
	private static final String TAG = "tudi";

	public static void debug(String msg) {
		Log.d(TAG, String.valueOf(msg));
	}

	public static void debug(String tag, String msg) {
		Log.d(tag, String.valueOf(msg));
	}

	public static void log(String msg) {
		Log.i(TAG, String.valueOf(msg));
	}

	public static void log(String tag, String msg) {
		Log.i(tag, String.valueOf(msg));
	}

	public static void d(String tag, String msg) {
		Log.d(tag, String.valueOf(msg));
	}

	public static void info(String tag, String msg) {
		Log.i(tag, String.valueOf(msg));
	}

	public static void error(String tag, String msg) {
		Log.e(tag, String.valueOf(msg));
	}

	public static void logWithTag(String tag, String msg) {
		Log.i(tag, String.valueOf(msg));
	}
}
