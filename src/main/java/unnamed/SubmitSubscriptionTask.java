/*
 * Submits the subscription being edited in SubscriptionSetActivity. onPreExecute shows a progress
 * dialog. submit collects the activity's chosen ids, the type and the fields of its Sift into a
 * form posted to "LandApp/Subscribe". onPostExecute dismisses the dialog, shows one toast and,
 * when the server reports success, finishes the activity with RESULT_OK.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.os.AsyncTask;

import com.solvivo.app.entity.CheckResult;
import com.solvivo.app.tudi.activity.SubscriptionSetActivity;

import java.util.HashMap;

/**
 * 提交订阅，并实现了页面跳转和消息提示
 * 
 * 
 */
public final class SubmitSubscriptionTask extends AsyncTask {
	final SubscriptionSetActivity activity;
	/**
	 * Set by submit on the background thread and read in onPostExecute, which AsyncTask runs after
	 * doInBackground has finished.
	 */
	private Exception error;
	private Dialog progressDialog;

	private SubmitSubscriptionTask(final SubscriptionSetActivity activity) {
    	this.activity = activity;
    }

	SubmitSubscriptionTask(final SubscriptionSetActivity activity, byte marker) {
		this(activity);
	}
	
	@Override
    protected final Object doInBackground(Object... params) {
		return submit();
	}
	
	@Override
	protected final void onPreExecute() {
		super.onPreExecute();
		progressDialog = CommonUtils.showProcessDialog(SubscriptionSetActivity.contextForRoot(activity));
	}
	
	@Override
	protected final void onPostExecute(Object o) {
		CheckResult result = (CheckResult) o;
		super.onPostExecute(result);
		// Never null here, because onPreExecute always runs before onPostExecute.
		progressDialog.dismiss();
		SubscriptionSetActivity.contextForPicker(activity);
		// result is assigned only when fetchObject returns, so a non-null result means error is
		// null. Exactly one toast shows: the server message or the timeout notice.
		if (result != null) {
			CommonUtils.showToastLong(result.message);
		}
		if (error != null || result == null) {
			SubscriptionSetActivity.contextForCity(activity);
			CommonUtils.showToastLong("网络连接超时，请稍后再试！");
		} else {
			// Only "1" counts as success; any other value leaves the activity open after the
			// server message.
			if (result.issuccess.equals("1")) {
				// RESULT_OK goes back to the caller, which started this screen with request code
				// 1.
				activity.setResult(Activity.RESULT_OK);
				activity.finish();
			}
		}
	}
	
	private CheckResult submit() {
		CheckResult result = null;
		try {
			String sid=SubscriptionSetActivity.getSiftId(activity);
			// The iUserID parameter is filled from getDeviceId.
			String userid=SubscriptionSetActivity.getDeviceId(activity);
			String type=String.valueOf(SubscriptionSetActivity.getType(activity));
			String regionname=SubscriptionSetActivity.getSift(activity).RegionName;
			String prov=SubscriptionSetActivity.getSift(activity).ProvinceName;
			String city=SubscriptionSetActivity.getSift(activity).CityName;
			String usage=SubscriptionSetActivity.getUsagesId(activity);
			String status=SubscriptionSetActivity.getStatusId(activity);
			String remiseways=SubscriptionSetActivity.getRemiseWaysId(activity);
			String maxamount=SubscriptionSetActivity.getSift(activity).maxamount;
			String minamount=SubscriptionSetActivity.getSift(activity).minamount;
			String maxarea=SubscriptionSetActivity.getSift(activity).maxarea;
			String minarea=SubscriptionSetActivity.getSift(activity).minarea;
			String position=SubscriptionSetActivity.getSift(activity).position;
			HashMap<String, String> params = new HashMap<String, String>();
			params.put("sid", sid);
			params.put("iUserID", userid);
			params.put("type", type);
			params.put("Imei", AppConstants.imei);
			params.put("regionName", regionname);
			params.put("ProvinceName", prov);
			params.put("CityName", city);
			params.put("usages",usage);
			params.put("status", status);
			params.put("remiseways", remiseways);
			params.put("minamount", minamount);
			params.put("maxamount", maxamount);
			params.put("minarea", minarea);
			params.put("maxarea", maxarea);
			params.put("position", position);
			result = HttpRequests.fetchObject("LandApp/Subscribe", params, CheckResult.class);
		} catch (Exception e) {
			error = e;
		}
		return result;
	}
}
