/*
 * Downloads one URL into a directory and resumes where an earlier attempt stopped. Saved progress
 * is trusted only when the file on disk has exactly that length; a Range request then fetches the
 * rest and appends it. Listener calls run on the calling thread in the order onFileSize,
 * onDownloaded for each chunk, then onFinished. Errors are thrown rather than reported to the
 * listener.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 下载文件到指定目录（文件名取url的最后一段），支持断点续传：
 * 进度保存在"updateProgress"配置的FileSize和Downloaded中
 */
public final class FileDownloader {
	private final Context context;
	private final DownloadProgressListener listener;
	private final String url;
	private final File dir;

	public FileDownloader(Context context, DownloadProgressListener listener, String url, File dir) {
		this.context = context;
		this.listener = listener;
		this.url = url;
		this.dir = dir;
	}

	/**
	 * 下载文件，失败时抛出异常
	 */
	public void download() throws Exception {
		// The progress keys are not tied to a URL, so every download shares one progress record.
		SharedPreferences pref = context.getApplicationContext().getSharedPreferences("updateProgress",
				Context.MODE_PRIVATE);
		if (!dir.exists()) {
			dir.mkdirs();
		}
		// The file name is everything after the last '/', so any query string stays in the name.
		File file = new File(dir, url.substring(url.lastIndexOf('/') + 1));
		long fileSize = pref.getLong("FileSize", 0);
		long downloaded = pref.getLong("Downloaded", 0);
		// 记录与已有文件不符时重新下载
		if (!file.exists() || file.length() != downloaded) {
			// For example, if 5000 bytes were saved but the file is 4096 long, the download
			// restarts from 0 and overwrites the file.
			downloaded = 0;
		}
		// The file is already complete: the three callbacks are replayed without any network
		// request.
		if (fileSize > 0 && downloaded >= fileSize) {
			listener.onFileSize(fileSize);
			listener.onDownloaded(downloaded);
			listener.onFinished();
			return;
		}
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		conn.setConnectTimeout(10000);
		conn.setReadTimeout(10000);
		if (downloaded > 0) {
			// Asks only for the bytes from the current file length onward.
			conn.setRequestProperty("Range", "bytes=" + downloaded + "-");
		}
		try {
			int code = conn.getResponseCode();
			if (code == HttpURLConnection.HTTP_PARTIAL) {
				// 206 means the server honoured the Range, so the body is only the remainder. For
				// example, 4096 on disk plus a content length of 6000 gives a fileSize of 10096.
				fileSize = downloaded + conn.getContentLength();
			} else if (code == HttpURLConnection.HTTP_OK) {
				// 200 means the server sent the whole file, so any partial file is overwritten
				// from byte 0.
				downloaded = 0;
				fileSize = conn.getContentLength();
			} else {
				throw new IOException("HTTP " + code + " for " + url);
			}
			// getContentLength() returns -1 when the length is unknown, so a 200 response without
			// a length is rejected here.
			if (fileSize <= 0) {
				throw new IOException("Unknown file size for " + url);
			}
			pref.edit().putLong("FileSize", fileSize).putLong("Downloaded", downloaded).commit();
			listener.onFileSize(fileSize);
			InputStream in = conn.getInputStream();
			// Opens in append mode only when resuming, so a fresh download truncates any old file.
			FileOutputStream out = new FileOutputStream(file, downloaded > 0);
			try {
				byte[] buffer = new byte[8192];
				int count;
				while ((count = in.read(buffer)) != -1) {
					out.write(buffer, 0, count);
					downloaded += count;
					// Progress is saved after every chunk, so a later call can resume from the
					// file's length.
					pref.edit().putLong("Downloaded", downloaded).apply();
					listener.onDownloaded(downloaded);
				}
			} finally {
				out.close();
				in.close();
			}
			// A stream that ends early keeps its saved progress, so the next call resumes rather
			// than restarting.
			if (downloaded != fileSize) {
				throw new IOException("Incomplete download: " + downloaded + "/" + fileSize);
			}
			listener.onFinished();
		} finally {
			conn.disconnect();
		}
	}
}
