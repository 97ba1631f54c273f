/*
 * Registration screen where the user enters a phone number, requests a verification code and then
 * submits it with the agreement box ticked. The click listener, countdown handler and thread, and
 * the code and register tasks are separate classes that take the activity and read or change its
 * private state through the static accessors below. requestSecCode starts a 60-second countdown
 * and a code task, and submitRegister validates the form before starting the register task. The
 * header login button opens the login screen for a result. A successful login sends the user to
 * the main tabs and closes this screen.
 */
package com.solvivo.app.tudi.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solvivo.app.tudi.BaseActivity;
import com.solvivo.app.tudi.MyApplication;
import com.solvivo.app.tudi.R;

import unnamed.CheckSeccodeTask;
import unnamed.CommonUtils;
import unnamed.CountdownHandler2;
import unnamed.CountdownThread2;
import unnamed.StringUtils;
import unnamed.UserRegisterClickListener;
import unnamed.UserRegisterTask;

/**
 * 用户注册界面
 */
public class UserRegisterActivity extends BaseActivity {

    private LinearLayout layoutAgreement;
    private Button secCodeButton, registerButton;
    private EditText phoneEdit, secCodeEdit;
    private CheckBox agreeCheckBox;
    private TextView agreementLink;
    /**
     * Captured from the edit fields when a request or submit runs, and read later by the tasks
     * through the getters. Both are null until then.
     */
    private String phoneNum, secCode;
    /**
     * Seconds left before another code can be requested, starting at 60 to match the "60秒后重发"
     * label. Other classes change it only through setCountdown and decrementCountdown.
     */
    private int countdown = 60;
    /**
     * Null until the first successful requestSecCode, which is why onDestroy checks it.
     */
    private Handler handler;
    private CountdownThread2 countdownThread;
    /**
     * Defaults to an empty string so it is never null when the starting intent has no "from"
     * extra.
     */
    private String from ="";

    @Override
    protected final void onHeaderAction(int actionId) {
        super.onHeaderAction(actionId);
        // Action 1 is the header's right-hand "登录" button; request code 5 lets onActivityResult
        // react to what the login screen returns.
        if (actionId == 1) {
            Intent intent = new Intent(activityContext, UserLoginActivity.class);
            intent.putExtra("jumpTo", "jumpToRegister");
            startActivityForResultSlide(intent, 5);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupLayout(R.layout.activity_register, 1);
        showMessage("返回", "注册", "登录");
        if (getIntent().getStringExtra("from")!=null) {
            from = getIntent().getStringExtra("from");
        }
        secCodeButton = (Button) findViewById(R.id.btn_register_getseccode);
        registerButton = (Button) findViewById(R.id.btn_register_toregister);
        phoneEdit = (EditText) findViewById(R.id.et_register_phonenum);
        layoutAgreement = (LinearLayout) findViewById(R.id.layout_agreement);
        secCodeEdit = (EditText) findViewById(R.id.et_register_seccode);
        agreeCheckBox = (CheckBox) findViewById(R.id.cb_register_agree);
        agreementLink = (TextView) findViewById(R.id.tv_regiser_agreement_link);
        // Both buttons and the agreement label share the one listener instance declared below.
        secCodeButton.setOnClickListener(clickListener);
        registerButton.setOnClickListener(clickListener);
        String link = "《示例网土地交易平台注册协议》";
        SpannableString sp = new SpannableString(link);
        String url = "http://interface.example/wireless/agreement.html";
        // The span covers the whole label, from index 0 to its full length, so the entire text is
        // a single link.
        sp.setSpan(new URLSpan(url), 0, link.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        agreementLink.setText(sp);
        agreementLink.setOnClickListener(clickListener);
    }

    /**
     * A field initializer, so the listener already holds this activity before onCreate runs and
     * can be attached there.
     */
    View.OnClickListener clickListener = new UserRegisterClickListener(this);

    /**
     * The checks run in order, empty first and then length, and only one toast is shown. For
     * example, " 13800138000 " trims to 11 characters and passes, while a 10-character entry gets
     * "手机号格式错误". Each passing call builds a new handler and thread and replaces the previous
     * references.
     */
    public static void requestSecCode(UserRegisterActivity activity) {
        activity.phoneNum = activity.phoneEdit.getText().toString().trim();
        if (StringUtils.isNullOrEmpty(activity.phoneNum)) {
            CommonUtils.showToastLong("手机号为空");
        } else if (activity.phoneNum.length() != 11) {
            CommonUtils.showToastLong("手机号格式错误");
        } else {
            activity.secCodeButton.setText("60秒后重发");
            // Assigned before the thread starts, so getHandler already returns this handler by the
            // time the thread runs.
            activity.handler = new CountdownHandler2(activity);
            activity.countdownThread = new CountdownThread2(activity);
            activity.countdownThread.start();
            new CheckSeccodeTask(activity).execute();
        }
    }

    /**
     * Validates in order: phone, then code, then the agreement box. Only when all three pass does
     * it start UserRegisterTask.
     */
    public static void submitRegister(UserRegisterActivity activity) {
        activity.phoneNum = activity.phoneEdit.getText().toString().trim();
        // Set to false on either phone failure, so the code and agreement checks are skipped and
        // the user sees one message at a time.
        boolean doesPhoneNumExist = true;// 手机号是否合法
        if (StringUtils.isNullOrEmpty(activity.phoneNum)) {
            CommonUtils.showToastLong("请输入您的手机号");
            doesPhoneNumExist = false;
        } else if (activity.phoneNum.length() != 11) {
            CommonUtils.showToastLong("手机号格式错误");
            doesPhoneNumExist = false;
        }

        if (doesPhoneNumExist) {
            // Read only after the phone passes, so getSecCode keeps its old value or null if the
            // phone is rejected.
            activity.secCode = activity.secCodeEdit.getText().toString().trim();
            if (StringUtils.isNullOrEmpty(activity.secCode)) {
                CommonUtils.showToastLong("验证码为空");
            } else if (!activity.agreeCheckBox.isChecked()) {
                CommonUtils.showToastLong("未阅读并同意服务条款");
            } else {
                // 进行注册
                new UserRegisterTask(activity).execute();
            }
        }
    }

    // 供监听器、倒计时和任务类访问的方法
    public static int setCountdown(UserRegisterActivity activity, int value) {
        // Returns the value it stored, so a caller can assign and test it in one expression.
        activity.countdown = value;
        return value;
    }

    /**
     * forwardToActivity, launchIntent and launchIntentAlt do exactly the same thing, starting the
     * intent with the slide transition.
     */
    public static void openActivity(UserRegisterActivity activity, Intent intent) {
        activity.startActivitySlide(intent);
    }

    public static void forwardToActivity(UserRegisterActivity activity, Intent intent) {
        activity.startActivitySlide(intent);
    }

    /**
     * This accessor and every other get...Context method in this class return the same
     * activityContext field; only their names differ.
     */
    public static Context getClickContext(UserRegisterActivity activity) {
        return activity.activityContext;
    }

    public static Button getSecCodeButton(UserRegisterActivity activity) {
        return activity.secCodeButton;
    }

    public static int getCountdown(UserRegisterActivity activity) {
        return activity.countdown;
    }

    public static int decrementCountdown(UserRegisterActivity activity) {
        // Post-decrement returns the value before the change. With countdown at 60, it returns 60
        // and leaves 59.
        return activity.countdown--;
    }

    /**
     * Returns null if requestSecCode has not yet passed validation.
     */
    public static Handler getHandler(UserRegisterActivity activity) {
        return activity.handler;
    }

    public static Context getSecCodeTaskContext(UserRegisterActivity activity) {
        return activity.activityContext;
    }

    /**
     * getPhone returns the same field, the trimmed phone from the last request or submit.
     */
    public static String getPhoneNum(UserRegisterActivity activity) {
        return activity.phoneNum;
    }

    public static String getPhone(UserRegisterActivity activity) {
        return activity.phoneNum;
    }

    /**
     * getMyApplication returns the same app field.
     */
    public static MyApplication getApp(UserRegisterActivity activity) {
        return activity.app;
    }

    public static void launchIntent(UserRegisterActivity activity, Intent intent) {
        activity.startActivitySlide(intent);
    }

    public static void launchIntentAlt(UserRegisterActivity activity, Intent intent) {
        activity.startActivitySlide(intent);
    }

    public static Context getPhoneContext(UserRegisterActivity activity) {
        return activity.activityContext;
    }

    public static Context getCodeContext(UserRegisterActivity activity) {
        return activity.activityContext;
    }

    public static Context getTimerContext(UserRegisterActivity activity) {
        return activity.activityContext;
    }

    public static Context getToastContext(UserRegisterActivity activity) {
        return activity.activityContext;
    }

    public static Context getLaunchContext(UserRegisterActivity activity) {
        return activity.activityContext;
    }

    public static Context getAgreementContext(UserRegisterActivity activity) {
        return activity.activityContext;
    }

    public static Context getRegisterContext(UserRegisterActivity activity) {
        return activity.activityContext;
    }

    public static Context getNetContext(UserRegisterActivity activity) {
        return activity.activityContext;
    }

    public static Context getSecCodeContext(UserRegisterActivity activity) {
        return activity.activityContext;
    }

    public static Context getSecCodeResultContext(UserRegisterActivity activity) {
        return activity.activityContext;
    }

    public static Context getSecCodeErrorContext(UserRegisterActivity activity) {
        return activity.activityContext;
    }

    public static String getSecCode(UserRegisterActivity activity) {
        return activity.secCode;
    }

    public static Context getRegisterTaskContext(UserRegisterActivity activity) {
        return activity.activityContext;
    }

    public static Context getRegisterResultContext(UserRegisterActivity activity) {
        return activity.activityContext;
    }

    public static Context getRegisterSuccessContext(UserRegisterActivity activity) {
        return activity.activityContext;
    }

    public static MyApplication getMyApplication(UserRegisterActivity activity) {
        return activity.app;
    }

    public static Context getRegisterFailContext(UserRegisterActivity activity) {
        return activity.activityContext;
    }

    public static Context getRegisterErrorContext(UserRegisterActivity activity) {
        return activity.activityContext;
    }

    /**
     * A login from the header (request 5) ends like a registration: the tabs open at the user tab.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 5 && resultCode == RESULT_OK) {
            // With FLAG_ACTIVITY_CLEAR_TOP, an existing MainTabActivity in the task is brought
            // forward and the activities above it are cleared. The "switchid" extra of 2 selects
            // which tab opens.
            startActivitySlide(new Intent(activityContext, MainTabActivity.class).putExtra("switchid", 2)
                    .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
            // Passes the success on to whichever screen started this one for a result.
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            // A null token removes every pending message and callback, so nothing queued runs
            // against the destroyed activity.
            handler.removeCallbacksAndMessages(null);
        }
    }
}
