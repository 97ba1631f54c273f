/*
 * Looks up the companies in a land's market transaction on a worker thread and reports back
 * through the activity's uiHandler. It uses the codes that CompanyQueryHandler switches on: 200
 * with the QueryResult on success, and 500 with no payload on any exception.
 */
package unnamed;

import com.solvivo.app.entity.Company;
import com.solvivo.app.entity.QueryResult;
import com.solvivo.app.tudi.activity.LandDetailsNewActivity;

import java.util.HashMap;

/** 获取土地成交公司 */

public final class MarketTransactionRunnable implements Runnable {

	final LandDetailsNewActivity activity;
	
	public MarketTransactionRunnable(LandDetailsNewActivity activity){
		this.activity = activity;
	}
	
	@Override
	public final void run() {
		try {
			String userName = LandDetailsNewActivity.getUserName(this.activity);
			String landId = LandDetailsNewActivity.getLandId(this.activity);
			HashMap<String, String> localHashMap = new HashMap<String, String>();
			localHashMap.put("imei", AppConstants.imei);
			localHashMap.put("iUserID", userName);
			localHashMap.put("sParcelID", landId);
			// The QueryResult is sent with code 200 even if it is null; the handler ignores a null
			// obj.
			QueryResult localQueryResult = HttpRequests.fetchQueryResult(
					"LandApp/MarketTransaction", localHashMap, "node",
					Company.class);
			this.activity.uiHandler
					.obtainMessage(200, localQueryResult).sendToTarget();
		} catch (Exception e) {
			this.activity.uiHandler.obtainMessage(500).sendToTarget();
			e.printStackTrace();
		}
	}
}
