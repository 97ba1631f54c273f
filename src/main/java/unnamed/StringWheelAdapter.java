/*
 * Wheel adapter that shows a fixed String array as text rows for SearchActivity's wheel pickers.
 * The row count is the array length, and each row's text is the element at that index.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.solvivo.app.tudi.activity.SearchActivity;

public final class StringWheelAdapter extends WheelTextAdapter {
	final SearchActivity activity;
	private String[] items;

	public StringWheelAdapter(SearchActivity activity, Context context,
			String[] items) {
		super(context);
		this.activity = activity;
		this.items = items;
		refresh();
	}

	@Override
	public final View getView(int index, View cachedView, ViewGroup parent) {
		return super.getView(index, cachedView, parent);
	}

	@Override
	public final int getCount() {
		return this.items.length;
	}

	@Override
	protected final CharSequence getItemText(int index) {
		return items[index];
	}
}
