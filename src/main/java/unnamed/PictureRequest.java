/*
 * Fetches one picture on its own thread and reports the bitmap or a failure to a
 * PictureRequestListener. run first asks the PictureCache whether the URL and type are stored
 * locally. If not, it downloads with up to retryCount attempts, decodes the bytes, notifies the
 * listener and then saves the raw bytes through the cache. If so, it loads the stored bitmap,
 * notifies the listener, and puts the bitmap into that type's in-memory ImagePool, evicting the
 * least recently used entries first when the pool is full.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.solvivo.app.manager.cache.PictureCache;
import com.solvivo.app.manager.cache.ImagePool;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.URL;
import java.util.ArrayList;
import java.util.Enumeration;

/**
 * 获取图片网络请求
 */
public final class PictureRequest extends Thread {
    private PictureCache cache;
    public String url;
    protected PictureRequestListener callback;
    /**
     * Maximum download attempts; with zero or less no download is tried and the listener is told
     * of failure.
     */
    protected int retryCount;
    private int attempt;
    public int type;

    /**
     * 下载
     * @param url
     * @return
     * @throws IOException
     */
    private byte[] download(String url) throws IOException {
        InputStream iStream = null;
        byte buffers[];
        ByteArrayOutputStream baOutputStream = null;
        try {
            // A proxy is used only when the cache reports network type 0 and both the system
            // default proxy host and port are set; otherwise the connection is direct.
            Proxy proxy = Proxy.NO_PROXY;
            if (this.cache.getNetworkType() == 0) {
                String hostname = android.net.Proxy.getDefaultHost();
                int port = android.net.Proxy.getDefaultPort();
                if (hostname != null && port != -1) {
                    InetSocketAddress socketAddress = new InetSocketAddress(hostname, port);
                    proxy = new Proxy(Proxy.Type.HTTP, socketAddress);
                }
            }
            URL urlObject = new URL(url);
            HttpURLConnection httpGet = (HttpURLConnection) urlObject.openConnection(proxy);
            httpGet.setDoInput(true);
            // Allows 10 seconds to connect and 5 seconds of silence per read.
            httpGet.setConnectTimeout(10000);
            httpGet.setReadTimeout(5000);
            httpGet.connect();
            int responseCode = httpGet.getResponseCode();
            // Any status other than 200, even another 2xx code, fails this attempt.
            if (responseCode != 200) {
                throw new IOException("Response failed. code:"
                        + httpGet.getResponseCode());
            } else {
                iStream = httpGet.getInputStream();
                // 未知长度时返回-1
                baOutputStream = new ByteArrayOutputStream(
                        Math.max(httpGet.getContentLength(), 0));
                // Copies in 2 KB chunks until end of stream; Content-Length only pre-sizes the
                // output buffer, which still grows if the body is longer.
                byte[] buf = new byte[2048];
                int cnts = 0;
                while ((cnts = iStream.read(buf)) != -1) {
                    baOutputStream.write(buf, 0, cnts);
                }
                buffers = baOutputStream.toByteArray();

            }
        } catch (Exception e) {
            // Every error, the non-200 one included, is logged and rethrown as a plain
            // IOException, which run counts as one failed attempt.
            Logger.debug(PictureCache.tag, "Response failed.  Exception:" + e);
            throw new IOException("Response failed. code:");
        } finally {
            // Both streams are closed on every path; a failing close surfaces as this method's
            // IOException.
            if (baOutputStream != null)
                baOutputStream.close();
            if (iStream != null)
                iStream.close();
        }
        return buffers;
    }

    /**
     * 下载失败
     */
    private void notifyFailure() {
        if (this.callback != null) {
            this.callback.onFailed(this.url);
        }
    }

    /**
     * 下载成功
     * @param value
     */
    private void notifySuccess(Bitmap value) {
        if (this.callback != null) {
            this.callback.onLoaded(this.url, value);
        }
    }

    /**
     * 线程执行，下载与网络判断
     */
    @Override
    public final void run() {
        long startTime = System.currentTimeMillis();
        //图片本地不存在
        if (!this.cache.isCached(this.url, this.type)) {
            byte[] data = null;
            // Stops at the first download that returns. Each IOException moves straight to the
            // next try with no pause. E.g. retryCount 3 with two failures keeps the third
            // attempt's bytes, and three failures leave data null.
            for (this.attempt = 1; this.attempt <= (this.retryCount); this.attempt++) {
                try {
                    data = this.download(this.url);
                    break;
                } catch (IOException e) {
                    continue;
                }
            }
            if (data != null) {
                //本地创建图片并通知已下载完成
                Bitmap value = BitmapFactory
                        .decodeByteArray(data, 0, data.length);
                // decodeByteArray yields null for bytes that are not a decodable image; that case
                // is reported as a failure and nothing is saved.
                if (value != null) {
                    this.notifySuccess(value);
                    Logger.debug(PictureCache.tag, "Notify image successed."
                            + this.url);
                    // Saving comes after the listener is told, and its errors are swallowed, so a
                    // failed save never turns a success into a failure.
                    try {
                        //缓存下载完成图片
                        this.cache.saveBitmap(this.url, this.type, data);
                    } catch (Exception e) {
                    }

                } else {
                    this.notifyFailure();
                }
            } else {
                this.notifyFailure();
            }
        } else {
            //图片本地已存在，加载图片，并创建通知，加图片到内存中，如果不用再进行下载加载过程
            Bitmap value = null;
            // A load exception leaves value null, and that is reported as a failure below.
            try {
                //加载图片
                value = this.cache.loadBitmap(this.url, this.type);
            } catch (Exception e) {
            }
            if (value != null) {
                //通知完成
                this.notifySuccess(value);
                //加图片到内存中，如果不用再进行下载加载过程
                final PictureCache cHelper = this.cache;
                final String cKey = this.url;
                final int cType = this.type;
                final Bitmap bm = value;
                final ImagePool cPool = cHelper.pools.get(cType);
                // Holding the pool's lock makes eviction and insertion one step for other threads
                // that use the same pool.
                synchronized (cPool) {
                    // Eviction starts only when one more entry would exceed maxSize, and it then
                    // removes up to minSize entries at once rather than one.
                    if (cPool.size() + 1 > cPool.maxSize) {
                        final ArrayList keysSorted = new ArrayList(cPool.size());
                        Enumeration enumeration = cPool.keys();
                        while (enumeration.hasMoreElements()) {// 枚举，遍历
                            String key = (String) (enumeration.nextElement());
                            final CacheEntry value2 = cPool.get(key);
                            // Builds keysSorted in ascending lastUsed order by insertion: each key
                            // goes before the first entry with a larger lastUsed, or at the end,
                            // so ties keep enumeration order. E.g. entries used at 30, 10 and 20
                            // become 10, 20, 30.
                            if (keysSorted.isEmpty()) {
                                keysSorted.add(key);
                            } else {// 通过比较lastUsed大小来决定缓存顺序，也就是扔掉最少被使用的图片
                                for (int i = 0; i < keysSorted.size(); ++i) {
                                    final CacheEntry value1 = cPool.get(keysSorted.get(i));
                                    if (value2.lastUsed < value1.lastUsed) {
                                        keysSorted.add(i, key);
                                        break;
                                    }
                                    if (i == keysSorted.size() - 1) {
                                        keysSorted.add(key);
                                        break;
                                    }
                                }

                            }
                        }
                        // Removes the first minSize keys, the least recently used. E.g. minSize 2
                        // with 5 entries leaves 3 before the new entry goes in.
                        for (int i = 0; i < cPool.minSize
                                && i < keysSorted.size(); ++i) {
                            cPool.remove(keysSorted.get(i));
                        }
                    }
                    CacheEntry cNewEntry = new CacheEntry(cHelper, bm);
                    // Stamps the new entry as just used, so it sorts as the most recent.
                    cNewEntry.lastUsed = System.currentTimeMillis();
                    cPool.put(PictureCache.hashKey(cKey), cNewEntry);
                }
            } else {
                this.notifyFailure();
            }
        }
        long endTime = System.currentTimeMillis();
        long runningTime = endTime - startTime;
        Logger.debug("time---------", "PictureRequest time = " + runningTime);
    }

    @Override
    public final boolean equals(Object other) {
        // Equal when both type and URL match; the listener and retry settings are not compared.
        return (other == this)
                || ((other instanceof PictureRequest)
                && ((PictureRequest) other).type == this.type && ((PictureRequest) other).url.equals(this.url));

    }

    @Override
    public final String toString() {
        return this.url + "/" + this.type;
    }
}
