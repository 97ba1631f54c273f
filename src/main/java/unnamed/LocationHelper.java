/*
 * Requests updates from the network and GPS providers and turns the first fix into a LocationInfo,
 * with a reverse-geocoded city and address. State is shared through public fields and
 * AppConfig.timeoutFlag. start() sets the flag to 1 and clears location, onLocationChanged fills
 * location once and sends message 1, and a delayed TimeoutTask covers the case where no fix
 * arrives. start() must be called again to get another result.
 */
package unnamed;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.solvivo.app.entity.LocationInfo;

import java.util.List;
import java.util.Locale;

/**
 * 定位：每次start()只给一个结果，首次定位成功发送消息1，失败或超时发送2，由LocationHandler交给listener；
 * 之后的位置不再报告
 */
public final class LocationHelper implements android.location.LocationListener {
	/** 定位超时（毫秒） */
	static final long TIMEOUT = 15000;

	public LocationListener listener;
	public LocationInfo location;
	public Handler handler = new LocationHandler(this);

	private final Context context;
	private final LocationManager locationManager;
	final Geocoder geocoder;
	/**
	 * Kept so that the next start() can cancel the pending timeout.
	 */
	private TimeoutTask timeoutTask;

	public LocationHelper(Context context) {
		this.context = context;
		locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
		geocoder = new Geocoder(context, Locale.CHINA);
	}

	/**
	 * 开始定位：清除上次结果，向可用的定位源请求位置，并在超时后报告失败
	 */
	public void start() {
		// Clearing location and setting the flag to 1 re-arms onLocationChanged for one new
		// report.
		location = null;
		AppConfig.timeoutFlag = 1;
		// Removing the old listener and the old timeout first means repeated start() calls leave
		// at most one request set and one timeout pending.
		locationManager.removeUpdates(this);
		if (timeoutTask != null) {
			handler.removeCallbacks(timeoutTask);
		}
		boolean requested = false;
		for (String provider : new String[] { LocationManager.NETWORK_PROVIDER, LocationManager.GPS_PROVIDER }) {
			try {
				if (locationManager.isProviderEnabled(provider)) {
					// Asks for updates at least 10 s and 10 m apart, delivered on the main looper.
					// A provider refused by a SecurityException is skipped and the loop goes on to
					// the next one.
					locationManager.requestLocationUpdates(provider, 10000, 10, this, Looper.getMainLooper());
					requested = true;
				}
			} catch (SecurityException e) {
				e.printStackTrace();
			}
		}
		if (requested) {
			timeoutTask = new TimeoutTask(this);
			handler.postDelayed(timeoutTask, TIMEOUT);
		} else {
			// With no enabled provider, failure is reported at once instead of after the timeout.
			handler.sendEmptyMessage(2);
		}
	}

	public void startLocation() {
		start();
	}

	/** 保存经纬度 */
	public void updateCoordinates(String longitude, String latitude) {
		// Both values are passed to AppPrefs exactly as given, longitude first.
		new AppPrefs(context).saveLocation(longitude, latitude);
	}

	@Override
	public void onLocationChanged(Location fix) {
		// 已定位或已超时（TimeoutTask把timeoutFlag置0）后的位置不再报告
		locationManager.removeUpdates(this);
		if (location != null || AppConfig.timeoutFlag == 0) {
			return;
		}
		// Geocoder.getFromLocation is a blocking call, so this runs the lookup on the thread that
		// delivers the update.
		location = describe(geocoder, fix);
		handler.sendEmptyMessage(1);
	}

	/** 经纬度及反查得到的城市和地址 */
	static LocationInfo describe(Geocoder geocoder, Location fix) {
		LocationInfo info = new LocationInfo(fix.getLatitude(), fix.getLongitude());
		try {
			List<Address> addresses = geocoder.getFromLocation(fix.getLatitude(), fix.getLongitude(), 1);
			if (addresses != null && !addresses.isEmpty()) {
				Address address = addresses.get(0);
				// The city prefers the locality and falls back to the admin area when the locality
				// is null.
				info.setCity(address.getLocality() != null ? address.getLocality() : address.getAdminArea());
				// Uses the first address line when the address has any lines, otherwise the city
				// just set. If the geocoder throws, only the coordinates are filled in.
				info.setLocationDesc(address.getMaxAddressLineIndex() >= 0 ? address.getAddressLine(0) : info.getCity());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return info;
	}

	@Override
	public void onStatusChanged(String provider, int status, Bundle extras) {
	}

	@Override
	public void onProviderEnabled(String provider) {
	}

	@Override
	public void onProviderDisabled(String provider) {
	}
}
