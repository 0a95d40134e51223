/*
 * Binds the product edit screen's views to fields of MaterialProductEditActivity, routes clicks on
 * its two clear buttons to that activity, and undoes all of this in unbind. The two-argument
 * constructor looks up each view under the given root and fails on any view that is missing or of
 * the wrong type. The one-argument form uses the window's decor view as that root. The two
 * clickable views are kept in fields here so unbind can detach their listeners. Unbind may run
 * only once after construction.
 */
package com.quarinex.material.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quarinex.component.view.titlebar.TitleBarLayout;
import com.quarinex.material.R;
import com.quarinex.material.view.MaterialGoodsView;

public class MaterialProductEditActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by the first unbind; a null here marks the bindings as
   * released.
   */
  public MaterialProductEditActivity target;

  /**
   * Kept only so unbind can remove the click listener later; the activity has no field for this
   * view.
   */
  public View viewClearMaterialTitle;

  public View viewClearMaterialContent;

  @UiThread
  public MaterialProductEditActivity_ViewBinding(MaterialProductEditActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MaterialProductEditActivity_ViewBinding(final MaterialProductEditActivity target,
      View source) {
    this.target = target;

    View view;
    target.mTitleBarLayout = Utils.findRequiredViewAsType(source, R.id.tbl_title, "field 'mTitleBarLayout'", TitleBarLayout.class);
    target.mEditText = Utils.findRequiredViewAsType(source, R.id.edit_text, "field 'mEditText'", EditText.class);
    target.mGridView = Utils.findRequiredViewAsType(source, R.id.grid_view, "field 'mGridView'", GridView.class);
    target.mGoodsView = Utils.findRequiredViewAsType(source, R.id.material_product_view, "field 'mGoodsView'", MaterialGoodsView.class);
    target.mTitleEditText = Utils.findRequiredViewAsType(source, R.id.edit_material_title, "field 'mTitleEditText'", EditText.class);
    target.mVideoViewGroup = Utils.findRequiredView(source, R.id.fl_video_cover, "field 'mVideoViewGroup'");
    target.mVideoCoverImageView = Utils.findRequiredViewAsType(source, R.id.iv_video_cover, "field 'mVideoCoverImageView'", ImageView.class);
    // The description string names the handler method, so a lookup failure reports which click
    // binding broke.
    view = Utils.findRequiredView(source, R.id.iv_clear_material_title, "method 'onClearMaterialTitleClick'");
    viewClearMaterialTitle = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, so a quick double tap reaches the
    // handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClearMaterialTitleClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_clear_material_content, "method 'onClearMaterialContentClick'");
    viewClearMaterialContent = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClearMaterialContentClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MaterialProductEditActivity target = this.target;
    // Checked before anything is nulled, so a second call fails with this message instead of
    // dereferencing the already cleared view fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBarLayout = null;
    target.mEditText = null;
    target.mGridView = null;
    target.mGoodsView = null;
    target.mTitleEditText = null;
    target.mVideoViewGroup = null;
    target.mVideoCoverImageView = null;

    // Listeners are detached before the references are dropped, so the views stop holding
    // anonymous listeners that capture the activity.
    viewClearMaterialTitle.setOnClickListener(null);
    viewClearMaterialTitle = null;
    viewClearMaterialContent.setOnClickListener(null);
    viewClearMaterialContent = null;
  }
}
