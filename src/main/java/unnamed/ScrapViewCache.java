/*
 * Holds per-type stores of page views detached by RecyclingPagerAdapter, keyed by position, with a
 * static lookup that hands one back for reuse.
 */
package unnamed;

import android.util.SparseArray;
import android.view.View;

public final class ScrapViewCache {
    int viewTypeCount;
    SparseArray<View> mainScrap;
    SparseArray<View>[] scrapViews;
    private View[] emptyViews = new View[0];
    private int[] emptyTypes = new int[0];

    // Takes the view stored for the position, or else the last stored one, out of the cache.
    static View findScrapView(SparseArray<View> scrap,
                              int position) {
        View result = null;
        int length = scrap.size();
        int key;
        if (length > 0) {
            for (int i = 0; i < length; i++) {
                key = scrap.keyAt(i);
                result = scrap.get(key);
                if (key == position) {
                    scrap.remove(key);
                    return result;
                }
            }
            // SparseArray keeps its keys sorted, so the fallback is the highest cached position.
            // With keys 0, 2 and 5 and position 3, the view at 5 is returned and removed. The
            // post-decrement makes keyAt read that same last index.
            result = scrap.valueAt(length-- - 1);
            scrap.remove(scrap.keyAt(length));
        }
        return result;
    }
}
