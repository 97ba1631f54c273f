/*
 * Handles update-check results on the looper of the thread that created it, turning the Upgrade in
 * message.obj into a launch of UpdateActivity or a plain outcome. message.what selects the mode.
 * Under 1001 the optional update screen opens only when the server version differs from
 * AppConstants.currentVersion, and under 1002 a forced update opens whenever any new version is
 * given. 1003 compares like 1001 but also toasts when nothing is newer or the check failed. Modes
 * 1001 and 1003 record the outcome in the application's updateNeeded flag; 1002 leaves it
 * untouched.
 */
package unnamed;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.solvivo.app.entity.Upgrade;
import com.solvivo.app.tudi.MyApplication;
import com.solvivo.app.tudi.activity.UpdateActivity;

public final class UpgradeHandler extends Handler {
   final MyApplication application;

   public UpgradeHandler(MyApplication application) {
      this.application = application;
   }

   @Override
   public final void handleMessage(Message message) {
      Upgrade upgrade;
      Intent i;
      switch(message.what) {
      case 1001:
         upgrade = (Upgrade)message.obj;
         // An update needs server code "100" and a non-empty newversion that differs from
         // currentVersion. For example, newversion B against current A opens the screen, while
         // equal versions or any other code only clear updateNeeded.
         if (upgrade.code != null && "100".equals(upgrade.code) && !StringUtils.isEmpty(upgrade.newversion) && !upgrade.newversion.equals(AppConstants.currentVersion)) {
            this.application.updateNeeded = true;
            i = new Intent(this.application.getBaseContext(), UpdateActivity.class);
            i.putExtra("force_update", false);
            i.putExtra("update_url", upgrade.url);
            i.putExtra("app_version", upgrade.newversion);
            i.putExtra("app_old_version", AppConstants.currentVersion);
            i.putExtra("app_size", upgrade.size);
            i.putExtra("update_describe", upgrade.describe);
            // The file name is the text after the last '/'. The whole url is used if there is
            // none, and a null url throws.
            i.putExtra("app_name", upgrade.url.substring(upgrade.url.lastIndexOf('/') + 1));
            // NEW_TASK is required because the activity is started from the Application rather
            // than from an activity. CLEAR_TOP closes anything above an existing UpdateActivity in
            // its task.
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            this.application.startActivity(i);
         } else {
            this.application.updateNeeded = false;
         }
         break;
      case 1002:
         upgrade = (Upgrade)message.obj;
         // There is no comparison with currentVersion here: any non-empty newversion under code
         // "100" forces the update screen.
         if (upgrade.code != null && "100".equals(upgrade.code) && !StringUtils.isEmpty(upgrade.newversion)) {
            i = new Intent(this.application.getBaseContext(), UpdateActivity.class);
            i.putExtra("force_update", true);
            i.putExtra("update_url", upgrade.url);
            i.putExtra("app_version", upgrade.newversion);
            i.putExtra("app_old_version", AppConstants.currentVersion);
            i.putExtra("app_size", upgrade.size);
            i.putExtra("update_describe", upgrade.describe);
            i.putExtra("app_name", upgrade.url.substring(upgrade.url.lastIndexOf('/') + 1));
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            this.application.startActivity(i);
         }
         break;
      case 1003:
         upgrade = (Upgrade)message.obj;
         if (upgrade.code != null && "100".equals(upgrade.code)) {
            // Unlike 1001, a null currentVersion does not count as different; it falls to the
            // up-to-date toast.
            if (!StringUtils.isEmpty(upgrade.newversion) && AppConstants.currentVersion != null && !upgrade.newversion.equals(AppConstants.currentVersion)) {
               this.application.updateNeeded = true;
               i = new Intent(this.application.getBaseContext(), UpdateActivity.class);
               i.putExtra("force_update", false);
               i.putExtra("update_url", upgrade.url);
               i.putExtra("app_version", upgrade.newversion);
               i.putExtra("app_old_version", AppConstants.currentVersion);
               i.putExtra("app_size", upgrade.size);
               i.putExtra("update_describe", upgrade.describe);
               i.putExtra("app_name", upgrade.url.substring(upgrade.url.lastIndexOf('/') + 1));
               i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
               this.application.startActivity(i);
            } else {
               this.application.updateNeeded = false;
               this.application.getBaseContext();
               // Reached when newversion is empty or matches the running version; the toast tells
               // the user no newer version exists.
               CommonUtils.showToastLong("已经是最新版本啦！！！");
            }
         } else {
            // Any code other than "100", including null, is reported as a failed check.
            this.application.updateNeeded = false;
            this.application.getBaseContext();
            CommonUtils.showToastLong("检测失败！！！");
         }
      }

   }
}
