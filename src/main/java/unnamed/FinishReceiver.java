/*
 * Finishes the activity it was built with whenever a broadcast it is registered for arrives; the
 * intent and its contents are ignored.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.solvivo.app.tudi.BaseActivity;

public final class FinishReceiver extends BroadcastReceiver {
   final BaseActivity activity;

   public FinishReceiver(BaseActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onReceive(Context context, Intent intent) {
      this.activity.finish();
   }
}
