/*
 * Deletes the selected saved collection on the server and, on success, removes it from the
 * activity's static collections list. onPreExecute shows a progress dialog, and doInBackground
 * sends the activity's collection type, id and user id. onPostExecute closes the dialog, then
 * updates the list with a success toast or shows a network timeout toast.
 */
package unnamed;

import android.app.Dialog;
import android.os.AsyncTask;

import com.solvivo.app.entity.CheckResult;
import com.solvivo.app.tudi.activity.MyCollectionActivity;

public final class DeleteCollectionTask extends AsyncTask {
	final MyCollectionActivity activity;
	private Exception error;
	private Dialog progressDialog;

	private DeleteCollectionTask(MyCollectionActivity activity) {
		this.activity = activity;
	}

	DeleteCollectionTask(MyCollectionActivity activity, byte ignored) {
		this(activity);
	}

	@Override
	protected final Object doInBackground(Object[] params) {
		return deleteCollection();
	}

	@Override
	protected final void onPostExecute(Object obj) {
		CheckResult localCheckResult = (CheckResult) obj;
		super.onPostExecute(localCheckResult);
		// AsyncTask runs onPreExecute before onPostExecute, so progressDialog is set by the time
		// it is dismissed.
		this.progressDialog.dismiss();
		// Success needs both no caught exception and a non-null result, and either failure shows
		// the same timeout toast.
		if ((this.error == null) && (localCheckResult != null)) {
			MyCollectionActivity.showToast(this.activity, "删除成功");
			MyCollectionActivity.collections.remove(MyCollectionActivity
					.getSelectedPosition(this.activity));
			this.activity.adapter.notifyDataSetChanged();
			// Removing the last row reloads the list and shows the empty view.
			if (MyCollectionActivity.collections.size() == 0) {
				MyCollectionActivity.reloadList(this.activity);
				this.activity.showEmpty();
			}
		} else {
			MyCollectionActivity.getToastContext(this.activity);
			CommonUtils.showToastLong("网络连接超时，请稍后再试");
		}
	}

	@Override
	protected final void onPreExecute() {
		super.onPreExecute();
		this.progressDialog = CommonUtils.showProcessDialog(MyCollectionActivity.getAppContext(this.activity));
	}

	private CheckResult deleteCollection() {
		CheckResult localCheckResult = null;
		try {
			localCheckResult = ApiRequests.deleteFavorite(
							MyCollectionActivity.getCollectionType(this.activity),
							MyCollectionActivity.getCollectionId(this.activity),
							MyCollectionActivity.getUserId(this.activity));
			return localCheckResult;
		} catch (Exception localException) {
			this.error = localException;
		}
		return localCheckResult;
	}
}
