package adapter;

import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

public abstract class DataListAdapter<T> extends BaseAdapter {

	public List<T> items = new ArrayList<>();

	/**
	 * Null is ignored. Otherwise the items are copied into this adapter's own list.
	 */
	public void setDataList(List<T> items) {
		if (items == null) {
			return;
		}
		this.items.clear();
		this.items.addAll(items);
	}

	/**
	 * Returns the live list, so changes made through it reach the adapter.
	 */
	public List<T> getDataList() {
		return items;
	}

	public void addAll(List<T> items) {
		if (items == null) {
			return;
		}
		this.items.addAll(items);
	}

	@Override
	public boolean isEmpty() {
		return items == null || items.isEmpty();
	}

	public void insert(int position, T t) {
		if (t == null) {
			return;
		}
		items.add(position, t);
	}

	public void add(T t) {
		if (t == null) {
			return;
		}
		items.add(t);
	}

	public void clear2() {
		items.clear();
	}

	/**
	 * Nothing here calls notifyDataSetChanged, so callers must do so after changing the data.
	 */
	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public T getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
}
