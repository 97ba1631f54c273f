/*
 * Holds a mutable list of OnScrollListener objects, created empty.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class ItemList {
	public List<OnScrollListener> items = new ArrayList<>();
}
