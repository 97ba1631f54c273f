package unnamed;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

/**
 * Items of a WheelView, each shown as one line of text.
 */
public abstract class WheelTextAdapter extends BaseAdapter {
	protected final Context context;

	protected WheelTextAdapter(Context context) {
		this.context = context;
	}

	@Override
	public abstract int getCount();

	protected abstract CharSequence getItemText(int index);

	@Override
	public Object getItem(int index) {
		return getItemText(index);
	}

	@Override
	public long getItemId(int index) {
		// The id is the index, so ids are stable only while items keep their positions.
		return index;
	}

	@Override
	public View getView(int index, View cachedView, ViewGroup parent) {
		// A recycled view is reused only when it is a TextView.
		TextView view = cachedView instanceof TextView ? (TextView) cachedView : new TextView(context);
		view.setGravity(Gravity.CENTER);
		// 18 sp text. setPadding takes pixels, so 8 px looks smaller on denser screens.
		view.setTextSize(18);
		view.setPadding(0, 8, 0, 8);
		view.setText(getItemText(index));
		return view;
	}

	/** Tells the wheels showing these items that they changed; safe before any wheel shows them. */
	public void refresh() {
		notifyDataSetChanged();
	}
}
