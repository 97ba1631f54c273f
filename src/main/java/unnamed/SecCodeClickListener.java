/*
 * On a click, starts the activity's countdown first and then launches a SecCodeTask that calls
 * checkMobile, so the countdown runs while the request is in flight.
 */
package unnamed;

import android.view.View;

import com.solvivo.app.tudi.activity.CheckSecCodeActivity;

public final class SecCodeClickListener implements View.OnClickListener {
   final CheckSecCodeActivity activity;

   public SecCodeClickListener(CheckSecCodeActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onClick(View v) {
      CheckSecCodeActivity.startCountdown(this.activity);
      (new SecCodeTask(this.activity, (byte)0)).execute(new Void[0]);
   }
}
