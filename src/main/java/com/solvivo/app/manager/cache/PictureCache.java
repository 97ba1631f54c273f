/*
 * Loads and caches pictures for three pool types, using one background loop and a disk directory.
 * Requests enter requestQueue. The loop started by the constructor moves each request into
 * waitingTasks, starts the newest waiting task when fewer than the allowed number are running, and
 * removes finished ones from runningThreads. loadBitmap and saveBitmap read and write files named
 * by the key's hash code, locking on the pool of the given type. getInstance creates one shared
 * instance on first use.
 */
package com.solvivo.app.manager.cache;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Hashtable;

import unnamed.CommonUtils;
import unnamed.PictureRequest;

public final class PictureCache implements Runnable
{
	private static PictureCache instance;
	public static String tag = "PicCache";
	public Hashtable<Integer, ImagePool> pools;
	private boolean running = true;
	private ConnectivityManager connectivityManager;
	private ArrayList<PictureRequest> requestQueue;

	private ArrayList<PictureRequest> waitingTasks;
	private ArrayList<PictureRequest> runningThreads;
	private File cacheDir;

	/**
	 * The pool arguments are (maxSize, minSize, maxFileCount, trimCount). The worker thread starts
	 * last, so it sees every list already built.
	 */
	private PictureCache(Context context) {
		this.connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		this.pools = new Hashtable<Integer, ImagePool>();
		this.pools.put(Integer.valueOf(1), new ImagePool(this, 50, 30, 100, 60));
		this.pools.put(Integer.valueOf(2), new ImagePool(this, 25, 20, 50, 40));
		this.pools.put(Integer.valueOf(3), new ImagePool(this, 10, 5, 20, 10));
		this.requestQueue = new ArrayList<PictureRequest>(100);
		this.waitingTasks = new ArrayList<PictureRequest>(30);
		this.runningThreads = new ArrayList<PictureRequest>(10);
		this.cacheDir = new File(getCacheDirectory());
		this.cacheDir.mkdirs();

		new Thread(this).start();
	}

	/**
	 * Returns the active network's type, or -1 when there is no manager or no active network; run
	 * allows four downloads at once for type 1 (TYPE_WIFI) and two otherwise.
	 */
	public int getNetworkType() {
		if (this.connectivityManager != null) {
			NetworkInfo ni = this.connectivityManager.getActiveNetworkInfo();
			if (ni != null)
				return ni.getType();
		}
		return -1;
	}

	/**
	 * Takes the oldest request while holding the queue's lock, so requests leave first in, first
	 * out; returns null when the queue is empty.
	 */
	private PictureRequest nextRequest() {
		long l = System.currentTimeMillis();
		PictureRequest task = null;
		synchronized (this.requestQueue) {
			if (!this.requestQueue.isEmpty()) {
				task = this.requestQueue.get(0);
			}
			if (task != null) {
				this.requestQueue.remove(task);
			}
		}
		l = System.currentTimeMillis();
		return task;
	}

	@Override
	public void run() {
		while (this.running) {
			PictureRequest curTask = nextRequest();
			if (curTask != null) {
				System.currentTimeMillis();
				// Removing the task here and adding it again below moves a repeated request to the
				// end of waitingTasks, the end started next.
				this.waitingTasks.remove(curTask);

				// When one more task would make more than 30 waiting, up to 10 of the oldest, at
				// the front, are dropped; for example, 30 waiting becomes 20.
				if (this.waitingTasks.size() + 1 > 30) {
					for (int i = 0; (!(this.waitingTasks.isEmpty())) && (i < 10); ++i) {
						this.waitingTasks.remove(0);
					}
				}
				// A task waits only if it is not running and its url is not in its pool;
				// curTask.type must be a pool key registered in the constructor.
				if (!this.runningThreads.contains(curTask)
						&& !this.pools.get(curTask.type).containsKey(curTask.url)) {
					this.waitingTasks.add(curTask);
				}
				System.currentTimeMillis();
			}
			System.currentTimeMillis();
			// Finished threads are removed, and i steps back so the element shifted into slot i is
			// not skipped.
			for (int i = 0; i < this.runningThreads.size(); ++i) {
				PictureRequest task = this.runningThreads.get(i);
				if (!(task.isAlive())) {
					this.runningThreads.remove(task);
					--i;
				}
			}
			// Starts the newest waiting task, last in, first out, so the most recent request loads
			// first.
			if ((!(this.waitingTasks.isEmpty())) && (this.runningThreads.size() < ((getNetworkType() == 1) ? 4 : 2))) {
				PictureRequest task = null;
				try {
					task = this.waitingTasks.get(this.waitingTasks.size() - 1);

					this.runningThreads.add(task);
					task.start();
				} finally {
					// The task leaves waitingTasks even if start throws, so it is not picked again
					// from the waiting list.
					if (task != null) {
						this.waitingTasks.remove(task);
					}
				}
			}
			System.currentTimeMillis();
			try {
				// One pass per 100 ms, and at most one start per pass.
				Thread.sleep(100L);
			} catch (InterruptedException localInterruptedException) {
			}
		}
	}

	/**
	 * The file name is String.hashCode written in decimal, so a negative hash gives a name
	 * beginning with "-".
	 */
	public static String hashKey(String key) {
		return key.hashCode() + "";
	}

	/**
	 * Checks only for the file on disk, not the pool table; type must be 1, 2 or 3, or the pool
	 * lookup returns null.
	 */
	public boolean isCached(String url, int type) {
		Object lock = this.pools.get(Integer.valueOf(type)).lock;
		synchronized (lock) {
			return new File(getCacheDirectory() + File.separator + hashKey(url)).exists();
		}
	}

	/**
	 * Throws IOException when no file exists for the key. Reads the whole file into one array and
	 * decodes it. Then sets the file's modification time to now, so the oldest-first trimming in
	 * saveBitmap treats the file as recently used.
	 */
	public Bitmap loadBitmap(String key, int type) throws IOException {
		Object lock = this.pools.get(Integer.valueOf(type)).lock;
		synchronized (lock) {
			File file = new File(getCacheDirectory() + File.separator + hashKey(key));
			if (!(file.exists())) {
				throw new IOException("File " + key + " at " + file.getPath() + " does not exist.");
			}

			BufferedInputStream bis = null;
			try {
				bis = new BufferedInputStream(new FileInputStream(file));
				byte[] c = new byte[(int) file.length()];
				bis.read(c);
				Bitmap bit = BitmapFactory.decodeByteArray(c, 0, c.length);
				file.setLastModified(System.currentTimeMillis());
				return bit;
			} finally {
				if (bis != null)
					bis.close();
			}
		}
	}

	private static String getCacheDirectory() {
		return Environment.getExternalStorageDirectory().getAbsolutePath() + "/tudi/res/cache/pic_cache";
	}

	/**
	 * Returns at once if a file for the key already exists, so a cached copy is never overwritten.
	 */
	public void saveBitmap(String key, int type, byte[] bit) throws IOException {
		ImagePool pool = this.pools.get(Integer.valueOf(type));
		Object lock = pool.lock;
		synchronized (lock) {
			File file = new File(getCacheDirectory() + File.separator + hashKey(key));
			if (file.exists()) {
				return;
			}
			BufferedOutputStream bos = null;
			File[] files = this.cacheDir.listFiles();
			if (files != null) {
				long size = CommonUtils.getDirectorySize(this.cacheDir.getPath());
				// Trims when the directory holds maxFileCount files or more (every pool's files
				// are counted) or its reported size exceeds 10485760. For type 1, 100 files
				// present means the 60 least recently modified are deleted, leaving 40.
				if ((files.length - pool.maxFileCount >= 0) || (size > 10485760L)) {
					// insertion sort, oldest files first
					File minFile;
					// Insertion sort by lastModified, ascending, so the first trimCount entries
					// are the oldest.
					for (int i = 0; i < files.length; ++i) {
						minFile = files[i];
						for (int j = i; j > 0 && files[(j - 1)].lastModified() > minFile.lastModified(); --j) {
							files[j] = files[(j - 1)];
							files[(j - 1)] = minFile;
						}
					}
					for (int i = 0; (i < pool.trimCount) && (i < files.length); ++i) {
						files[i].delete();
					}
				}
			}
			try {
				file.createNewFile();
				try {
					bos = new BufferedOutputStream(new FileOutputStream(file));
					bos.write(bit);
				} finally {
					if (bos != null)
						bos.close();
				}
			} catch (Exception e) {
				// A partly written file is deleted, so a truncated image is not left for isCached
				// or loadBitmap.
				file.delete();
				throw new IOException();
			}
		}
	}

	/**
	 * The instance is created under the class lock, so only the first caller's Context is used and
	 * later ones are ignored.
	 */
	public static synchronized PictureCache getInstance(Context context) {
		if (instance == null) {
			instance = new PictureCache(context);
		}
		return instance;
	}
}
