/*
 * Supplies inline images to Html.fromHtml by reading each image source as a numeric drawable
 * resource id.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.text.Html;

import com.solvivo.app.tudi.activity.MyLandOrProjectActivity;

public final class DrawableImageGetter implements Html.ImageGetter {
	final MyLandOrProjectActivity activity;

	public DrawableImageGetter(MyLandOrProjectActivity activity) {
		this.activity = activity;
	}

	@Override
	public final android.graphics.drawable.Drawable getDrawable(String source) {
		// A source that is not an integer throws NumberFormatException.
		int localIntValue = Integer.parseInt(source);
		Drawable localDrawable = this.activity.getResources().getDrawable(
				localIntValue);
		// An image span draws nothing without bounds, so the drawable's own width and height are
		// set.
		localDrawable.setBounds(0, 0, localDrawable.getIntrinsicWidth(),
				localDrawable.getIntrinsicHeight());
		return localDrawable;
	}
}
