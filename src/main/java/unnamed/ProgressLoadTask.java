/*
 * Loads the progress entries of one project from LandApp/MarketProperty and shows them in the
 * activity's list. onPreExecute calls reloadData. doInBackground sends the device id, user id,
 * parcel id and the activity's loaded flag as isvip. onPostExecute either replaces the list
 * contents and sets a heading with the highlighted count, or calls loadData on failure.
 */
package unnamed;

import android.os.AsyncTask;
import android.text.Html;

import com.solvivo.app.entity.ProgressLand;
import com.solvivo.app.tudi.activity.ProjectProgressActivity;

import java.util.HashMap;
import java.util.List;

public final class ProgressLoadTask extends AsyncTask {
	final ProjectProgressActivity activity;

	public ProgressLoadTask(ProjectProgressActivity activity) {
		this.activity = activity;
	}

	@Override
	protected final Object doInBackground(Object[] params) {
		return fetchProgressLands();
	}

	@Override
	protected final void onPostExecute(Object obj) {
		List localList = (List) obj;
		if (localList != null) {
			ProjectProgressActivity.fetchMore(this.activity);
			// The count is wrapped in a font tag, so Html.fromHtml shows it in orange; 5 entries
			// give an orange 5 in the heading.
			String str = "<font color=\"#FF9900\">" + localList.size()
					+ "</font>";
			ProjectProgressActivity.getProgressNumText(this.activity).setText(
					Html.fromHtml(ProjectProgressActivity.getProjectName(this.activity)
							+ "开发项目" + str + "个"));
			// Clearing first means a reload replaces the rows instead of adding duplicates.
			ProjectProgressActivity.getProgressList(this.activity).clear();
			ProjectProgressActivity.getProgressList(this.activity).addAll(localList);
			if (ProjectProgressActivity.getProgressAdapter(this.activity) != null) {
				ProjectProgressActivity.getProgressAdapter(this.activity)
						.notifyDataSetChanged();
			}
		} else {
			ProjectProgressActivity.loadData(this.activity);
		}
	}

	@Override
	protected final void onPreExecute() {
		ProjectProgressActivity.reloadData(this.activity);
	}

	private List<ProgressLand> fetchProgressLands() {
		try {
			String s1 = ProjectProgressActivity.getUserId(this.activity);
			String s2 = ProjectProgressActivity.getProjectId(this.activity);
			String s3 = ProjectProgressActivity.getLoadedFlag(this.activity);
			HashMap<String, String> hashmap = new HashMap<String, String>();
			hashmap.put("imei", AppConstants.imei);
			hashmap.put("iUserID", s1);
			hashmap.put("sParcelID", s2);
			hashmap.put("isvip", s3);
			return HttpRequests.fetchList("LandApp/MarketProperty", hashmap,
					"node", ProgressLand.class);
		} catch (Exception localException) {
			// A failed request returns null, which sends onPostExecute to loadData.
			localException.printStackTrace();
			return null;
		}
	}
}
