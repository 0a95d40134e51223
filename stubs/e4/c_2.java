package e4;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Stand-in for ButterKnife's click listener (butterknife.internal.DebouncingOnClickListener) under
 * the minified name the generated *_ViewBinding classes extend; the served runtime does the work
 * (doClick).
 */
public abstract class c_2 extends DebouncingOnClickListener {
}
