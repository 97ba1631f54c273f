/*
 * Copies the list's direction flag into the fragment's headLocked, which TableTouchListener and
 * ScrollSyncListener read.
 */
package unnamed;

final class ScrollLockListener2 implements ScrollLockCallback {
	final LandDataByTimeFragment fragment;
	ScrollLockListener2(LandDataByTimeFragment landDataByTimeFragmentt) {
		this.fragment = landDataByTimeFragmentt;
	}
	@Override
	public void setVerticalScroll(boolean headLocked) {
		fragment.headLocked = headLocked;
	}
}
