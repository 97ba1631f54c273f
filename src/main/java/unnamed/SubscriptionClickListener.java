/*
 * Forwards clicks to a SubscriptionActionListener with the row position last written by
 * SubscriptionAdapter. A null listener makes clicks do nothing.
 */
package unnamed;

import android.view.View;

public final class SubscriptionClickListener implements View.OnClickListener {
    int position;
    private SubscriptionActionListener listener;

    public SubscriptionClickListener(SubscriptionActionListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onClick(View view) {
        if (listener != null) {
            listener.onAction(view, position);
        }
    }
}
