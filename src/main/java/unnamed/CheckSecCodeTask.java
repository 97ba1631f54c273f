/*
 * Logs the user in with a phone number and security code in the background, with a progress dialog
 * shown while it runs. The result's issuccess string picks the outcome: empty or "0" shows only
 * the server message, and a positive number is stored as the user id. On success it saves the user
 * through AppPrefs, flags the application as logged in, and finishes the activity with RESULT_OK.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.os.AsyncTask;

import com.solvivo.app.entity.UserInfo;
import com.solvivo.app.tudi.activity.CheckSecCodeActivity;

public final class CheckSecCodeTask extends AsyncTask {
    private Exception error;
    private Dialog progressDialog;
    final CheckSecCodeActivity activity;

    public CheckSecCodeTask(CheckSecCodeActivity activity) {
        this.activity = activity;
    }

    public CheckSecCodeTask(CheckSecCodeActivity activity, byte ignored) {
        this(activity);
    }

    @Override
    protected final Object doInBackground(Object... params) {
        // The phone comes from an activity accessor and the code from the activity's secCode
        // field. Both must be set before execute() is called.
        return ApiRequests.loginByCode(CheckSecCodeActivity.getPhone(activity),
                activity.secCode);
    }

    @Override
    protected final void onPostExecute(Object o) {
        UserInfo result = (UserInfo) o;
        super.onPostExecute(result);
        // A cancelled task returns here without touching the dialog, because onCancelled already
        // dismissed it.
        if (isCancelled()) {
            return;
        }
        progressDialog.dismiss();
        if (error != null || result == null) {
            CheckSecCodeActivity.getSecCodeContext(activity);
            CommonUtils.showToastLong("网络连接超时，请稍后再试！");
        } else {
            // An issuccess of "0", empty or missing means the server rejected the code and only
            // its message is shown.
            if (StringUtils.isEmpty(result.issuccess) || result.issuccess.equals("0")) {
                CheckSecCodeActivity.getTaskContext(activity);
                CommonUtils.showToastLong(result.message);
            } else {
                // Zero and empty were handled above, so only positive values reach the login
                // branch. A negative value dismisses the dialog and does nothing else.
                if (Integer.parseInt(result.issuccess) > 0) {
                    CheckSecCodeActivity.getTimerContext(activity);
                    CommonUtils.showToastLong(result.message);
                    UserInfo info = new UserInfo();
                    // The positive issuccess value itself becomes the saved user id. For example,
                    // "1234" gives info.id "1234".
                    info.id = result.issuccess;
                    info.userPhone = CheckSecCodeActivity.getPhone(activity);
                    info.isvip = result.isvip;
                    info.usertype = result.usertype;
                    info.username = result.username;
                    CheckSecCodeActivity.getMyApplication(activity).isLogin = true;
                    AppPrefs prefs = new AppPrefs(CheckSecCodeActivity
                            .getDialogContext(activity));
                    prefs.saveUserInfo(info);
                    // RESULT_OK lets the caller know the login succeeded before this screen
                    // closes.
                    activity.setResult(Activity.RESULT_OK);
                    activity.finish();
                }
            }
        }
    }

    @Override
    protected final void onPreExecute() {
        super.onPreExecute();
        // The dialog is created here, on the UI thread, before doInBackground runs. Both
        // onPostExecute and onCancelled dismiss this same field.
        progressDialog = CommonUtils.showProcessDialog(CheckSecCodeActivity.getUiContext(activity));
    }

    @Override
    protected final void onCancelled() {
        super.onCancelled();
        progressDialog.dismiss();
    }
}
