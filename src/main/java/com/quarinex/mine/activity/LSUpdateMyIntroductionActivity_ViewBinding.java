/*
 * Assigns the title bar and introduction edit field of LSUpdateMyIntroductionActivity from the
 * view tree. No listeners are bound, so unbind only clears the two fields and the target.
 */
package com.quarinex.mine.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarinex.component.view.font.TypeFaceEditText;
import com.quarinex.component.view.titlebar.TitleBarLayout;
import com.quarinex.mine.R;

public class LSUpdateMyIntroductionActivity_ViewBinding implements Unbinder {
  public LSUpdateMyIntroductionActivity target;

  /**
   * Uses the window's decor view as the root for both lookups.
   */
  @UiThread
  public LSUpdateMyIntroductionActivity_ViewBinding(LSUpdateMyIntroductionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LSUpdateMyIntroductionActivity_ViewBinding(LSUpdateMyIntroductionActivity target,
      View source) {
    this.target = target;

    // Throws at once if either id is missing or has a different view type, so a layout mismatch
    // shows up when the binding is created.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBarLayout.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", TypeFaceEditText.class);
  }

  /**
   * A second call throws, because target is nulled on the first one.
   */
  @Override
  @CallSuper
  public void unbind() {
    LSUpdateMyIntroductionActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.titleBar = null;
    target.etPhone = null;
  }
}
