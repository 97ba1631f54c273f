/*
 * Fragment base whose bundle hook does nothing unless a subclass overrides it.
 */
package unnamed;

import android.os.Bundle;
import android.support.v4.app.Fragment;

public class BaseFragment extends Fragment {
    public void onBundleReceived(Bundle bundle) {
    }
}
