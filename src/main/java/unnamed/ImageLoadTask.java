/*
 * Downloads the location map image in the background and shows it on the detail screen.
 * onPreExecute puts a loading image in the map view, and loadBitmap fetches the map URL and
 * decodes it. onPostExecute then stores the bitmap, saves a share image and displays it. On
 * failure it saves the app logo as the share image and shows an error image.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import com.solvivo.app.tudi.R;
import com.solvivo.app.tudi.activity.LandDetailsNewActivity;

import java.io.InputStream;

/** 地理位置图片加载异步任务*/

public final class ImageLoadTask extends AsyncTask {

	final LandDetailsNewActivity activity;
	
	public ImageLoadTask(LandDetailsNewActivity activity){
		this.activity = activity;
	}
	
	@Override
	protected final Object doInBackground(Object[] paramArrayOfObject) {
		return loadBitmap();
	}

	@Override
	protected final void onPostExecute(Object o) {
		Bitmap localBitmap = (Bitmap) o;
		super.onPostExecute(localBitmap);
		if (localBitmap != null) {
			LandDetailsNewActivity.setMapBitmap(this.activity, localBitmap);
			// The share image is read back from the activity after setMapBitmap, so the saved copy
			// is the bitmap just stored.
			LandDetailsNewActivity.setShareMap(this.activity, AppPrefs.saveShareMap(this.activity, LandDetailsNewActivity.getMapBitmap(this.activity)));
			LandDetailsNewActivity.getMapImageView(this.activity).setImageBitmap(LandDetailsNewActivity.getMapBitmap(this.activity));
		} else {
			LandDetailsNewActivity.setShareMap(this.activity, AppPrefs.saveShareMap(this.activity, 
					BitmapFactory.decodeResource(this.activity.getResources(), R.drawable.ic_logo)));
			LandDetailsNewActivity.getMapImageView(this.activity).setImageResource(R.drawable.loading_error);
		}
	}

	private Bitmap loadBitmap() {
		Bitmap localBitmap;
		try {
			HttpRequester localHttpRequester = new HttpRequester();
			InputStream localInputStream = localHttpRequester.executeGet(LandDetailsNewActivity.getMapUrl(this.activity));
			// decodeStream returns null for data it cannot decode, which onPostExecute treats like
			// a failed download.
			localBitmap = BitmapFactory.decodeStream(localInputStream);
		} catch (Exception localException) {
			localException.printStackTrace();
			localBitmap = null;
		}
		return localBitmap;
	}

	@Override
	protected final void onPreExecute() {
		super.onPreExecute();
		LandDetailsNewActivity.getMapImageView(this.activity).setImageResource(R.drawable.loading);
	}

	@Override
	protected final void onCancelled() {
		super.onCancelled();
	}
}
