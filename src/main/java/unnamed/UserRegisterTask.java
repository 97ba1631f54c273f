/*
 * Final registration step, run as an AsyncTask bound to a UserRegisterActivity: it sends the phone
 * number and the entered verification code to the server. onPreExecute shows a progress dialog
 * that onPostExecute or onCancelled dismisses. On a positive issuccess the reply becomes the
 * logged-in user, saved to preferences, and the app returns to its main tabs while this screen
 * finishes.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.AsyncTask;

import com.solvivo.app.entity.UserInfo;
import com.solvivo.app.tudi.activity.MainTabActivity;
import com.solvivo.app.tudi.activity.UserRegisterActivity;

public final class UserRegisterTask extends AsyncTask<Object, Void, UserInfo> {
    private Dialog dialog;
    private Exception exception;
    final UserRegisterActivity activity;

    public UserRegisterTask(UserRegisterActivity activity) {
        this.activity = activity;
    }

    public UserRegisterTask(UserRegisterActivity activity, byte ignored) {
        this(activity);
    }

    @Override
    protected final UserInfo doInBackground(Object[] params) {
        return ApiRequests.checkRegCode(UserRegisterActivity.getPhone(activity),
                UserRegisterActivity.getSecCode(activity));
    }

    @Override
    protected final void onPostExecute(UserInfo result) {
        super.onPostExecute(result);
        if (isCancelled()) {
            return;
        }
        dialog.dismiss();
        // A missing reply is shown as a network timeout and leaves the user on this screen.
        if (exception != null || result == null) {
            UserRegisterActivity.getToastContext(activity);
            CommonUtils.showToastLong("网络连接超时，请稍后再试！");
            return;
        }
        UserRegisterActivity.getLaunchContext(activity);
        CommonUtils.showToastLong(result.message);
        // An empty or "0" issuccess means registration failed; the server message shown above is
        // all the user gets.
        if (StringUtils.isEmpty(result.issuccess)) {
            return;
        }
        if (result.issuccess.equals("0")) {
            return;
        }
        if (Integer.parseInt(result.issuccess) > 0) {
            UserInfo userInfo = new UserInfo();
            // The positive issuccess doubles as the new user's id, as in login; for example "57"
            // becomes id "57".
            userInfo.id = result.issuccess;
            userInfo.userPhone = UserRegisterActivity.getPhone(activity);
            userInfo.isvip = result.isvip;
            userInfo.username = result.username;
            UserRegisterActivity.getApp(activity).isLogin = true;
            new AppPrefs(UserRegisterActivity.getAgreementContext(activity)).saveUserInfo(userInfo);
            // FLAG_ACTIVITY_CLEAR_TOP clears the screens stacked above an existing MainTabActivity
            // in the task.
            UserRegisterActivity.launchIntentAlt(activity, new Intent(
                            UserRegisterActivity.getRegisterContext(activity), MainTabActivity.class)
                            .putExtra("switchid", 2).setFlags(
                                    Intent.FLAG_ACTIVITY_CLEAR_TOP));
            // RESULT_OK lets a caller that started registration for a result see that it
            // succeeded.
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
            return;
        }
    }

    @Override
    protected final void onPreExecute() {
        super.onPreExecute();
        dialog = CommonUtils.showProcessDialog(UserRegisterActivity.getNetContext(activity));
    }

    @Override
    protected final void onCancelled() {
        super.onCancelled();
        dialog.dismiss();
    }
}
