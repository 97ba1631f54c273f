/*
 * Counts the activity's countdown down once per second on a background thread and posts each new
 * value as arg1 to the activity's countdown handler. After the loop sees zero, one final message
 * with arg1 -1 is sent.
 */
package unnamed;

import android.os.Message;

import com.solvivo.app.tudi.activity.CheckSecCodeActivity;

public final class CountdownThread extends Thread {
   final CheckSecCodeActivity activity;

   public CountdownThread(CheckSecCodeActivity activity) {
      this.activity = activity;
   }

   public CountdownThread(CheckSecCodeActivity activity, byte ignored) {
      this(activity);
   }

   @Override
   public final void run() {
      while(CheckSecCodeActivity.getCountdown(this.activity) > 0) {
         try {
            Thread.sleep(1000L);
         } catch (InterruptedException e) {
            e.printStackTrace();
         }

         CheckSecCodeActivity.decrementCountdown(this.activity);
         Message msg = new Message();
         msg.arg1 = CheckSecCodeActivity.getCountdown(this.activity);
         CheckSecCodeActivity.getCountdownHandler(this.activity).sendMessage(msg);
      }

      Message msg = new Message();
      msg.arg1 = -1;
      CheckSecCodeActivity.getCountdownHandler(this.activity).sendMessage(msg);
   }
}
