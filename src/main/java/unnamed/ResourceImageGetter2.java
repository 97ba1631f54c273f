/*
 * Resolves the src of HTML img tags for Html text on the user info screen, reading each src as a
 * decimal drawable resource id.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.text.Html;

import com.solvivo.app.tudi.activity.UserInfoActivity;

public final class ResourceImageGetter2 implements Html.ImageGetter {
    final UserInfoActivity activity;

    public ResourceImageGetter2(UserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Drawable getDrawable(String id) {
        Drawable d = activity.getResources().getDrawable(Integer.parseInt(id));
        // Without bounds the drawable would lay out with zero size; its intrinsic size keeps it as
        // drawn.
        d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        return d;
    }
}
