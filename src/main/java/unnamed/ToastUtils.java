/*
 * Wraps a Builder that posts each toast to a handler on the main looper, so display can be called
 * from any thread.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/**
 * 在主线程显示Toast
 */
public final class ToastUtils {
	public final Builder builder;

	public ToastUtils(Context context) {
		builder = new Builder(context);
	}

	public static final class Builder {
		private final Context context;
		private final Handler handler = new Handler(Looper.getMainLooper());

		Builder(Context context) {
			this.context = context;
		}

		/**
		 * @param duration 1 长，0 短
		 */
		public void display(final String text, final int duration) {
			// The toast appears when the main thread runs the post, not when display returns; any
			// duration other than 1 gives a short toast.
			handler.post(new Runnable() {
				@Override
				public void run() {
					Toast.makeText(context, text,
							duration == 1 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
				}
			});
		}
	}
}
