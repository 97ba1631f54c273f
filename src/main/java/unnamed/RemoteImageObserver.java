/*
 * Turns each Observable notification that carries an ImageLoadResult into an app-wide broadcast
 * using RemoteImageView's refresh action. The URL, bitmap and success flag travel in a bundle.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;

import com.solvivo.app.tudi.MyApplication;
import com.solvivo.app.view.RemoteImageView;

import java.util.Observable;
import java.util.Observer;

public final class RemoteImageObserver implements Observer
{
	private RemoteImageObserver()
	{
	}

	// Public entry point to the private constructor; the argument is ignored.
	public RemoteImageObserver(byte marker)
	{
		this();
	}

	@Override
	public final void update(Observable observable, final Object parameter)
	{
		// A parameter of any other type fails here with ClassCastException. Receivers find the
		// bundle under the MSG_BUNDLE_NAME extra.
		final ImageLoadResult loadResult = (ImageLoadResult)parameter;
		final Bundle data = new Bundle();
		data.putString("MSG_IMAGE_URL", loadResult.url);
		data.putParcelable("MSG_IMAGE_BITMAP", loadResult.bitmap);
		data.putBoolean("MSG_IMAGE_SUCCESS", loadResult.success);
		final Intent intent = new Intent();
		intent.setAction(RemoteImageView.getImageRefreshAction());
		intent.putExtra("MSG_BUNDLE_NAME", data);
		MyApplication.getInstance().sendBroadcast(intent);
	}

}
