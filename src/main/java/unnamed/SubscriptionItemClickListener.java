/*
 * Click handler for the subscription settings screen. An option row chooses a picker type, the
 * stored selection index, the text view to update and a semicolon-separated option list, then
 * opens the picker through showPicker. The picker types and options depend on the activity's type
 * 1, 2 or 3. The subscribe button instead checks the required fields in order, shows a message for
 * the first one missing, and starts SubmitSubscriptionTask when all are set.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import com.solvivo.app.tudi.R;
import com.solvivo.app.tudi.activity.SubscriptionSetActivity;

public final class SubscriptionItemClickListener implements
		View.OnClickListener {
	final SubscriptionSetActivity activity;

	public SubscriptionItemClickListener(SubscriptionSetActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View arg0) {
		// These defaults apply when a branch sets nothing: position -1 means no stored row, and an
		// empty option string splits into one empty entry.
		int currentType = 1004;
		int position = -1;
		String str = "";
		TextView tv = null;
		switch (arg0.getId()) {
		case R.id.tv_subscription_set_usages:
			currentType = 1000;
			tv = SubscriptionSetActivity.getUsagesView(this.activity);
			// Stored positions are strings; parseInt throws NumberFormatException when the field
			// is null, empty or not a number.
			position = Integer
					.parseInt(SubscriptionSetActivity.getSift(this.activity).pUsages);
			str = SubscriptionSetActivity.buildOptionText(this.activity, 1000);
			break;
		case R.id.tv_subscription_set_status:
			tv = SubscriptionSetActivity.getStatusView(this.activity);
			position = Integer
					.parseInt(SubscriptionSetActivity.getSift(this.activity).pStatus);
			// For a type other than 1, 2 or 3, currentType stays 1004 and str stays empty, so the
			// picker gets one empty option.
			if (SubscriptionSetActivity.getType(this.activity) == 1) {
				currentType = 1001;
				str = SubscriptionSetActivity.buildOptionText(this.activity, 1001);
			} else if ((SubscriptionSetActivity.getType(this.activity) == 2)
					|| (SubscriptionSetActivity.getType(this.activity) == 3)) {
				currentType = 1008;
				str = SubscriptionSetActivity.buildOptionText(this.activity, 1008);
			}
			break;
		case R.id.tv_subscription_set_remiseways:
			tv = SubscriptionSetActivity.getRemiseView(this.activity);
			if (SubscriptionSetActivity.getType(this.activity) == 1) {
				position = Integer.parseInt(SubscriptionSetActivity.getSift(this.activity).pRemiseways);
				currentType = 1002;
				str = SubscriptionSetActivity.buildOptionText(this.activity, 1002);
			} else if ((SubscriptionSetActivity.getType(this.activity) == 2)
					|| (SubscriptionSetActivity.getType(this.activity) == 3)) {
				position = Integer.parseInt(SubscriptionSetActivity.getSift(this.activity).pMoney);
				currentType = 1007;
				str = SubscriptionSetActivity.buildOptionText(this.activity, 1007);
			}
			break;
		case R.id.tv_subscription_set_city:
			tv = SubscriptionSetActivity.getCityView(this.activity);
			if (SubscriptionSetActivity.getType(this.activity) == 1) {
				currentType = 1004;
				str = SubscriptionSetActivity.buildOptionText(this.activity, 1004);
			} else {
				currentType = 1003;
				str = SubscriptionSetActivity.buildOptionText(this.activity, 1003);
			}
			break;
		case R.id.tv_subscription_set_areamount:
			position = Integer
					.parseInt(SubscriptionSetActivity.getSift(this.activity).pAreaAmount);
			currentType = 1009;
			tv = SubscriptionSetActivity.getAreaView(this.activity);
			str = SubscriptionSetActivity.buildOptionText(this.activity, 1009);
			break;
		case R.id.btn_subscription_set_sub:
			// The sift's position is set to its semicolon form before validation, so it changes
			// even when a check below fails.
			SubscriptionSetActivity.getSift(this.activity).position = SubscriptionSetActivity.getSift(this.activity).toStringWithSemicolon();
			// The checks run in this order: region, usage, deal status for type 1, amount range
			// for other types, then area range. The first failure shows its message and returns.
			if ((SubscriptionSetActivity.getCityView(this.activity).getText().toString()
					.equals("选择区域 "))) {
				SubscriptionSetActivity.showHint(this.activity, "请选择区域");
				return;
			} else if (StringUtils.isEmpty(SubscriptionSetActivity.getUsagesId(this.activity))) {
				// A missing usage goes through showError for type 3 and through showWarning for
				// every other type.
				if (SubscriptionSetActivity.getType(this.activity) == 3) {
					SubscriptionSetActivity.showError(this.activity, "请选择物业类型");
					return;
				}

				SubscriptionSetActivity.showWarning(this.activity, "请选择规划用途");
				return;
			} else if ((SubscriptionSetActivity.getType(this.activity) == 1)
					&& StringUtils.isEmpty(SubscriptionSetActivity.getStatusId(this.activity))) {
				SubscriptionSetActivity.showNotice(this.activity, "请选择成交状态");
				return;
			} else if ((SubscriptionSetActivity.getType(this.activity) != 1)
					&& (StringUtils.isBlank(SubscriptionSetActivity.getSift(this.activity).minamount) && (StringUtils
							.isBlank(SubscriptionSetActivity.getSift(this.activity).maxamount)))) {
				SubscriptionSetActivity.showInfo(this.activity, "请选择融资金额");
				return;
			} else if ((StringUtils
					.isBlank(SubscriptionSetActivity.getSift(this.activity).minarea) && (StringUtils
					.isBlank(SubscriptionSetActivity.getSift(this.activity).maxarea)))) {
				// A range counts as given if either its minimum or its maximum is not blank. The
				// missing-area message depends on the type, and any type other than 1 and 2 gets
				// the last one.
				if (SubscriptionSetActivity.getType(this.activity) == 1) {
					SubscriptionSetActivity.showTip(this.activity, "请选择规划建筑面积");
					return;
				} else if (SubscriptionSetActivity.getType(this.activity) == 2) {
					SubscriptionSetActivity.showAlert(this.activity, "请选择占地面积");
					return;
				} else {
					SubscriptionSetActivity.showStatus(this.activity, "请选择建筑面积");
					return;
				}
			}
			// The byte argument selects the task's public constructor. Returning here skips the
			// picker call below.
			new SubmitSubscriptionTask(this.activity, (byte) 0).execute(new Void[0]);
			return;
		default:
			break;
		}
		// Every option row ends here, and so does an unknown id; an unknown id passes a null text
		// view and one empty option.
		SubscriptionSetActivity.showPicker(this.activity, currentType, str.split(";"), tv, position);
	}

}
