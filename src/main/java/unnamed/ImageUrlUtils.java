/*
 * Turns an http image URL into a sized-variant URL by adding size and suffix before the extension
 * and inserting "viewimage/" after ".com/".
 */
package unnamed;

public final class ImageUrlUtils {
	static Error lastError = null;
	static int version = 1;

	public static final String buildThumbnailUrl(String hostUrl,
			boolean isCrop, int width, int height) {
		if (StringUtils.isNullOrEmpty(hostUrl)) {
			return "";
		}
		String addresspattern = "http://";
		if (!hostUrl.startsWith(addresspattern)) {
			return "";
		}
		int lastindex = hostUrl.lastIndexOf(".");
		String path = hostUrl.substring(lastindex, hostUrl.length());
		String pattern = "";
		if (isCrop)
			pattern = "c";
		String picUrl = hostUrl.substring(0, lastindex) + "/" + width + "x"
				+ height + pattern + "_75" + path;
		// replace changes every ".com/" in the string, not just the host's.
		picUrl = picUrl.replace(".com/", ".com/viewimage/");

		Logger.debug("picUrl", picUrl);
		return picUrl;
	}
}
