/*
 * Copies the list view's scroll-lock flag into the owning LandRankFragment's loading field.
 */
package unnamed;

final class RankFlagListener implements ScrollLockCallback {
	RankFlagListener(LandRankFragment fragment) {
		rankFragment = fragment;
	}

	final LandRankFragment rankFragment;

	public final void setVerticalScroll(boolean loading) {
		rankFragment.loading = loading;
	}
}
