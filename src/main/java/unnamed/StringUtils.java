/*
 * Null and emptiness checks for strings, where blank also counts whitespace-only text, plus an MD5
 * hex digest.
 */
package unnamed;

import java.security.MessageDigest;

/**
 * 字符串工具
 */
public final class StringUtils {

	public static boolean isEmpty(String s) {
		return s == null || s.length() == 0;
	}

	public static boolean isNullOrEmpty(String s) {
		return isEmpty(s);
	}

	public static boolean isNotEmpty(String s) {
		return !isEmpty(s);
	}

	public static boolean hasValue(String s) {
		return !isEmpty(s);
	}

	public static boolean isBlank(String s) {
		// trim drops leading and trailing whitespace and control characters, so "  " is blank but
		// not empty.
		return s == null || s.trim().length() == 0;
	}

	public static boolean hasText(String s) {
		return !isBlank(s);
	}

	/**
	 * MD5摘要，小写十六进制
	 */
	public static String digest(String s) {
		try {
			byte[] bytes = MessageDigest.getInstance("MD5").digest(s.getBytes("UTF-8"));
			StringBuilder sb = new StringBuilder();
			for (byte b : bytes) {
				// b & 0xff turns a negative byte such as -1 into 255, printed as ff; each byte
				// gives two digits, so the result is 32 characters.
				sb.append(String.format("%02x", b & 0xff));
			}
			return sb.toString();
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}
}
