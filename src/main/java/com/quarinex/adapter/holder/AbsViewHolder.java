/*
 * Base holder that caches child views by id and offers chainable setters for common widget
 * properties. Every setter resolves its view through findView and then returns this. The returned
 * type is the raw AbsViewHolder, so chained calls lose the Model type. findView casts to whatever
 * type the caller's variable asks for. The StateListener callbacks are left to subclasses.
 */
package com.quarinex.adapter.holder;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.SparseArray;
import android.view.View;
import android.widget.Checkable;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.FloatRange;
import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.fastadapter.binding.StateListener;

/**
 * 带子View缓存的ViewHolder
 *
 * @param <Model> 数据类型
 */
public abstract class AbsViewHolder<Model> extends RecyclerView.ViewHolder implements StateListener<Model> {


    /**
     * Id-to-view cache filled on demand by findView; it lives as long as the holder, so each id is
     * searched in the item tree once.
     */
    public SparseArray<View> views;

    public AbsViewHolder(View itemView) {
        super(itemView);
        // Created in the constructor so findView can use it from the first bind.
        views = new SparseArray<View>();
    }

    public AbsViewHolder setProgress2(@IdRes int viewId, int progress) {
        ProgressBar view = findView(viewId);
        view.setProgress(progress);
        return this;
    }

    public AbsViewHolder setMax2(@IdRes int viewId, int max) {
        ProgressBar view = findView(viewId);
        view.setMax(max);
        return this;
    }

    /**
     * The int is treated as a string resource id, not as a number to show.
     */
    public AbsViewHolder setTextRes(@IdRes int viewId, @StringRes int resId) {
        TextView view = findView(viewId);
        view.setText(resId);
        return this;
    }

    /**
     * A null or empty value shows as an empty string.
     */
    public AbsViewHolder setText2(@IdRes int viewId, String value) {
        return setTextOrDefault(viewId, value, "");
    }

    /**
     * def replaces value only when value is null or empty; see getOrDefault.
     */
    public AbsViewHolder setTextOrDefault(@IdRes int viewId, String value, String def) {
        TextView view = findView(viewId);
        view.setText(getOrDefault(value, def));
        return this;
    }

    public AbsViewHolder setTextColor2(@IdRes int viewId, @ColorInt int textColor) {
        TextView view = findView(viewId);
        view.setTextColor(textColor);
        return this;
    }

    /**
     * Resolves the color resource against the view's own context before applying it.
     */
    public AbsViewHolder setTextColorRes(@IdRes int viewId, @ColorRes int textColorRes) {
        TextView view = findView(viewId);
        view.setTextColor(ContextCompat.getColor(view.getContext(), textColorRes));
        return this;
    }

    /**
     * Uses TextView's default unit, scaled pixels.
     */
    public AbsViewHolder setTextSize2(@IdRes int viewId, float size) {
        TextView view = findView(viewId);
        view.setTextSize(size);
        return this;
    }

    /**
     * unit is a TypedValue COMPLEX_UNIT_* constant; size is read in that unit.
     */
    public AbsViewHolder setTextSizeWithUnit(@IdRes int viewId, int unit, float size) {
        TextView view = findView(viewId);
        view.setTextSize(unit, size);
        return this;
    }

    /**
     * Adds a watcher rather than replacing one, so binding the same holder again leaves the
     * earlier watcher attached as well.
     */
    public AbsViewHolder addTextWatcher(@IdRes int viewId, TextWatcher watcher) {
        TextView view = findView(viewId);
        view.addTextChangedListener(watcher);
        return this;
    }

    public String getOrEmpty(String v) {
        return getOrDefault(v, "");
    }

    /**
     * Example: v null with def "N/A" gives "N/A". v "" with def "" gives "". A non-empty v is
     * returned unchanged.
     */
    public String getOrDefault(String v, @NonNull String def) { // 空字符串
        if (TextUtils.isEmpty(v)) {
            v = TextUtils.isEmpty(def) ? "" : def;
        }
        return v;
    }

    @SuppressWarnings("unchecked")
    public final <T extends View> T findView(@IdRes int viewId) {
        // A cached null reads back as null, so an id absent from the item tree is searched again
        // on every call.
        View view = views.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            views.put(viewId, view);
        }
        // Unchecked cast: if the view's class does not match the caller's target type, a
        // ClassCastException is thrown where the result is assigned.
        return (T) view;
    }

    /**
     * Accepts any view implementing Checkable, not only CompoundButton.
     */
    public AbsViewHolder setChecked2(@IdRes int viewId, boolean value) {
        Checkable view = findView(viewId);
        view.setChecked(value);
        return this;
    }

    public AbsViewHolder setHintRes(@IdRes int viewId, @StringRes int value) {
        TextView view = findView(viewId);
        view.setHint(value);
        return this;
    }

    public AbsViewHolder setHint2(@IdRes int viewId, String value) {
        TextView view = findView(viewId);
        view.setHint(value);
        return this;
    }

    public AbsViewHolder setImageBitmap2(@IdRes int viewId, Bitmap bitmap) {
        ImageView view = findView(viewId);
        view.setImageBitmap(bitmap);
        return this;
    }

    public AbsViewHolder setImageRes(@IdRes int viewId, @DrawableRes int resId) {
        ImageView view = findView(viewId);
        view.setImageResource(resId);
        return this;
    }

    public AbsViewHolder setInputType2(@IdRes int viewId, int inputType) {
        TextView view = findView(viewId);
        view.setInputType(inputType);
        return this;
    }

    public AbsViewHolder setMaxLines2(@IdRes int viewId, int maxLines) {
        TextView view = findView(viewId);
        view.setMaxLines(maxLines);
        return this;
    }

    /**
     * Replaces any listener already set on that button.
     */
    public AbsViewHolder setOnCheckedChangeListener2(@IdRes int viewId, CompoundButton.OnCheckedChangeListener listener) {
        CompoundButton view = findView(viewId);
        view.setOnCheckedChangeListener(listener);
        return this;
    }

    /**
     * Android requires key to be an application resource id; other keys make setTag throw
     * IllegalArgumentException.
     */
    public AbsViewHolder setTagWithKey(@IdRes int viewId, int key, final Object tag) {
        View view = findView(viewId);
        view.setTag(key, tag);
        return this;
    }

    public AbsViewHolder setTag2(@IdRes int viewId, final Object tag) {
        View view = findView(viewId);
        view.setTag(tag);
        return this;
    }

    /**
     * visibility is one of View.VISIBLE, INVISIBLE or GONE.
     */
    public AbsViewHolder setVisibility2(@IdRes int viewId, int visibility) {
        View view = findView(viewId);
        view.setVisibility(visibility);
        return this;
    }

    /**
     * false maps to GONE, so the view also gives up its layout space.
     */
    public AbsViewHolder setVisible(@IdRes int viewId, boolean visibility) {
        View view = findView(viewId);
        view.setVisibility(visibility ? View.VISIBLE : View.GONE);
        return this;
    }

    /**
     * Untyped access to the same cache, for callers that need only View methods.
     */
    public View getView(@IdRes int viewId) {
        return findView(viewId);
    }

    /**
     * Alpha from 0, fully transparent, to 1, opaque.
     */
    public AbsViewHolder setAlpha2(@IdRes int viewId, @FloatRange(from = 0, to = 1) float value) {
        View view = findView(viewId);
        view.setAlpha(value);
        return this;
    }

    public AbsViewHolder setBackgroundColor2(@IdRes int viewId, @ColorInt int color) {
        View view = findView(viewId);
        view.setBackgroundColor(color);
        return this;
    }

    public AbsViewHolder setBackgroundRes(@IdRes int viewId, @DrawableRes int backgroundRes) {
        View view = findView(viewId);
        view.setBackgroundResource(backgroundRes);
        return this;
    }

    public AbsViewHolder setClickable2(@IdRes int viewId, boolean clickable) {
        View view = findView(viewId);
        view.setClickable(clickable);
        return this;
    }

    public AbsViewHolder setEnabled2(@IdRes int viewId, boolean enabled) {
        View view = findView(viewId);
        view.setEnabled(enabled);
        return this;
    }

    public AbsViewHolder setFocusable2(@IdRes int viewId, boolean focusable) {
        View view = findView(viewId);
        view.setFocusable(focusable);
        return this;
    }

    public AbsViewHolder setFocusableInTouchMode2(@IdRes int viewId, boolean focusable) {
        View view = findView(viewId);
        view.setFocusableInTouchMode(focusable);
        return this;
    }

    public AbsViewHolder setLongClickable2(@IdRes int viewId, boolean longClickable) {
        View view = findView(viewId);
        view.setLongClickable(longClickable);
        return this;
    }
}
