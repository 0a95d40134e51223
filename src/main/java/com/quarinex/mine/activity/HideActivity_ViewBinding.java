/*
 * Connects HideActivity's six view fields to the views with matching ids in a source view and
 * later releases them. The one-argument constructor searches the activity's window decor view, so
 * the layout must already be set; a view that is absent or of another type makes
 * findRequiredViewAsType throw. unbind nulls the target first, so a second call finds it null and
 * throws.
 */
package com.quarinex.mine.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarinex.common.view.clear.ClearEditText;
import com.quarinex.component.view.font.TypeFaceTextView;
import com.quarinex.component.view.titlebar.TitleBarLayout;
import com.quarinex.mine.R;

public class HideActivity_ViewBinding implements Unbinder {
  public HideActivity target;

  @UiThread
  public HideActivity_ViewBinding(HideActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HideActivity_ViewBinding(HideActivity target, View source) {
    this.target = target;

    // Each description string names the field in the exception message when its lookup fails.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBarLayout.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TypeFaceTextView.class);
    target.evPlatform = Utils.findRequiredViewAsType(source, R.id.tv_platform, "field 'evPlatform'", ClearEditText.class);
    target.tvSpeakDesc = Utils.findRequiredViewAsType(source, R.id.tv_speak_desc, "field 'tvSpeakDesc'", TextView.class);
    target.rlSpeak = Utils.findRequiredViewAsType(source, R.id.rl_speak, "field 'rlSpeak'", LinearLayout.class);
    target.tvSave = Utils.findRequiredViewAsType(source, R.id.tv_save, "field 'tvSave'", TypeFaceTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HideActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.tvDesc = null;
    target.evPlatform = null;
    target.tvSpeakDesc = null;
    target.rlSpeak = null;
    target.tvSave = null;
  }
}
