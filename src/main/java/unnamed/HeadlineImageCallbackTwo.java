/*
 * Glide bitmap callback made by LandSaleHeadlineTask.onPostExecute; it shows the second headline
 * entry's image as the background of the activity's second headline frame.
 */
package unnamed;

import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import com.solvivo.app.tudi.activity.LandSaleActivity;

final class HeadlineImageCallbackTwo extends
		BitmapLoadCallback {

	HeadlineImageCallbackTwo(
			LandSaleHeadlineTask task) {
		this.task = task;
	}

	/**
	 * View.setBackground exists only from API level 16, which is why the method carries this
	 * annotation.
	 */
	@Override
	@TargetApi(16)
	public final void onLoaded(Object obj) {
		Bitmap bitmap = (Bitmap) obj;
		LandSaleActivity.getSecondFrame(task.activity).setBackground(
				new BitmapDrawable(bitmap));
	}

	final LandSaleHeadlineTask task;
	
}
