/*
 * Static fields that AppConstants.init() fills with the device id and version name, plus a
 * location timeout flag that LocationHelper.start() sets to 1.
 */
package unnamed;

/**
 * 与AppConstants同步的配置，由AppConstants.init()填写
 */
public final class AppConfig {
	public static String imei;
	public static String versionName;
	public static int timeoutFlag;
}
