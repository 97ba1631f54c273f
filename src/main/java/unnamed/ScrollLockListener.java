/*
 * Passes the list's vertical-scroll lock state into the fragment's scrollLocked flag, which gates
 * header touch forwarding and row scroll mirroring.
 */
package unnamed;

final class ScrollLockListener implements ScrollLockCallback {
	final LandDataByAreaFragment fragment;

	ScrollLockListener(LandDataByAreaFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void setVerticalScroll(boolean lock) {
		fragment.scrollLocked = lock;
	}
}
