/*
 * Connects LSUserInfoActivity's layout to its fields and click handlers. The constructor looks up
 * each view by id, assigns it into the activity, and wires the avatar, QQ, email and address rows
 * to editHeadImg, editQQ, editEmail and editAdress. Those four row views are also kept here, so
 * unbind can detach their listeners as well as null every activity field. Call unbind only once.
 */
package com.quarinex.mine.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quarinex.component.view.font.TypeFaceTextView;
import com.quarinex.component.view.titlebar.TitleBarLayout;
import com.quarinex.mine.R;

public class LSUserInfoActivity_ViewBinding implements Unbinder {
  public LSUserInfoActivity target;

  /**
   * Held only so that unbind can remove the click listeners; each is nulled once its listener is
   * cleared.
   */
  public View headImgView;
  public View qqView;
  public View emailView;
  public View adresView;

  @UiThread
  public LSUserInfoActivity_ViewBinding(LSUserInfoActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LSUserInfoActivity_ViewBinding(final LSUserInfoActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type, so the
    // layout must contain every bound view.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBarLayout.class);
    target.imgHead = Utils.findRequiredViewAsType(source, R.id.img_head, "field 'imgHead'", ImageView.class);

    // The row is found once and then cast, so the same view serves both as the activity field and
    // as the click target.
    headImgView = Utils.findRequiredView(source, R.id.ls_head_img, "field 'lsHeadImg' and method 'editHeadImg'");
    target.lsHeadImg = Utils.castView(headImgView, R.id.ls_head_img, "field 'lsHeadImg'", RelativeLayout.class);
    // The debouncing listener suppresses taps that arrive in quick succession, so one burst opens
    // the album once.
    headImgView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.editHeadImg();
      }
    });

    target.nickName = Utils.findRequiredViewAsType(source, R.id.nick_name, "field 'nickName'", TypeFaceTextView.class);
    target.lsNickName = Utils.findRequiredViewAsType(source, R.id.ls_nick_name, "field 'lsNickName'", RelativeLayout.class);
    target.companyName = Utils.findRequiredViewAsType(source, R.id.company_name, "field 'companyName'", TypeFaceTextView.class);
    target.lsMyCompany = Utils.findRequiredViewAsType(source, R.id.ls_my_company, "field 'lsMyCompany'", RelativeLayout.class);
    target.userPhone = Utils.findRequiredViewAsType(source, R.id.user_phone, "field 'userPhone'", TypeFaceTextView.class);
    target.lsMyPhone = Utils.findRequiredViewAsType(source, R.id.ls_my_phone, "field 'lsMyPhone'", RelativeLayout.class);
    target.userQq = Utils.findRequiredViewAsType(source, R.id.user_qq, "field 'userQq'", TypeFaceTextView.class);

    qqView = Utils.findRequiredView(source, R.id.ls_my_qq, "field 'lsMyQq' and method 'editQQ'");
    target.lsMyQq = Utils.castView(qqView, R.id.ls_my_qq, "field 'lsMyQq'", RelativeLayout.class);
    qqView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.editQQ();
      }
    });

    target.userMail = Utils.findRequiredViewAsType(source, R.id.user_mail, "field 'userMail'", TypeFaceTextView.class);

    emailView = Utils.findRequiredView(source, R.id.ls_my_email, "field 'lsMyEmail' and method 'editEmail'");
    target.lsMyEmail = Utils.castView(emailView, R.id.ls_my_email, "field 'lsMyEmail'", RelativeLayout.class);
    emailView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.editEmail();
      }
    });

    target.userAdres = Utils.findRequiredViewAsType(source, R.id.user_adres, "field 'userAdres'", TypeFaceTextView.class);

    adresView = Utils.findRequiredView(source, R.id.ls_my_adres, "field 'lsMyAdres' and method 'editAdress'");
    target.lsMyAdres = Utils.castView(adresView, R.id.ls_my_adres, "field 'lsMyAdres'", RelativeLayout.class);
    adresView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.editAdress();
      }
    });

    target.companyGangwei = Utils.findRequiredViewAsType(source, R.id.company_gangwei, "field 'companyGangwei'", TypeFaceTextView.class);
    target.lsMyGangwei = Utils.findRequiredViewAsType(source, R.id.ls_my_gangwei, "field 'lsMyGangwei'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LSUserInfoActivity target = this.target;
    // A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.imgHead = null;
    target.lsHeadImg = null;
    target.nickName = null;
    target.lsNickName = null;
    target.companyName = null;
    target.lsMyCompany = null;
    target.userPhone = null;
    target.lsMyPhone = null;
    target.userQq = null;
    target.lsMyQq = null;
    target.userMail = null;
    target.lsMyEmail = null;
    target.userAdres = null;
    target.lsMyAdres = null;
    target.companyGangwei = null;
    target.lsMyGangwei = null;

    // Removing the listeners drops the anonymous classes, which would otherwise keep a reference
    // to the activity through the views.
    headImgView.setOnClickListener(null);
    headImgView = null;
    qqView.setOnClickListener(null);
    qqView = null;
    emailView.setOnClickListener(null);
    emailView = null;
    adresView.setOnClickListener(null);
    adresView = null;
  }
}
