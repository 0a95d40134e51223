/*
 * Keeps the adapter's rows in one public, mutable list. Every mutator and the BaseAdapter
 * callbacks read that list directly, and getItemId returns the position itself. Only removeItem
 * calls notifyDataSetChanged, so after setDataList, addAll, insertItem, addItem or clear3 the
 * caller must notify the list view itself.
 */
package adapter2;

import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 列表适配器基类
 *
 * @param <T> 数据类型
 */
public abstract class BaseListAdapter<T> extends BaseAdapter {

	public List<T> items = new ArrayList<>();

	/**
	 * 删除对象
	 *
	 * @param object 要删除的对象
	 */
	public void removeItem(T object) {
		if (items != null) {
			items.remove(object);
		}
		// Notifies even when the object was not in the list and nothing was removed.
		notifyDataSetChanged();
	}

	/**
	 * 设置数据对象
	 *
	 * @param data 数据
	 */
	public void setDataList(List<T> data) {
		// A null list leaves the current rows untouched rather than clearing them.
		if (data == null) {
			return;
		}
		items.clear();
		this.items.addAll(data);
	}

	public void addAll(List<T> data) {
		if (data == null) {
			return;
		}
		this.items.addAll(data);
	}

	/**
	 * 插入对象
	 *
	 * @param postion 要插入的位置
	 * @param object  插入的对象
	 */
	public void insertItem(int postion, T object) {
		if (object == null) {
			return;
		}
		items.add(postion, object);
	}

	public void addItem(T object) {
		if (object == null) {
			return;
		}
		items.add(object);
	}

	/**
	 * 清空列表
	 */
	public void clear3() {
		items.clear();
	}

	@Override
	public int getCount() {
		return items.size();
	}

	public List<T> getDataList() {
		return items;
	}

	@Override
	public T getItem(int pos) {
		return items.get(pos);
	}

	@Override
	public long getItemId(int pos) {
		return pos;
	}

	@Override
	public boolean isEmpty() {
		return items == null || items.isEmpty();
	}

}
