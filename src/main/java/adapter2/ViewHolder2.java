/*
 * Binds one list row view to a holder stored as the row's tag, and caches child views by id in a
 * SparseArray so findViewById runs once per found id. getHolder reuses the holder of a recycled
 * convertView, unless that holder was made by wrapping an existing view, in which case it inflates
 * a fresh row. The chained setters look up a child through findView and return the holder, so
 * calls can be strung together. getConvertView hands back the row for an adapter's getView.
 */
package adapter2;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * 通用适配器辅助类
 *
 */

public class ViewHolder2 {

    /**
     * 缓存控件集合
     */
    public SparseArray<View> views;


    public View itemView;

	/**
	 * 通过已有View创建时为true，此时不复用
	 */
	public boolean wrapsExistingView = false;

    public ViewHolder2(Context context, ViewGroup parent, int layoutId) {
        views = new SparseArray<>();
        // Inflates against parent for its layout params without attaching, then tags the row so
        // getHolder can find this holder later.
        itemView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        itemView.setTag(this);
    }

    public static ViewHolder2 getHolder(Context context, View convertView, ViewGroup parent, int layoutId) {
        // A recycled view is reused only if its tag holds a holder created by inflation; a holder
        // from the View constructor is set aside and a new row is inflated.
        if (convertView == null || ((ViewHolder2) convertView.getTag()).wrapsExistingView) {
            return new ViewHolder2(context, parent, layoutId);
        } else {
            return (ViewHolder2) convertView.getTag();
        }
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T findView(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            // An id that is not found is stored as null, but get then returns null again, so the
            // lookup repeats on the next call.
            views.put(viewId, view);
        }
        return (T) view;
    }

    /**
     * 获取ConvertView
     *
     * @return convertView
     */
    public View getConvertView() {
        return itemView;
    }

    public ViewHolder2 setBackgroundRes(int viewId, int backgroundRes) {
        findView(viewId).setBackgroundResource(backgroundRes);
        return this;
    }

    public ViewHolder2 setBackgroundDrawableRes(int viewId, int resId) {
        ImageView img = findView(viewId);
        img.setBackgroundResource(resId);
        return this;
    }

	public ViewHolder2 setImageBitmap3(int viewId, Bitmap bitmap) {
		ImageView view = findView(viewId);
		view.setImageBitmap(bitmap);
		return this;
	}

	public ViewHolder2 setImageResource2(int viewId, int resId) {
		ImageView view = findView(viewId);
		view.setImageResource(resId);
		return this;
	}

    public ViewHolder2 setTextRes(int viewId, int textRes) {
        try {
            TextView tv = findView(viewId);
            if (tv != null) {
                // A zero resource id clears the text instead of being passed to setText.
                if (textRes != 0) {
                    tv.setText(textRes);
                } else {
                    tv.setText("");
                }
            }
        } catch (Exception e) {

        }
        return this;
    }

    public ViewHolder2 setText(int viewId, CharSequence text) {
        try {
            TextView tv = findView(viewId);
            if (tv != null) {
                if (!TextUtils.isEmpty(text)) {
                    tv.setText(text);
                } else {
                    tv.setText("");
                }
            }
        } catch (Exception e) {

        }
        return this;
    }

	public ViewHolder2 setVisible(int viewId, boolean visible) {
		View view = findView(viewId);
		if(visible) {
			view.setVisibility(View.VISIBLE);
		} else {
			view.setVisibility(View.GONE);
		}
		return this;
	}

	public ViewHolder2(View convertView) {
		wrapsExistingView = true;
		itemView = convertView;
		views = new SparseArray<>();
		itemView.setTag(this);
	}

	public static ViewHolder2 wrap(View convertView) {
		return new ViewHolder2((ViewGroup) convertView);
	}
}
