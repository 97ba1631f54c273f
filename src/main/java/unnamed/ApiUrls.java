/*
 * Endpoint constants, all derived from the configured API host, for HTTPS requests.
 */
package unnamed;

public interface ApiUrls {
	final static String HOST = LogUtils.apiHost;
	final static String SECURE_BASE_URL = "https://" + HOST;
	final static String UPLOAD_AVATAR_URL = "https://"+LogUtils.apiHost+"UploadAvatar";
}
