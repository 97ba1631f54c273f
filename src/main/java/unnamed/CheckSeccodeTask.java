/*
 * Checks the entered phone number for registration, run as an AsyncTask bound to a
 * UserRegisterActivity. onPreExecute opens a progress dialog, doInBackground asks the server about
 * the phone with the purpose "reg", and onPostExecute closes the dialog and shows the outcome as a
 * toast. A reply whose issuccess is "0" ends any running resend countdown through the activity's
 * handler.
 */
package unnamed;

import android.app.Dialog;
import android.os.AsyncTask;
import android.os.Message;

import com.solvivo.app.entity.CheckResult;
import com.solvivo.app.tudi.activity.UserRegisterActivity;

public final class CheckSeccodeTask extends AsyncTask<Object, Void, CheckResult> {
    private Dialog dialog;
    private Exception exception;
    final UserRegisterActivity activity;

    public CheckSeccodeTask(UserRegisterActivity activity) {
        this.activity = activity;
    }

    public CheckSeccodeTask(UserRegisterActivity activity, byte ignored) {
        this(activity);
    }

    @Override
    protected final CheckResult doInBackground(Object[] params) {
        return ApiRequests.checkMobile(UserRegisterActivity.getPhone(activity),
                "reg");
    }

    @Override
    protected final void onPostExecute(CheckResult result) {
        super.onPostExecute(result);
        if (isCancelled()) {
            return;
        }
        dialog.dismiss();
        if (exception != null || result == null) {
            UserRegisterActivity.getPhoneContext(activity);
            CommonUtils.showToastLong("网络连接超时，请稍后再试！");
            return;
        }
        UserRegisterActivity.getCodeContext(activity);
        CommonUtils.showToastLong(result.message);
        // Sending arg1 0 makes the handler restore the clickable get-code button, and setting the
        // countdown to 0 ends the countdown thread's loop on its next check.
        if (result.issuccess.equals("0")) {
            Message msg = new Message();
            msg.arg1 = 0;
            UserRegisterActivity.getHandler(activity).sendMessage(msg);
            UserRegisterActivity.setCountdown(activity, 0);
            return;
        }
    }

    @Override
    protected final void onPreExecute() {
        super.onPreExecute();
        dialog = CommonUtils.showProcessDialog(UserRegisterActivity.getTimerContext(activity));
    }

    @Override
    protected final void onCancelled() {
        super.onCancelled();
        dialog.dismiss();
    }
}
