/*
 * Callback contract for handing a Bundle to whatever implements onBundleReceived.
 */
package unnamed;

import android.os.Bundle;

public interface BundleCallback {
    public void onBundleReceived(Bundle bundle);
}
