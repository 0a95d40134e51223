package binding;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Stand-in name for ButterKnife's click listener (butterknife.internal.DebouncingOnClickListener), which the
 * generated *_ViewBinding classes extend under this name; the served runtime does the work (doClick).
 */
public abstract class ClickListener extends DebouncingOnClickListener {
}
