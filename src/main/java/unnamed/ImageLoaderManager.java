/*
 * Turns each image load callback into an Observable notification that carries an ImageLoadResult.
 */
package unnamed;

import android.graphics.Bitmap;

import com.solvivo.app.tudi.MyApplication;

import java.util.Observable;

/**
 * 图片加载结果的发布者：每个加载结果以ImageLoadResult通知所有观察者
 */
public final class ImageLoaderManager extends Observable implements ImageLoadListener {
	final MyApplication application;

	public ImageLoaderManager(MyApplication application) {
		this.application = application;
	}

	@Override
	public void onImageLoaded(String url, Bitmap bitmap, boolean success) {
		// setChanged must come first, because without it notifyObservers sends nothing.
		setChanged();
		notifyObservers(new ImageLoadResult(url, bitmap, success));
	}
}
