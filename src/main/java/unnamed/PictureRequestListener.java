/*
 * Receives each picture request's outcome: the decoded bitmap, or the URL that failed.
 */
package unnamed;

import android.graphics.Bitmap;

/**
 * picture加载成功或失败后的回调
 */
public abstract interface PictureRequestListener {
    public abstract void onLoaded(String url, Bitmap value);
    public abstract void onFailed(String u);
}
