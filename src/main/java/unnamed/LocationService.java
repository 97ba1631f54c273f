/*
 * Finds the city from the newest last-known location and reports each round's end to handler as
 * message 2. Constructing LocationTaskRunnable opens a round. That task and
 * LocationRefreshRunnable's timer both call end, and the ended flag lets only the first one send,
 * so handler must be set before either of them runs.
 */
package unnamed;

import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;

import com.solvivo.app.entity.LocationInfo;
import com.solvivo.app.tudi.MyApplication;

import java.util.Locale;

/**
 * 启动页定位：用最近一次已知位置确定城市；定位结束时向handler发送一次消息2
 */
public final class LocationService {
	/** 定位最长等待时间（毫秒） */
	static final long TIMEOUT = 3000;

	public Handler handler;
	final MyApplication app;
	private boolean ended;

	public LocationService(MyApplication app) {
		this.app = app;
	}

	/** 新一轮定位开始 */
	synchronized void begin() {
		ended = false;
	}

	/** 定位结束，本轮只通知一次 */
	synchronized void end() {
		if (!ended) {
			ended = true;
			handler.sendEmptyMessage(2);
		}
	}

	/** 由最近一次已知位置取得城市并保存 */
	void locate() {
		LocationManager manager = (LocationManager) app.getSystemService(MyApplication.LOCATION_SERVICE);
		Location last = null;
		for (String provider : new String[] { LocationManager.NETWORK_PROVIDER, LocationManager.GPS_PROVIDER }) {
			try {
				Location fix = manager.getLastKnownLocation(provider);
				// Keeps whichever provider's fix has the later time; a provider refused with
				// SecurityException is skipped.
				if (fix != null && (last == null || fix.getTime() > last.getTime())) {
					last = fix;
				}
			} catch (SecurityException e) {
				e.printStackTrace();
			}
		}
		if (last != null) {
			LocationInfo info = LocationHelper.describe(new Geocoder(app, Locale.CHINA), last);
			if (!StringUtils.isEmpty(info.getCity())) {
				app.getLocationManager().setCity(info.getCity().replace("地区", "").replace("自治州", ""));
			}
		}
	}
}
