package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.solvivo.app.tudi.MyApplication;

public final class AppStoreLauncher {

	public static void openMarketDetails(String marketPkg, String packageName) {
		Uri uri = null;
		try {
			// An empty or null marketPkg does nothing.
			if (!TextUtils.isEmpty(marketPkg)) {
				uri = Uri.parse("market://details?id=" + marketPkg); // 跳转到市场的详细界面
				Intent intent = new Intent(Intent.ACTION_VIEW, uri);
				if (!TextUtils.isEmpty(packageName))
					intent.setPackage(packageName); // 设置包名，没有设置就直接显示。
				// NEW_TASK is needed because the intent is started from the application context,
				// not from an Activity.
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				MyApplication.getInstance().startActivity(intent);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}
	
}
