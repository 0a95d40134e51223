/*
 * Decides whether one item matches a search text that may be null.
 */
package app.fastadapter;

import androidx.annotation.Nullable;

public interface ItemFilter<Model> {

    boolean matchesFilter(Model data, @Nullable CharSequence charSequence);
}
