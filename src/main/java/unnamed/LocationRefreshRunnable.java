/*
 * Sleeps for LocationService.TIMEOUT, then ends the round; an interrupt during the wait returns
 * without ending it.
 */
package unnamed;

/**
 * 启动页定位超时线程：超时后通知定位结束
 */
public final class LocationRefreshRunnable implements Runnable {
	final LocationService service;

	public LocationRefreshRunnable(LocationService service) {
		this.service = service;
	}

	@Override
	public void run() {
		try {
			Thread.sleep(LocationService.TIMEOUT);
		} catch (InterruptedException e) {
			return;
		}
		service.end();
	}
}
