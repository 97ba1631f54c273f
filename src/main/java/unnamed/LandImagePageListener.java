/*
 * Page listener for the full-screen image viewer. Each selection updates the title with a
 * one-based counter over the URL count. It then resets the zoom of the page being left and records
 * the new position.
 */
package unnamed;

import android.support.v4.view.ViewPager;

import com.solvivo.app.tudi.activity.LandImageActivity;
import com.solvivo.app.view.ImageViewTouch;

public final class LandImagePageListener implements ViewPager.OnPageChangeListener {
    final LandImageActivity activity;

    public LandImagePageListener(final LandImageActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onPageScrollStateChanged(final int n) {
    }

    @Override
    public void onPageScrolled(final int n, final float n2, final int n3) {
    }

    @Override
    public void onPageSelected(final int i) {
        this.activity.showMessage("返回", i + 1 + "/" + LandImageActivity.getPicUrls(this.activity).length, "");
        // The page being left is zoomed back to 1.0, so it is not still magnified when swiped back
        // to. Reselecting the same page skips the reset.
        if (LandImageActivity.getCurrentPosition(this.activity) != i) {
            ((ImageViewTouch) LandImageActivity.getImageViews(this.activity).get(LandImageActivity.getCurrentPosition(this.activity))).zoomTo(1.0f);
        }
        // Stored last, because the reset above needs the old position.
        LandImageActivity.setCurrentPosition(this.activity, i);
    }
}
