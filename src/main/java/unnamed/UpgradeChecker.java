/*
 * Checks for an app upgrade on a new thread and posts the result to the caller's Handler.
 * checkUpdate records whether the check was manual and then starts run. run waits half a second,
 * fetches the upgrade and, when one comes back, sends it as the message obj; errors are only
 * printed.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.solvivo.app.entity.Upgrade;

/**
 * 检查升级
 */
public final class UpgradeChecker implements Runnable {
    private Boolean manual;
    private Handler mHandler;

    public UpgradeChecker(Handler handler) {
        super();
        this.mHandler = handler;
    }

    /**
     * 检查
     * @param isManual
     */
    public final void checkUpdate(boolean isManual) {
        this.manual = Boolean.valueOf(isManual);
        new Thread(this).start();
    }

    @Override
    public final void run() {
        Upgrade upgrade;
        try {
            synchronized(this.manual) {
                Thread.sleep(500);
                upgrade = ApiRequests.getUpgrade();
                if(upgrade != null) {
                    Message message = new Message();
                    //是否是手动取检查更新
                    if(this.manual.booleanValue()) {
                        message.what = 1001;
                    } else {
                        message.what = 1003;
                    }

                    // Code "100" with isupdate "1" replaces either code with 1002, manual or not;
                    // a null result sends no message at all.
                    if(upgrade.code.equals("100") && "1".equals(upgrade.isupdate)) {
                        message.what = 1002;
                    }

                    message.obj = upgrade;
                    this.mHandler.sendMessage(message);
                }
            }
        }
        catch(Exception e) {
            e.printStackTrace();
        }
    }
}
