/*
 * Opens a round when constructed, then in run locates once and ends the round even if locate
 * throws.
 */
package unnamed;

/**
 * 启动页定位线程：定位一次后通知结束
 */
public final class LocationTaskRunnable implements Runnable {
	final LocationService service;

	public LocationTaskRunnable(LocationService service) {
		this.service = service;
		service.begin();
	}

	@Override
	public void run() {
		try {
			service.locate();
		} finally {
			service.end();
		}
	}
}
