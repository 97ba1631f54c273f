/*
 * Page-change listener for the land details image pager; it acts only on selection, updating the
 * counter text to a one-based position over the image count.
 */
package unnamed;

import android.support.v4.view.ViewPager;

import com.solvivo.app.tudi.activity.LandDetailsNewActivity;

public final class LandDetailsPageListener implements ViewPager.OnPageChangeListener {
    final LandDetailsNewActivity activity;

    public LandDetailsPageListener(final LandDetailsNewActivity activity) {
        super();
        this.activity = activity;
    }

    public LandDetailsPageListener(final LandDetailsNewActivity activity, final byte b) {
        this(activity);
    }

    @Override
    public final void onPageScrollStateChanged(final int n) {
    }

    @Override
    public final void onPageScrolled(final int n, final float n2, final int n3) {
    }

    @Override
    public final void onPageSelected(final int i) {
        // Pages are zero-based, so selecting page 0 of 5 images shows "1/5".
        LandDetailsNewActivity.getPageIndicator(this.activity).setText(i + 1 + "/" + LandDetailsNewActivity.getImageCount(this.activity));
    }
}
