/*
 * Handles taps on the three add-subscription buttons of SubscriptionsActivity. Each button opens
 * SubscriptionSetActivity for result with request code 1 and an int "type" extra of 1, 2 or 3.
 * When the activity's Sift list already holds five entries of that type, a max-count message is
 * shown instead. Each branch tests that limit in its own way against the same list. A null list,
 * or one shorter than five, always lets the screen open.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.solvivo.app.entity.Sift;
import com.solvivo.app.tudi.R;
import com.solvivo.app.tudi.activity.SubscriptionSetActivity;
import com.solvivo.app.tudi.activity.SubscriptionsActivity;

import java.util.List;

/**
 * 添加订阅的监听器
 * 
 * 
 */
public final class AddSubscriptionClickListener implements View.OnClickListener {
	final SubscriptionsActivity activity;
	
	public AddSubscriptionClickListener(final SubscriptionsActivity activity) {
    	this.activity = activity;
    }

	@Override
    public final void onClick(View view) {
		// One Intent is shared by whichever branch runs; only its "type" extra differs.
		Intent intent=new Intent(activity, SubscriptionSetActivity.class);
		switch (view.getId()) {
			case R.id.tv_zpg:
				if (SubscriptionsActivity.getSiftList(activity) != null) {
					if (SubscriptionsActivity.getSiftList(activity).size() >= 5) {
						// For type 1 the limit is judged by the fifth entry alone: with seven
						// entries whose index 4 has type "1", the tap is refused.
						if (((Sift) SubscriptionsActivity.getSiftList(activity).get(4)).type.equals("1")) {
							SubscriptionsActivity.showToast(activity, activity.getString(R.string.subscription_max_count, 5));
							break;
						}
					}
				}
				intent.putExtra("type", 1);
				activity.startActivityForResult(intent, 1);
				break;
			case R.id.tv_tdzr:
				if (SubscriptionsActivity.getSiftList(activity) != null) {
					if (SubscriptionsActivity.getSiftList(activity).size() >= 5) {
						int ttdzrMark = 0;
						// Counts type "2" entries and stops at the first "3"; for types
						// [1,2,2,3,2] the count is 2, so the screen opens.
						for (Sift s:(List<Sift>) SubscriptionsActivity.getSiftList(activity)) {
                            if (s.type.equals("2")){
                            	++ttdzrMark;
                            } else if (s.type.equals("3")) {
                            	break;
                            }
                        }
						if (ttdzrMark < 5) {
							intent.putExtra("type", 2);
							activity.startActivityForResult(intent, 1);
						} else {
							SubscriptionsActivity.showMessage(activity, activity.getString(R.string.subscription_max_count, 5));
						}
					} else {
						intent.putExtra("type", 2);
						activity.startActivityForResult(intent, 1);
					}
				} else {
					intent.putExtra("type", 2);
					activity.startActivityForResult(intent, 1);
				}
				break;
			case R.id.tv_xmzr:
				if (SubscriptionsActivity.getSiftList(activity) != null) {
					if (SubscriptionsActivity.getSiftList(activity).size() >= 5) {
                        int index = 0;
                        // Finds the first type "3" entry; if there is none, index ends equal to
                        // the list size.
                        while (!((Sift) SubscriptionsActivity.getSiftList(activity).get(index)).type.equals("3")) {
                        	++index;
                            if (index == SubscriptionsActivity.getSiftList(activity).size()) {
                            	break;
                            }
                        }
                        // This counts the entries from the first "3" to the end: size 8 with the
                        // first "3" at index 3 gives 5, which is refused, and no "3" at all gives
                        // 0.
                        if (SubscriptionsActivity.getSiftList(activity).size() - index < 5) {
                        	intent.putExtra("type", 3);
                            activity.startActivityForResult(intent, 1);
                        } else {
                        	SubscriptionsActivity.showError(activity, activity.getString(R.string.subscription_max_count, 5));
                        }
                    } else {
                    	intent.putExtra("type", 3);
                        activity.startActivityForResult(intent, 1);
                    }
				} else {
					intent.putExtra("type", 3);
                    activity.startActivityForResult(intent, 1);
				}
                break;
			default:
				break;
		}
    }
}
