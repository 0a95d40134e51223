/*
 * Typed access to the image/video edit screen, built from the layout image_video_edit_layout. It
 * exposes ten views: a recycler, the video card and cover, a title bar and its frame, a remove
 * icon, and the containers for video, empty and upload states. It has three bindable variables: an
 * ImageOrderEditViewModel whose tips the concrete subclass shows, a VideoEditViewModel whose video
 * LiveData drive the cover and visibility, and a VideoClickHandler for picking or clearing a
 * video. The static factories pass that layout id to inflateInternal or bind, and the overloads
 * without a component use the default component. The setters are abstract and the getters return
 * the stored field.
 */
package com.quarinex.decoration.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.quarinex.component.view.squareview.SquareImageView;
import com.quarinex.component.view.titlebar.TitleBarLayout;
import com.quarinex.decoration.R;
import com.quarinex.decoration.marketing.activity.ImageVideoEditActivity;
import com.quarinex.decoration.marketing.mvvm.viewmodel.ImageOrderEditViewModel;
import com.quarinex.decoration.marketing.mvvm.viewmodel.VideoEditViewModel;

public abstract class ImageVideoEditLayoutBinding extends ViewDataBinding {
  /**
   * Id-only view in slot 12; the binding sets no value on it.
   */
  @NonNull
  public final RecyclerView bbsRecyclerView;

  @NonNull
  public final CardView cvVideo;

  @NonNull
  public final FrameLayout flTitleLayout;

  @NonNull
  public final SquareImageView ivVideoCover;

  /**
   * Filled from R.id.iv_remove_current_video. The binding sets no listener on it, and the subclass
   * attaches clearVideo to a separate cover view.
   */
  @NonNull
  public final ImageView ivRemove;

  /**
   * Receives the videoExist value in the subclass, and clEmpty receives its negation.
   */
  @NonNull
  public final ConstraintLayout clVideo;

  /**
   * The subclass attaches the handler that opens the video picker to this view.
   */
  @NonNull
  public final LinearLayout llVideo;

  @NonNull
  public final ConstraintLayout clEmpty;

  /**
   * Its visibility follows videoVm.enableVideoEdit in the subclass.
   */
  @NonNull
  public final LinearLayout llUpload;

  @NonNull
  public final TitleBarLayout titleBar;

  /**
   * The subclass reads only its tips field.
   */
  @Bindable
  public ImageOrderEditViewModel vm;

  /**
   * A change to this variable does not rebind views; it is read at click time.
   */
  @Bindable
  public ImageVideoEditActivity.VideoClickHandler videoClick;

  @Bindable
  public VideoEditViewModel videoVm;

  /**
   * The subclass passes 4 local fields, one for each observable it watches.
   */
  public ImageVideoEditLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView bbsRecyclerView, CardView cvVideo,
      FrameLayout flTitleLayout, SquareImageView ivVideoCover, ImageView ivRemove,
      ConstraintLayout clVideo, LinearLayout llVideo, ConstraintLayout clEmpty,
      LinearLayout llUpload, TitleBarLayout titleBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bbsRecyclerView = bbsRecyclerView;
    this.cvVideo = cvVideo;
    this.flTitleLayout = flTitleLayout;
    this.ivVideoCover = ivVideoCover;
    this.ivRemove = ivRemove;
    this.clVideo = clVideo;
    this.llVideo = llVideo;
    this.clEmpty = clEmpty;
    this.llUpload = llUpload;
    this.titleBar = titleBar;
  }

  /**
   * Implemented by the subclass, which marks the tips bindings dirty.
   */
  public abstract void setVm(@Nullable ImageOrderEditViewModel vm);

  @Nullable
  public ImageOrderEditViewModel getVm() {
    return vm;
  }

  /**
   * When attachToRoot is true the inflated view is added to root.
   */
  public static ImageVideoEditLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ImageVideoEditLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static ImageVideoEditLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ImageVideoEditLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return (ImageVideoEditLayoutBinding)ViewDataBinding.inflateInternal(inflater, R.layout.image_video_edit_layout, root, attachToRoot, bindingComponent);
  }

  @Deprecated
  @NonNull
  public static ImageVideoEditLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Inflates with no parent and does not attach the view.
    return (ImageVideoEditLayoutBinding)ViewDataBinding.inflateInternal(inflater, R.layout.image_video_edit_layout, null, false, bindingComponent);
  }

  @Deprecated
  public static ImageVideoEditLayoutBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // Binds a view that has already been inflated from this layout.
    return (ImageVideoEditLayoutBinding)bind(bindingComponent, view, R.layout.image_video_edit_layout);
  }

  @Nullable
  public ImageVideoEditActivity.VideoClickHandler getVideoClick() {
    return videoClick;
  }

  public abstract void setVideoClick(@Nullable ImageVideoEditActivity.VideoClickHandler videoClick);

  @Nullable
  public VideoEditViewModel getVideoVm() {
    return videoVm;
  }

  /**
   * Implemented by the subclass; replacing the model reruns all three video bindings.
   */
  public abstract void setVideoVm(@Nullable VideoEditViewModel videoVm);
}
