package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public abstract class TemplateListAdapter<T> extends DataListAdapter<T> {

	public Context context;
	public int layoutResId;
	public LayoutInflater inflater;

	public TemplateListAdapter(Context context, int layoutResId) {
		this(context, layoutResId, null);
	}

	public TemplateListAdapter(Context context, int layoutResId, List<T> items) {
		this.context = context;
		this.layoutResId = layoutResId;
		inflater = LayoutInflater.from(context);
		// Copies the given items; a null list leaves the adapter empty.
		addAll(items == null ? new ArrayList<T>() : items);
	}

	/**
	 * Null clears the list and adds nothing.
	 */
	public void setList(List<T> list) {
		getDataList().clear();
		addAll(list);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// With a null root, the layout_ attributes on the layout's own root are not applied.
			convertView = inflater.inflate(layoutResId, null, false);
		}
		// Recycled views still hold an earlier item's state, so bindView must set every field.
		bindView(parent, convertView, getItem(position), position);

		return convertView;
	}

	public abstract void bindView(ViewGroup parent, View itemView, T item, int position);
}
