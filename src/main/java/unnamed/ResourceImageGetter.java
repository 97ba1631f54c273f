/*
 * Resolves img sources in Html text as numeric drawable resource ids from the activity, bounding
 * each drawable to its intrinsic size so it renders. A non-integer source throws
 * NumberFormatException.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.text.Html;

import com.solvivo.app.tudi.activity.AboutActivity;

public final class ResourceImageGetter implements Html.ImageGetter {
   final AboutActivity activity;

   public ResourceImageGetter(AboutActivity activity) {
      this.activity = activity;
   }

   @Override
   public final Drawable getDrawable(String source) {
      int id = Integer.parseInt(source);
      Drawable d = this.activity.getResources().getDrawable(id);
      d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
      return d;
   }
}
