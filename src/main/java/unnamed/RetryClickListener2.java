/*
 * Tap-to-retry handler set on the collection footer after a failed page load. The new task's
 * onPreExecute adds the footer again, so the footer is removed first. isRefreshing is set so the
 * loaded rows are kept, and the page index is unchanged, so the same page is requested.
 */
package unnamed;

import android.view.View;

import com.solvivo.app.tudi.activity.MyCollectionActivity;

final class RetryClickListener2 implements View.OnClickListener {
	final CollectionLoadTask loadTask;

	RetryClickListener2(CollectionLoadTask paramMyCollectionLoadTask) {
		this.loadTask = paramMyCollectionLoadTask;
	}

	@Override
	public final void onClick(View v) {
		MyCollectionActivity.isRefreshing = true;
		this.loadTask.activity.listView.removeFooterView(MyCollectionActivity
				.getFooterView(this.loadTask.activity));
		new CollectionLoadTask(this.loadTask.activity, (byte) 0).execute(new Void[0]);
	}
}
