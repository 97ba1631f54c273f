/*
 * Runs when a location lookup times out. If the helper still has no location, it clears
 * AppConfig.timeoutFlag and posts failure code 2 to the helper's handler.
 */
package unnamed;

import android.os.Message;

/**
 * 超时任务
 */
final class TimeoutTask implements Runnable {
    final LocationHelper owner;

    TimeoutTask(LocationHelper helper) {
        super();
        this.owner = helper;
    }

    @Override
    public final void run() {
        Message message;
        if ((this.owner.location == null) && (this.owner.location == null)) {
            AppConfig.timeoutFlag = 0;
            message = this.owner.handler.obtainMessage();
            message.what = 2;
            message.sendToTarget();
        }
        return;
    }
}
