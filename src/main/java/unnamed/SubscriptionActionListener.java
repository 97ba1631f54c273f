/*
 * Callback for a click on a subscription row's look or modify view, given the clicked view and the
 * row's position.
 */
package unnamed;

import android.view.View;

public interface SubscriptionActionListener {
    void onAction(View v, int position);
}
