/*
 * Base for list adapters. It keeps the caller's list under three public names and the inflater
 * under two, and routes BaseAdapter.getView to a two-argument getView that subclasses implement.
 * All three list fields start as the same object, so assigning one field later does not change the
 * others.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * 列表适配器基类；list、dataList、items 为调用者传入的同一列表
 */
public abstract class BaseListAdapter<T> extends BaseAdapter {
	protected Context context;
	protected LayoutInflater inflater;
	protected LayoutInflater layoutInflater;
	public List<T> list;
	public List<T> dataList;
	public List<T> items;

	public BaseListAdapter(Context context, List<T> list) {
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		this.layoutInflater = inflater;
		this.list = list;
		this.dataList = list;
		this.items = list;
	}

	@Override
	public int getCount() {
		// A null list shows as an empty list, but getItem and the other lookups still need a
		// non-null list.
		return list == null ? 0 : list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	public T getItemAt(int position) {
		return list.get(position);
	}

	public T getLand(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are positions, so they change when items are inserted or removed.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// The parent view is not passed on to subclasses.
		return getView(convertView, position);
	}

	protected abstract View getView(View convertView, int position);
}
