/*
 * Gates the move from the phone entry screen to password reset on the phone field being non-empty.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.solvivo.app.tudi.activity.ResetPassWordActivity;
import com.solvivo.app.tudi.activity.VerifyPhoneActivity;

public final class VerifyPhoneClickListener implements View.OnClickListener {
    final VerifyPhoneActivity activity;

    public VerifyPhoneClickListener(VerifyPhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // Trimmed first, so a field of only spaces counts as empty and shows the "手机号为空" (phone
        // number is empty) toast.
        if (StringUtils.isEmpty(VerifyPhoneActivity.getPhoneEdit(activity).getText().toString().trim())) {
            VerifyPhoneActivity.getVerifyContext(activity);
            CommonUtils.showToastLong("手机号为空");
        } else {
            Intent intent = new Intent(VerifyPhoneActivity.getVerifyLaunchContext(activity),
                    ResetPassWordActivity.class);
            VerifyPhoneActivity.launchIntent(activity, intent);
        }
    }
}
