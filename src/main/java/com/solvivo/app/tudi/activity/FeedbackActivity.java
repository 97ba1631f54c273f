/*
 * Collects feedback text and, when the header action 1 is received, submits it together with the
 * stored user id through FeedbackSubmitTask. The task can read both values back through the static
 * getters.
 */
package com.solvivo.app.tudi.activity;

import android.content.Context;
import android.os.Bundle;
import android.widget.EditText;

import com.solvivo.app.tudi.BaseActivity;
import com.solvivo.app.tudi.R;

import unnamed.AppPrefs;
import unnamed.CommonUtils;
import unnamed.FeedbackSubmitTask;
import unnamed.StringUtils;

/**
 * 用户反馈
 */
public class FeedbackActivity extends BaseActivity {
	private String userId;
	private EditText feedbackInput;
	private String feedbackText;

	public static String getUserId(FeedbackActivity activity) {
		return activity.userId;
	}

	public static String getFeedbackText(FeedbackActivity activity) {
		return activity.feedbackText;
	}

	public static Context getActivityContext(FeedbackActivity activity) {
		return activity.activityContext;
	}

	public static Context getHostContext(FeedbackActivity activity) {
		return activity.activityContext;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setupLayout(R.layout.feedback, 1);

		showMessage("返回", "用户反馈", "发送");

		feedbackInput = (EditText) findViewById(R.id.et_feedback);

		userId = new AppPrefs(activityContext).getUserId();
	}

	@Override
	protected final void onHeaderAction(int action) {
		super.onHeaderAction(action);
		if (action == 1) {
			// 提交用户反馈信息
			feedbackText = feedbackInput.getText().toString();
			if (StringUtils.isEmpty(feedbackText)) {
				// Empty input only shows a toast and starts no task.
				CommonUtils.showToastLong("请填写您的意见!");
			} else {
				// 提交
				new FeedbackSubmitTask(this, (byte) 0).execute();
			}
		}
	}
}
