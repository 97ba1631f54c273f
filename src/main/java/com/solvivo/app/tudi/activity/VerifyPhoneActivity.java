/*
 * Phone verification screen for password recovery, with a phone field and a next button.
 * VerifyPhoneClickListener handles the button and reaches the field and navigation through the
 * static accessors. The header's right-hand button opens registration for a result and tags the
 * request with a "from" extra.
 */
package com.solvivo.app.tudi.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;

import com.solvivo.app.tudi.BaseActivity;
import com.solvivo.app.tudi.R;

import unnamed.VerifyPhoneClickListener;

/**
 * 验证手机号码界面
 */
public class VerifyPhoneActivity extends BaseActivity {

    private Button nextButton;
    private EditText phoneEdit;

    // 供点击监听器访问的方法
    public static EditText getPhoneEdit(VerifyPhoneActivity activity) {
        return activity.phoneEdit;
    }

    public static void launchIntent(VerifyPhoneActivity activity, Intent intent) {
        activity.startActivitySlide(intent);
    }

    /**
     * getVerifyLaunchContext returns the same activityContext.
     */
    public static Context getVerifyContext(VerifyPhoneActivity activity) {
        return activity.activityContext;
    }

    public static Context getVerifyLaunchContext(VerifyPhoneActivity activity) {
        return activity.activityContext;
    }

    @Override
    protected final void onHeaderAction(int actionId) {
        super.onHeaderAction(actionId);
        if (actionId == 1) {
            Intent intent = new Intent(activityContext, UserRegisterActivity.class);
            intent.putExtra("jumpTo", "jumpToRegister");
            // Gives the registration screen a non-empty from value.
            intent.putExtra("from", "LandDetailsNewActivity");
            startActivityForResultSlide(intent, 1);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupLayout(R.layout.verify_phone, 1);
        showMessage("返回", "找回密码", "注册");
        phoneEdit = (EditText) findViewById(R.id.et_verify_phone_phonenum);
        nextButton = (Button) findViewById(R.id.btn_verify_phone_next);
        // Created after phoneEdit is assigned, so the listener can read the field through
        // getPhoneEdit.
        nextButton.setOnClickListener(new VerifyPhoneClickListener(this));
    }
}
