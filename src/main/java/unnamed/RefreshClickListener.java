/*
 * Retry click handler that raises the page index back up after the step back from a failed load,
 * then asks for that page again.
 */
package unnamed;

import android.view.View;

import com.solvivo.app.tudi.activity.MyLandOrProjectActivity;

public final class RefreshClickListener implements View.OnClickListener {
	final MyLandOrProjectActivity activity;
	
	public RefreshClickListener(MyLandOrProjectActivity activity){
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View v) {
		MyLandOrProjectActivity.incrementPageIndex(this.activity);
		new PublishLoadTask(this.activity).execute();
	}

}
