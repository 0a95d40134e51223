package adapter2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * 列表适配器基类
 *
 */
public abstract class CommonAdapter<T> extends BaseListAdapter<T> {

	public Context context;
	public LayoutInflater inflater;
	public int layoutId;

	/**
	 * 条目View生成
	 *
	 * @param viewGroup
	 * @param convertView
	 * @param t
	 * @param position
	 */
	public abstract void convert(ViewGroup viewGroup, View convertView, T t, int position);

	/**
	 * 构造方法
	 *
	 * @param context   上下文
	 * @param layoutId  条目布局文件ID
	 */
	public CommonAdapter(Context context, int layoutId) {
		this(context, layoutId, null);
	}

	/**
	 * 构造方法
	 *
	 * @param context   上下文
	 * @param layoutId  条目布局文件ID
	 * @param dataList 数据
	 */
	public CommonAdapter(Context context, int layoutId, List<T> dataList) {
		this.context = context;
		this.layoutId = layoutId;
		inflater = LayoutInflater.from(context);
		// A null list is treated as empty.
		if(dataList == null) {
			dataList = new ArrayList<>();
		}
		addAll(dataList);
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		if (convertView == null) {
			// A recycled convertView is passed through as is, so convert must set every field for
			// each position. It is inflated without a parent.
			convertView = inflater.inflate(layoutId, null, false);
		}

		convert(parent, convertView, getItem(position), position);

		return convertView;
	}

	/**
	 * 重置数据源
	 *
	 * @param data   数据集合
	 */
	public void setList(List<T> data) {
		// The list is cleared even when data is null, because addAll ignores null. No notify is
		// sent.
		getDataList().clear();
		addAll(data);
	}



}
