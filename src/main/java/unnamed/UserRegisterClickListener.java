/*
 * Dispatches taps on the register screen by view id to the activity: request a code, submit, or
 * open the agreement.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.solvivo.app.tudi.R;
import com.solvivo.app.tudi.activity.DisclaimerActivity;
import com.solvivo.app.tudi.activity.UserRegisterActivity;

public final class UserRegisterClickListener implements  View.OnClickListener {
    final UserRegisterActivity activity;

    public UserRegisterClickListener(UserRegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_register_getseccode:
                UserRegisterActivity.requestSecCode(activity);

                break;
            case R.id.btn_register_toregister:
                // Submitting is left entirely to the activity.
                UserRegisterActivity.submitRegister(activity);
                break;
            case R.id.tv_regiser_agreement_link:
                Intent intent = new Intent();
                intent.setClass(UserRegisterActivity.getSecCodeContext(activity),
                        DisclaimerActivity.class);
                // The from extra names the register screen as the caller of the agreement page.
                intent.putExtra("from", "userRegisterActivity");
                // With no break here, control falls into default, which only breaks.
                UserRegisterActivity.launchIntent(activity, intent);
            default:
                break;
        }
    }
}
