/*
 * Runs the mobile check for CheckSecCodeActivity off the main thread and reports the reply.
 * doInBackground calls ApiRequests.checkMobile with the activity's phone and mode login.
 * onPostExecute toasts the server message; when issuccess is "0" it sends arg1 0 to the countdown
 * handler and zeroes the countdown, so CountdownThread's loop ends after its current sleep.
 */
package unnamed;

import android.os.AsyncTask;
import android.os.Message;

import com.solvivo.app.entity.CheckResult;
import com.solvivo.app.tudi.activity.CheckSecCodeActivity;

public final class SecCodeTask extends AsyncTask {
   final CheckSecCodeActivity activity;
   private Exception error;

   public SecCodeTask(CheckSecCodeActivity activity) {
      this.activity = activity;
   }

   public SecCodeTask(CheckSecCodeActivity activity, byte ignored) {
      this(activity);
   }

   @Override
   protected final Object doInBackground(Object[] params) {
      return ApiRequests.checkMobile(CheckSecCodeActivity.getPhone(this.activity), "login");
   }

   @Override
   protected final void onPostExecute(Object results) {
      CheckResult result = (CheckResult)results;
      super.onPostExecute(result);
      // checkMobile returns null when its request throws, so a null result takes the
      // network-timeout branch.
      if (this.error == null && result != null) {
         CheckSecCodeActivity.getActivityContext(this.activity);
         CommonUtils.showToastLong(result.message);
         if (result.issuccess.equals("0")) {
            Message msg = new Message();
            msg.arg1 = 0;
            CheckSecCodeActivity.getCountdownHandler(this.activity).sendMessage(msg);
            CheckSecCodeActivity.setCountdown(this.activity, 0);
         }
      } else {
         CheckSecCodeActivity.getHostContext(this.activity);
         CommonUtils.showToastLong("网络连接超时，请稍后再试！");
      }

   }
}
