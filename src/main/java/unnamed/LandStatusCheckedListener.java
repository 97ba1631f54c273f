/*
 * Maps the three audit status radio buttons to tabs 1, 2 and 3, and each change resets the page
 * index and starts a new PublishLoadTask for that tab.
 */
package unnamed;

import android.widget.RadioGroup;

import com.solvivo.app.tudi.R;
import com.solvivo.app.tudi.activity.MyLandOrProjectActivity;

public final class LandStatusCheckedListener implements RadioGroup.OnCheckedChangeListener {
	final MyLandOrProjectActivity activity;

	public LandStatusCheckedListener(MyLandOrProjectActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onCheckedChanged(RadioGroup group, int checkedId) {
		switch (checkedId) {
		case R.id.approve:// 通过
			// PublishLoadTask sends the tab number as iAuditState and picks that tab's count from
			// the reply, so the value must stay 1, 2 or 3.
			MyLandOrProjectActivity.setCurrentTab(1);
			MyLandOrProjectActivity.resetPageIndex(this.activity);
			new PublishLoadTask(this.activity).execute();
			break;
		case R.id.unapprove: // 未通过
			MyLandOrProjectActivity.setCurrentTab(2);
			MyLandOrProjectActivity.resetPageIndex(this.activity);
			new PublishLoadTask(this.activity).execute();
			break;

		case R.id.unaudited:// 待审
			MyLandOrProjectActivity.setCurrentTab(3);
			MyLandOrProjectActivity.resetPageIndex(this.activity);
			new PublishLoadTask(this.activity).execute();
			break;
		default:
			break;
		}

	}
}
