// Plain stand-in for the Baidu map SDK (com.baidu.mapapi): a marker image, from an app resource or a drawn view.
package com.baidu.mapapi.map;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public final class BitmapDescriptor {
	private final int resId;
	private Bitmap bitmap;

	BitmapDescriptor(int resId, Bitmap bitmap) {
		this.resId = resId;
		this.bitmap = bitmap;
	}

	Bitmap getBitmap(Resources res) {
		if (bitmap == null && resId != 0)
			bitmap = BitmapFactory.decodeResource(res, resId);
		return bitmap;
	}
}
