/*
 * Password login run as an AsyncTask bound to a UserLoginActivity. onPreExecute shows a progress
 * dialog, doInBackground calls the server with the entered account and password, and onPostExecute
 * closes the dialog and shows the server's message. For a positive result it stores the user and
 * marks the app logged in before asking the activity to finish the login. A failure during the
 * request is kept in the exception field so the UI thread can report it as a timeout.
 */
package unnamed;

import android.app.Dialog;
import android.os.AsyncTask;

import com.solvivo.app.entity.UserInfo;
import com.solvivo.app.tudi.activity.UserLoginActivity;

public final class UserLoginTask extends AsyncTask<Object, Void, UserInfo> {
    private Dialog dialog;
    private Exception exception;
    final UserLoginActivity activity;

    /**
     * Private; outside code builds the task through the constructor taking an unused byte.
     */
    private UserLoginTask(UserLoginActivity activity) {
        this.activity = activity;
    }

    public UserLoginTask(UserLoginActivity activity, byte ignored) {
        this(activity);
    }

    @Override
    protected final UserInfo doInBackground(Object... params) {
        return requestLogin();
    }

    @Override
    protected final void onPostExecute(UserInfo result) {
        super.onPostExecute(result);
        // A cancelled task returns here without touching the dialog; onCancelled dismisses it.
        if (isCancelled()) {
            return;
        }
        dialog.dismiss();
        // Both a thrown request error and a null reply are reported as a network timeout.
        if (exception != null || result == null) {
            UserLoginActivity.onLoginTimeout(activity);
            CommonUtils.showToastLong("网络连接超时，请稍后再试！");
            return;
        }
        UserLoginActivity.hideLoading(activity);
        CommonUtils.showToastLong(result.message);
        // An issuccess of "0", empty or missing means failure; the server message shown above
        // explains why. Any other value must parse as an integer.
        if (StringUtils.isEmpty(result.issuccess) || result.issuccess.equals("0")) {
            return;
        }
        // Example: issuccess "1234" parses to 1234 and stores "1234" as the user id; a negative
        // value fails this test and nothing more happens.
        if (Integer.parseInt(result.issuccess) > 0) {
            UserInfo userInfo = new UserInfo();
            // A positive issuccess is the user id, also kept in the static loggedInUserId.
            UserLoginActivity.loggedInUserId = result.issuccess;
            userInfo.id = UserLoginActivity.loggedInUserId;
            userInfo.userPhone = UserLoginActivity.getAccount(activity);
            userInfo.isvip = result.isvip;
            userInfo.usertype = result.usertype;
            userInfo.username = result.username;
            UserLoginActivity.getApp(activity).isLogin = true;
            new AppPrefs(UserLoginActivity.getContext(activity)).saveUserInfo(userInfo);
            UserLoginActivity.finishLogin(activity);
            return;
        }
    }

    @Override
    protected final void onPreExecute() {
        super.onPreExecute();
        dialog = CommonUtils.showProcessDialog(UserLoginActivity.getProcessContext(activity));
    }

    private UserInfo requestLogin() {
        UserInfo userInfo = null;
        try {
            userInfo = ApiRequests.loginByPassword(UserLoginActivity.getAccount(activity), UserLoginActivity.getPassword(activity));
        } catch (Exception e) {
            // Stored instead of rethrown; the null return together with this field sends
            // onPostExecute down the timeout path.
            exception = e;
        }
        return userInfo;
    }

    @Override
    protected final  void onCancelled() {
        super.onCancelled();
        dialog.dismiss();
    }
}
