/*
 * Applies a company lookup to the land detail screen on the handler's thread. Code 200 passes the
 * QueryResult to setCompanyInfo when its first Company has a name, and every other code hides the
 * progress view.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.solvivo.app.entity.Company;
import com.solvivo.app.entity.QueryResult;
import com.solvivo.app.tudi.activity.LandDetailsNewActivity;

public final class CompanyQueryHandler extends Handler {

	final LandDetailsNewActivity activity;

	public CompanyQueryHandler(LandDetailsNewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message paramMessage) {
		super.handleMessage(paramMessage);
		switch (paramMessage.what) {
		case 200:
			if (paramMessage.obj != null) {
				QueryResult localQueryResult = (QueryResult) paramMessage.obj;
				if ((localQueryResult.getList() != null)
						&& (localQueryResult.getList().size() > 0)) {
					// Only element 0 is checked. If it lacks sCompanyName, nothing is shown even
					// when later companies have names, and the progress view is left as it was.
					Company localCompany0 = (Company) localQueryResult.getList()
							.get(0);
					if (localCompany0.sCompanyName != null)
						LandDetailsNewActivity.setCompanyInfo(activity, localQueryResult);
				}
			}
			break;
		case 500:
			// Failed and unknown messages both remove the progress view.
			LandDetailsNewActivity.getProgressView(activity).setVisibility(View.GONE);
			break;
		default:
			LandDetailsNewActivity.getProgressView(activity).setVisibility(View.GONE);
			break;
		}

	}
}
