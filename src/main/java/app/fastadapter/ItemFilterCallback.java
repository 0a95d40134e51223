/*
 * Receives filter output: the constraint and matching list, either of which may be null, plus a
 * clear signal.
 */
package app.fastadapter;

import androidx.annotation.Nullable;

import java.util.List;

/**
 * 搜索监听器
 */
public interface ItemFilterCallback<Model> {

    void publishResults(@Nullable CharSequence constraint, @Nullable List<Model> list);

    void clear();
}
