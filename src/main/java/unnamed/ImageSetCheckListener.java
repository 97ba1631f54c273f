/*
 * Stores the image mode picked in the settings radio group, then broadcasts "broadcast_imageset"
 * so screens showing images can redraw. The broadcast is sent even when the checked id matches
 * neither button.
 */
package unnamed;

import android.content.Intent;
import android.widget.RadioGroup;

import com.solvivo.app.tudi.R;
import com.solvivo.app.tudi.activity.ImageSetActivity;

/**
 * 监听图片设置开关
 *
 */
public final class ImageSetCheckListener implements RadioGroup.OnCheckedChangeListener {
	final ImageSetActivity activity;

	public ImageSetCheckListener(ImageSetActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(RadioGroup arg0, int arg1) {
		switch (arg1) {
		case R.id.rb_imageset_noimage:// 无图模式
			activity.settings.setImageMode("imageSetNoImage");
			break;
		case R.id.rb_imageset_haveimage:// 有图模式
			activity.settings.setImageMode("imageNomal");
			break;
		default:
			break;
		}
		Intent intent = new Intent();
		intent.setAction("broadcast_imageset");
		activity.sendBroadcast(intent);
	}
}
