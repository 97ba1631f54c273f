/*
 * Dispatches taps on the login screen by view id: code login, forgotten password, or password
 * login.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.solvivo.app.tudi.R;
import com.solvivo.app.tudi.activity.VerifyPhoneActivity;
import com.solvivo.app.tudi.activity.UserLoginActivity;

public final class UserLoginClickListener implements View.OnClickListener {
    final UserLoginActivity activity;

    public UserLoginClickListener(UserLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // Unlisted ids fall to default and do nothing.
        switch (v.getId()) {
            case R.id.tv_login_use_seccode:
                // Switching to login by verification code is handled entirely by the activity.
                UserLoginActivity.startSecCodeCheck(activity);
                break;
            case R.id.tv_login_forget_password:
                // Forgotten password first asks for the phone (找回密码), which then opens the reset.
                Intent intent = new Intent(UserLoginActivity.getForgetContext(activity),
                        VerifyPhoneActivity.class);
                UserLoginActivity.handleIntent(activity, intent);
                break;
            case R.id.btn_login_tologin:
                // The login button's work is done entirely by the activity's attemptLogin.
                UserLoginActivity.attemptLogin(activity);
                break;
            default:
                break;
        }
    }
}
