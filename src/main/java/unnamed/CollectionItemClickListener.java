/*
 * Opens the detail page for a tapped saved collection row. If a logged-in user taps a type 1
 * record after viewing 300 of them, a toast is shown instead. Otherwise the row's id and numeric
 * type go into the intent and the page is started for a result. After that, an unread type 1
 * record of a logged-in user is marked read with MarkReadTask.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.solvivo.app.entity.MyCollection;
import com.solvivo.app.tudi.MyApplication;
import com.solvivo.app.tudi.activity.LandDetailsNewActivity;
import com.solvivo.app.tudi.activity.MyCollectionActivity;

public final class CollectionItemClickListener implements AdapterView.OnItemClickListener {
	final MyCollectionActivity activity;

	public CollectionItemClickListener(MyCollectionActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view,
			int position, long id) {
		MyCollectionActivity.getActivityContext(this.activity);
		MyApplication.getInstance();
		// position indexes the static collections list directly, so that list must match the rows
		// the adapter shows.
		MyCollection localMyCollection = MyCollectionActivity.collections
				.get(position);

		// 查看的是“地”，且已经查看达到300个，就不能再查看了
		boolean btype = Integer.parseInt(localMyCollection.type) == 1;
		
		// The 300 view cap applies only to type 1 records for a logged-in user.
		if (btype && MyCollectionActivity.getTudiApp(activity).isLogin
				&& MyCollectionActivity.getAppInstance(activity).getViewCounter().getCount() >= 300) {
			MyCollectionActivity.showMessage(this.activity, "看得太多伤眼睛，休息一下，明天再来吧~");
		} else {

			Intent localIntent = new Intent(MyCollectionActivity.getContext(this.activity),
					LandDetailsNewActivity.class);
			localIntent.putExtra("land", localMyCollection.id);
			localIntent.putExtra("type",
					Integer.parseInt(localMyCollection.type));
			localIntent.putExtra("from", "collectionRecord");
			localIntent.putExtra("from", "borwseHistory");
			MyCollectionActivity.startForResult(this.activity, localIntent);
			
			//如果当前阅读的是未读的“地”，就标记为已读
			boolean aflag = Integer.parseInt(localMyCollection.type) == 1
					&& MyCollectionActivity.getMyApplication(activity).isLogin;
			// Marking read runs only after the detail page is started, and only for logged-in type 1
			// records whose isRead is "0".
			if (aflag && localMyCollection.isRead.equals("0")) {
				// The mark-read request runs in the background without waiting for it, and the
				// row's isRead value in the list is not changed here.
				new MarkReadTask(this.activity, (byte) 0).execute(new MyCollection[]{localMyCollection});
			}
		}
	}
}
