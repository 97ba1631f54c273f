/*
 * Screen for setting a new password from a phone number, a verification code and a repeated
 * password. onCreate reads the "from" extra. When it is "MyCountActivity", the stored phone number
 * is masked with asterisks and shown in the number field, and the header gets an empty third
 * label. The static methods startSendCode and submitReset read and validate the fields, then start
 * a countdown thread and handler or run SendVerifyCodeTask or ResetPasswordSubmitTask. The static
 * accessors at the end return the private fields and the shared activityContext to code outside
 * the class.
 */
package com.solvivo.app.tudi.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.solvivo.app.tudi.BaseActivity;
import com.solvivo.app.tudi.MyApplication;
import com.solvivo.app.tudi.R;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import unnamed.CommonUtils;
import unnamed.ResetPassClickListener;
import unnamed.ResetPassCountdownHandler;
import unnamed.ResetPassCountdownThread;
import unnamed.ResetPasswordSubmitTask;
import unnamed.SendVerifyCodeTask;
import unnamed.StringUtils;

public class ResetPassWordActivity extends BaseActivity {
	private EditText et_number;
	private EditText et_code;
	private EditText et_password;
	private EditText et_again_password;
	private Button btn_submit,btn_code;
	/**
	 * Starts at 60, matching the "60秒后重发" button text; decrementCountdown lowers it and
	 * setCountdown overwrites it.
	 */
	private int countdown = 60;
	/**
	 * from holds the "from" extra; the other four hold trimmed field text, read each time a code
	 * is sent or a reset is submitted.
	 */
	private String from,mobile_phone,verify_code,password_new,password_new_again;
    private String num;//隐藏的手机号
    private String Phone;//完整的手机号


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setupLayout(R.layout.reset_password, 1);

		// The extra is copied only when present; otherwise from stays null, every
		// "MyCountActivity" check below fails and the register label is shown.
		if (getIntent().getStringExtra("from") != null) {
			from = getIntent().getStringExtra("from");
		}
		if ("MyCountActivity".equals(from)) {
			showMessage("返回", "设置新密码", "");
		} else {
			showMessage("返回", "设置新密码", "注册");
		}

		et_number = (EditText) findViewById(R.id.et_reset_password_username);
        //如果是设置过
        if("MyCountActivity".equals(from)){
            Phone = MyApplication.getInstance().getUserInfo().getMobilePhone();
            String phone = Phone;
            // Three word characters, a greedy middle, then the last four word characters; for
            // "13812345678" group 2 is "1234", so the field shows "138****5678".
            Pattern p = Pattern.compile("(\\w{3})(.*)(\\w{4})");
            Matcher m = p.matcher(phone);
            if(m.find()){
                String tmp = m.group(2);
                StringBuilder temp = new StringBuilder();
                for (int i = 0; i < tmp.length(); i++) {
                    temp.append("*");
                }
                // replaceAll uses the middle text as a pattern and swaps every match for the same
                // number of asterisks.
                phone = phone.replaceAll(tmp, temp.toString());
            }
            // The masked text is kept so later reads can tell that the user left the field
            // unchanged and send the full number instead.
            num = phone;
            et_number.setText(num);
        }
		et_code = (EditText) findViewById(R.id.et_reset_password_seccode);
		btn_code = (Button) findViewById(R.id.btn_reset_password_getseccode);
		et_password = (EditText) findViewById(R.id.et_reset_password_password);
		et_again_password = (EditText) findViewById(R.id.et_reset_password_verify_password);
		btn_submit = (Button) findViewById(R.id.btn_password_verify_reset);
		// Both buttons share one listener instance.
		btn_submit.setOnClickListener(clickListener);
		btn_code.setOnClickListener(clickListener);
	}

	@Override
	protected final void onHeaderAction(int action) {
		super.onHeaderAction(action);
		// Action 1 opens registration with the extras jumpTo and from, waiting for a result under
		// request code 1.
		if (action == 1) {
			Intent intent = new Intent(activityContext,
					UserRegisterActivity.class);
			intent.putExtra("jumpTo", "jumpToRegister");
			intent.putExtra("from", "LandDetailsNewActivity");
			startActivityForResultSlide(intent, 1);
		}
	}

	/**
	 * Field initialisers run during construction, so the listener already exists when onCreate
	 * attaches it to the buttons.
	 */
	View.OnClickListener clickListener = new ResetPassClickListener(this);//监听器

	private ResetPassCountdownHandler countdownTask;
	private ResetPassCountdownThread countdownThread;

	/**
	 * Returns the value it stored, so a caller can assign and use it in one expression.
	 */
	public static int setCountdown(ResetPassWordActivity activity, int countdown) {
		activity.countdown = countdown;
		return countdown;
	}

	//点击发送验证码触发
	public static void startSendCode(ResetPassWordActivity activity) {
		activity.mobile_phone = activity.et_number.getText().toString().trim();
		// If the field still equals the masked num, the full Phone is used; any edited text is
		// used as typed.
		if("MyCountActivity".equals(activity.from)){
			activity.mobile_phone = (activity.num.equals(activity.mobile_phone)) ? activity.Phone
                    : activity.mobile_phone;
		}

		// The number is checked only for emptiness and for a length of exactly 11 characters, not
		// for being all digits.
		if (StringUtils.isEmpty(activity.mobile_phone)) {
			CommonUtils.showToastLong("手机号为空");
		} else if (activity.mobile_phone.length() != 11) {
			CommonUtils.showToastLong("手机号格式错误");
		} else {
			// 发送验证码
			getSendCodeButton(activity).setText("60秒后重发");
			// The handler is assigned before the thread starts, so getCountdownTask returns it
			// from then on.
			activity.countdownTask = new ResetPassCountdownHandler(activity);
			activity.countdownThread = new ResetPassCountdownThread(activity);
			activity.countdownThread.start(); // 开始倒计时
			// The request is started right after the countdown, without waiting for its result.
			new SendVerifyCodeTask(activity).execute(); // 发送验证码请求
		}
	}

	public static void handleIntent(ResetPassWordActivity activity, Intent intent) {
		activity.startActivitySlide(intent);
	}

	//提交了新密码
	public static void submitReset(ResetPassWordActivity activity) {
		// Same masked-number substitution as in startSendCode, so both requests carry the full
		// number.
		activity.mobile_phone = activity.et_number.getText().toString().trim();
		//如果是重设
		if("MyCountActivity".equals(activity.from)){
			activity.mobile_phone = (activity.num.equals(activity.mobile_phone)) ? activity.Phone
                    : activity.mobile_phone;
		}

		activity.verify_code = activity.et_code.getText().toString().trim();
		activity.password_new = activity.et_password.getText().toString().trim();
		activity.password_new_again = activity.et_again_password.getText().toString().trim();
		// Checks run in order and the first failure shows its toast and stops; an empty code is
		// reported before any password problem.
		if (StringUtils.isEmpty(activity.mobile_phone)) {
			CommonUtils.showToastLong("手机号为空");
		} else if (StringUtils.isEmpty(activity.verify_code)) {
			CommonUtils.showToastLong("验证码为空");
		} else if (StringUtils.isEmpty(activity.password_new)) {
			CommonUtils.showToastLong("密码为空");
		} else if (!activity.password_new.matches("^[0-9a-zA-Z]{6,16}$")) {
			// 修改密码规则
			CommonUtils.showToastLong("请输入6-16位密码，可包含数字和字母");
		} else if (StringUtils.isEmpty(activity.password_new_again)) {
			CommonUtils.showToastLong("确认密码为空");
		} else if (!activity.password_new_again.equals(activity.password_new)) {
			// The confirmation is compared with the trimmed password, so surrounding spaces in
			// either field don't matter.
			CommonUtils.showToastLong("密码和确认密码不相等");
		} else {
			// 重设密码
			new ResetPasswordSubmitTask(activity).execute();
		}
	}

	public static Button getSendCodeButton(ResetPassWordActivity activity) {
		return activity.btn_code;
	}

	/**
	 * This and every other Context getter in the class return the same activityContext; they
	 * differ only in name.
	 */
	public static Context getPrefsContext(ResetPassWordActivity activity) {
		return activity.activityContext;
	}

	public static int getCountdown(ResetPassWordActivity activity) {
		return activity.countdown;
	}

	/**
	 * Post-decrement: with countdown at 60 it returns 60 and leaves 59.
	 */
	public static int decrementCountdown(ResetPassWordActivity activity) {
		return activity.countdown--;
	}

	public static ResetPassCountdownHandler getCountdownTask(ResetPassWordActivity activity) {
		return activity.countdownTask;
	}

	public static Context getResetProgressContext(ResetPassWordActivity activity) {
		return activity.activityContext;
	}

	public static Context getContext5(ResetPassWordActivity activity) {
		return activity.activityContext;
	}

	public static Context getContext2(ResetPassWordActivity activity) {
		return activity.activityContext;
	}

	/**
	 * Holds the number as last read by startSendCode or submitReset; null before either has run.
	 */
	public static String getPhone(ResetPassWordActivity activity) {
		return activity.mobile_phone;
	}

	/**
	 * Code and password are filled only by submitReset, so both are null until it has run.
	 */
	public static String getSeccode(ResetPassWordActivity activity) {
		return activity.verify_code;
	}

	public static String getPassword(ResetPassWordActivity activity) {
		return activity.password_new;
	}

	public static Context getSuccessPageContext(ResetPassWordActivity activity) {
		return activity.activityContext;
	}

	public static Context getContext7(ResetPassWordActivity activity) {
		return activity.activityContext;
	}

	public static Context getContext(ResetPassWordActivity activity) {
		return activity.activityContext;
	}

	public static Context getContext3(ResetPassWordActivity activity) {
		return activity.activityContext;
	}

	public static Context getContext9(ResetPassWordActivity activity) {
		return activity.activityContext;
	}

	public static Context getCodeProgressContext(ResetPassWordActivity activity) {
		return activity.activityContext;
	}

	public static Context getCheckToastContext(ResetPassWordActivity activity) {
		return activity.activityContext;
	}

	public static Context getCheckErrorContext(ResetPassWordActivity activity) {
		return activity.activityContext;
	}

	public static Context getResetSuccessContext(ResetPassWordActivity activity) {
		return activity.activityContext;
	}

	public static Context getResetFailContext(ResetPassWordActivity activity) {
		return activity.activityContext;
	}

	public static Context getResetErrorContext(ResetPassWordActivity activity) {
		return activity.activityContext;
	}
}
