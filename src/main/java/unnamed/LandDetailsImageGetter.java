/*
 * Image getter for HTML text on the land details screen that treats each image source as a numeric
 * drawable resource id.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.text.Html;

import com.solvivo.app.tudi.activity.LandDetailsNewActivity;

public final class LandDetailsImageGetter implements Html.ImageGetter
{
    final LandDetailsNewActivity activity;


    public LandDetailsImageGetter(LandDetailsNewActivity landDetailsNewActivity)
    {
        super();
        activity = landDetailsNewActivity;
    }

    @Override
    public final Drawable getDrawable(String source)
    {
        // The source must be a decimal id; other text makes parseInt throw NumberFormatException.
        final int id = Integer.parseInt(source);
        final Drawable drawable = activity.getResources().getDrawable(id);
        // The bounds are set to the intrinsic size so the drawable has a size to draw at inside
        // the text.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(),
                drawable.getIntrinsicHeight());
        return drawable;
    }

}
