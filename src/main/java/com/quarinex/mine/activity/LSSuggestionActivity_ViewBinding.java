/*
 * Connects LSSuggestionActivity's title bar, input field and submit button to its fields, and
 * routes submit clicks to subSuggestion. The submit view is kept here so unbind can remove its
 * listener; the other two views are only assigned to fields. unbind may be called once.
 */
package com.quarinex.mine.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quarinex.common.view.clear.ClearEditText;
import com.quarinex.component.view.font.TypeFaceTextView;
import com.quarinex.component.view.titlebar.TitleBarLayout;
import com.quarinex.mine.R;

public class LSSuggestionActivity_ViewBinding implements Unbinder {
  public LSSuggestionActivity target;

  /**
   * Only the submit view is kept, since it is the one view given a listener that unbind must
   * remove.
   */
  public View tvSubmitView;

  /**
   * Uses the window's decor view as the root for every id lookup.
   */
  @UiThread
  public LSSuggestionActivity_ViewBinding(LSSuggestionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LSSuggestionActivity_ViewBinding(final LSSuggestionActivity target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBarLayout.class);
    target.etSuggestContent = Utils.findRequiredViewAsType(source, R.id.et_suggest_content, "field 'etSuggestContent'", ClearEditText.class);
    // One lookup supplies both the tvSubmit field and the click target, so the view is found once
    // and then cast.
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'subSuggestion'");
    target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TypeFaceTextView.class);
    tvSubmitView = view;
    // The debouncing listener filters repeated rapid taps, which keeps a double tap from sending
    // the same feedback twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.subSuggestion();
      }
    });
  }

  /**
   * Nulls the activity's three view fields and detaches the submit listener; a second call throws
   * because target is already null.
   */
  @Override
  @CallSuper
  public void unbind() {
    LSSuggestionActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.titleBar = null;
    target.etSuggestContent = null;
    target.tvSubmit = null;

    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
  }
}
