/*
 * Layout listener that copies the content layout's measured height onto a placeholder layout,
 * giving it full parent width (-1 is MATCH_PARENT) and that height.
 */
package unnamed;

import android.os.Build;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.solvivo.app.tudi.activity.LandDetailsNewActivity;

public final class LayoutHeightListener implements ViewTreeObserver.OnGlobalLayoutListener
{
    final LandDetailsNewActivity activity;
    final LinearLayout contentLayout, placeholderLayout;


    public LayoutHeightListener(LandDetailsNewActivity activity,
            LinearLayout contentLayout, LinearLayout placeholderLayout)
    {
        super();
        this.activity = activity;
        this.contentLayout = contentLayout;
        this.placeholderLayout = placeholderLayout;
    }


    @Override
    public final void onGlobalLayout()
    {
        // Removal happens only on API 16 and above. On older versions the listener stays
        // registered and repeats the copy on each layout pass.
        if (Build.VERSION.SDK_INT >= 16) this.contentLayout
                .getViewTreeObserver()
                .removeOnGlobalLayoutListener(this);
        final int h = this.contentLayout.getMeasuredHeight();
        final RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                -1, h);
        // The placeholder must sit in a RelativeLayout, since RelativeLayout.LayoutParams are
        // applied to it.
        this.placeholderLayout.setLayoutParams(params);
    }

}
