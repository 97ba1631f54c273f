/*
 * Relays a LocationHelper's results to its listener on the thread whose looper the handler was
 * created on. Message code 1 reports success, 2 reports failure and 3 reports an update, and each
 * reads the helper's current location at that moment.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

/**
 * 消息处理
 */
final class LocationHandler extends Handler {
    final /* synthetic */ LocationHelper owner;

    LocationHandler(LocationHelper helper) {
        super();
        this.owner = helper;
    }

    @Override
    public final void handleMessage(Message message) {
        // Unknown codes are ignored, and every branch does nothing when no listener is set.
        switch (message.what) {
            case 1: {
                if (this.owner.listener != null) {
                    this.owner.listener.onLocationSuccess(this.owner.location);
                }
                break;
            }
            case 2: {
                if (this.owner.listener != null) {
                    this.owner.listener.onLocationFailed();
                }
                break;
            }
            case 3: {
                if (this.owner.listener != null) {
                    this.owner.listener.onLocationUpdate(this.owner.location);
                }
                break;
            }
        }
        return;
    }
}
