/*
 * Wires JoinGroupGuideActivity to its layout by finding each required view by id and storing it in
 * the activity's matching field. Clicks on the upload area and on the remove icon are routed to
 * chooseAndUploadGroupQRCode and removeCurrentVideo. unbind reverses this by nulling the fields
 * and clearing both click listeners.
 */
package com.quarinex.decoration.marketing.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quarinex.component.view.titlebar.TitleBarLayout;
import com.quarinex.decoration.R;

public class JoinGroupGuideActivity_ViewBinding implements Unbinder {
  public JoinGroupGuideActivity target;

  /**
   * The two clickable views are kept so that unbind can remove their listeners after the activity
   * fields are nulled.
   */
  public View uploadClickView;

  public View removeClickView;

  @UiThread
  public JoinGroupGuideActivity_ViewBinding(JoinGroupGuideActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public JoinGroupGuideActivity_ViewBinding(final JoinGroupGuideActivity target, View source) {
    this.target = target;

    View view;
    target.titleBarLayout = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBarLayout'", TitleBarLayout.class);
    target.llTitleBar = Utils.findRequiredViewAsType(source, R.id.ll_title_bar, "field 'llTitleBar'", LinearLayout.class);
    // findRequiredView throws if the id is missing, and the description string names both the
    // field and the bound method for that error.
    view = Utils.findRequiredView(source, R.id.ll_upload_qrcode, "field 'llUploadQrcode' and method 'chooseAndUploadGroupQRCode'");
    target.llUploadQrcode = Utils.castView(view, R.id.ll_upload_qrcode, "field 'llUploadQrcode'", LinearLayout.class);
    uploadClickView = view;
    // DebouncingOnClickListener suppresses a second click that arrives before the first has been
    // handled, so one tap opens the album picker once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.chooseAndUploadGroupQRCode();
      }
    });
    target.ivCurrentQrcode = Utils.findRequiredViewAsType(source, R.id.iv_current_qrcode, "field 'ivCurrentQrcode'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_remove_current_qrcode, "field 'ivRemoveCurrentQrcode' and method 'removeCurrentVideo'");
    target.ivRemoveCurrentQrcode = Utils.castView(view, R.id.iv_remove_current_qrcode, "field 'ivRemoveCurrentQrcode'", ImageView.class);
    removeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.removeCurrentVideo();
      }
    });
    target.llCurrentQrcode = Utils.findRequiredViewAsType(source, R.id.ll_current_qrcode, "field 'llCurrentQrcode'", RelativeLayout.class);
    target.etRecommendData = Utils.findRequiredViewAsType(source, R.id.et_recommend_data, "field 'etRecommendData'", EditText.class);
    target.tvInputCount = Utils.findRequiredViewAsType(source, R.id.tv_input_count, "field 'tvInputCount'", TextView.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    target.rootView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'rootView'", ScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    JoinGroupGuideActivity target = this.target;
    // The target is cleared right after this check, so any second call to unbind fails here
    // instead of nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBarLayout = null;
    target.llTitleBar = null;
    target.llUploadQrcode = null;
    target.ivCurrentQrcode = null;
    target.ivRemoveCurrentQrcode = null;
    target.llCurrentQrcode = null;
    target.etRecommendData = null;
    target.tvInputCount = null;
    target.llContent = null;
    target.rootView = null;

    // Listeners are cleared so the views no longer keep callbacks that reference the activity.
    uploadClickView.setOnClickListener(null);
    uploadClickView = null;
    removeClickView.setOnClickListener(null);
    removeClickView = null;
  }
}
