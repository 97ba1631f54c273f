/*
 * Adds up the sizes of the cache directory's files and four named JSON data files, then posts the
 * total in kilobytes to the activity's update handler as msg.what. It is a Runnable so it can run
 * off the UI thread, and the handler does the display.
 */
package unnamed;

import android.os.Environment;

import com.solvivo.app.tudi.activity.MoreActivity;

import java.io.File;

public final class CacheSizeCalculator implements Runnable {

	final MoreActivity activity;

	public CacheSizeCalculator(
			final MoreActivity activity) {
		this.activity = activity;
	}

	public final void run() {
		File file = null;
		// The external cache is used only when storage is mounted; if it is not mounted or
		// getExternalCacheDir returns null, the internal cache dir is used instead.
		if (Environment.getExternalStorageState().equals("mounted")) {
			file = MoreActivity.getContext(this.activity).getExternalCacheDir();
		}
		if (file == null) {
			file = MoreActivity.getActivityContext(this.activity).getCacheDir();
		}
		// Only direct children are counted, because listFiles does not descend into
		// subdirectories.
		File[] cacheFiles = file.listFiles();
		int size = 0;
		int cacheCount = cacheFiles.length;

		for (int k = 0; k < cacheCount; k++) {
			size = (int) (size + cacheFiles[k].length());
		}

		File[] dataFiles = MoreActivity.getViewContext(this.activity).getFilesDir().listFiles();
		int dataCount = dataFiles.length;
		for (int n = 0; n < dataCount; n++) {
			File dataFile = dataFiles[n];
			if ((dataFile.getName().equals("hotInfos.json")) || (dataFile.getName().equals("zpgList.json"))
					|| (dataFile.getName().equals("tdzrList.json")) || (dataFile.getName().equals("xmzrList.json"))) {
				size = (int) (size + dataFile.length());
			}
		}
		// Integer division truncates, so 5000 bytes sends 4 as msg.what.
		this.activity.updateHandler.sendEmptyMessage(size / 1024);
	}
}
