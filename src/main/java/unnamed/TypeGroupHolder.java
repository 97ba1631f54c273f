/*
 * Label and icon views of one type group row, kept as the view's tag.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

final class TypeGroupHolder {
	TextView labelView;
	ImageView iconView;
}
