/*
 * Shows the user's profile (avatar, name, role, department, mobile, QQ, email, address) and lets
 * the user change the avatar, QQ, email and address. onCreate runs initData, which takes a
 * serialized model from the intent or otherwise asks the presenter to load one; setUserInfo, the
 * view callback, fills every label and builds the single-photo album options. Taps on the editable
 * rows pass the current value to the presenter, and edited values come back as LSUserModelEvent on
 * the main thread. An avatar pick returns through onActivityResult, which saves a JPEG, shows it
 * and uploads it, while addUpdateUserImg stores, broadcasts and reports a new picture URL.
 */
package com.quarinex.mine.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import app.event.EventBusHelper;

import statusbar.StatusBarUtils;

import com.bumptech.glide.Glide;
import com.quarinex.album.AlbumManager;
import com.quarinex.album.AlbumMediaOptions;
import com.quarinex.album.model.Photo;
import com.quarinex.common.base.BSBaseActivity;
import com.quarinex.common.function.event.LSUserModelEvent;
import com.quarinex.component.view.font.TypeFaceTextView;
import com.quarinex.component.view.titlebar.TitleBarLayout;
import com.quarinex.mine.R;
import com.quarinex.mine.model.LSUserInfoModel;
import com.quarinex.mine.presenter.LSUserInfoContract;
import com.quarinex.mine.presenter.LSUserInfoPresenter;
import com.quarinex.router.Router;

import app.common.ImageUtils;
import app.common.TitleBarHelper;

import app.image.transform.CircleTransform;

import files.AppFileUtils;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import router.Route;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import statistics.StatisticsHelper;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import constants.EventCodes;

@Route(path = "lsuserinfo")
public class LSUserInfoActivity extends BSBaseActivity<LSUserInfoContract.View, LSUserInfoPresenter>
        implements LSUserInfoContract.View {


  /**
   * Request code passed to openAlbum; onActivityResult handles any returned intent holding a
   * photo, whatever its request code.
   */
  public static final int ALBUM_PICTURE = 2;
  /**
   * Placeholder that setUserInfo shows for any null or empty field; it is public and not final, so
   * it can be reassigned.
   */
  public static String DEFAUTE_TEXT = "未填写";
  /**
   * Null until the intent extra or setUserInfo supplies it; the edit handlers and addUpdateUserImg
   * return early while it is null.
   */
  public LSUserInfoModel userInfo;
  /**
   * Built only in setUserInfo, so a tap on the avatar row does nothing until a model has been
   * shown.
   */
  public AlbumMediaOptions albumOptions;
  @BindView(4950)
  ImageView imgHead;
  @BindView(5169)
  RelativeLayout lsHeadImg;
  @BindView(5243)
  TypeFaceTextView nickName;
  @BindView(5176)
  RelativeLayout lsNickName;
  @BindView(4694)
  TypeFaceTextView companyName;
  @BindView(5171)
  RelativeLayout lsMyCompany;
  @BindView(6025)
  TypeFaceTextView userPhone;
  @BindView(5174)
  RelativeLayout lsMyPhone;
  @BindView(6026)
  TypeFaceTextView userQq;
  @BindView(5175)
  RelativeLayout lsMyQq;
  @BindView(6024)
  TypeFaceTextView userMail;
  @BindView(5172)
  RelativeLayout lsMyEmail;
  @BindView(6023)
  TypeFaceTextView userAdres;
  @BindView(5170)
  RelativeLayout lsMyAdres;
  @BindView(4693)
  TypeFaceTextView companyGangwei;
  @BindView(5173)
  RelativeLayout lsMyGangwei;
  @BindView(5760)
  TitleBarLayout titleBar;

  @Override
  public int getLayoutId() {
    return R.layout.activity_userinfo;
  }

  @Override
  public LSUserInfoPresenter createPresenter() {
    return new LSUserInfoPresenter();
  }

  /**
   * Sets up the status bar and title bar before any data, then uses the "userInfo" extra if
   * present; with no extras, or no such entry, the presenter loads the model instead. The cast
   * requires the extra to be an LSUserInfoModel.
   */
  public final void initData() {
    StatusBarUtils.setStatusBarBackground(this, titleBar, R.drawable.bzui_titlebar_background, 0xFF, true);
    TitleBarHelper.initTitleBarWithBackPress(titleBar, this, "个人信息", null, true);
    if (getIntent() != null && getIntent().getExtras() != null) {
      userInfo = (LSUserInfoModel) getIntent().getExtras().getSerializable("userInfo");
    }
    if (userInfo == null) {
      mPresenter.loadUserInfo();
    } else {
      setUserInfo(userInfo);
    }

  }


  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    if (data == null)
      return;
    // Only the first selected photo is used; a null result ends the handling here.
    Photo p = AlbumManager.getFirstPhoto(data);
    if (p == null)
      return;
    // The picked image is decoded as a sampled bitmap and written as a JPEG to a new app file path
    // ending in .jpg, so both the preview and the upload use this re-encoded copy.
    Bitmap bitmap = ImageUtils.decodeSampledBitmap(this, p.getMediaUriOfPath());
    String saveFile = AppFileUtils.createFilePath(this, null, ".jpg");
    ImageUtils.saveJpeg(bitmap, saveFile);

    // Shows the saved file at once as a circle, before the upload is sent, and falls back to the
    // default avatar if loading fails.
    Glide.with(mContext).load(saveFile).transform(new CircleTransform(mContext))
            .error(R.drawable.icon_user_avatar)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .into(imgHead);

    mPresenter.uploadHeadPic(new File(saveFile));
  }

  @Override
  public void addUpdateUserImg(String path) {
    // Ignored until a model exists; otherwise the model, every LSUserModelEvent subscriber (key
    // "head") and the statistics report all receive the same new path.
    if (userInfo == null) {
      return;
    }
    userInfo.setPicUrl(path);
    EventBusHelper.post(new LSUserModelEvent(EventCodes.EVENT_USER_INFO, "head", path));

    Map<String, String> map = new HashMap<>();
    map.put("picUrl", path);
    // The payload is a one-entry JSON object, for example {"picUrl": path}.
    StatisticsHelper.report("updatePicUrl", new JSONObject(map));
  }

  @Override
  public void navigateTo(Bundle bundle, String path) {
    // Builds the route from path, attaches the bundle and navigates from mContext.
    Router.getInstance().build(path).with(bundle).navigation(mContext);
  }

  @OnClick(5170)
  public void editAdress() {
    if (userInfo == null) {
      return;
    }
    // Each edit handler passes a field key, the current value and the "lsupdateuserinfo" route;
    // the same key is what onEventMainThread checks when the edited value comes back.
    mPresenter.openEditPage("address", userInfo.getAddress(), "lsupdateuserinfo");
  }

  @OnClick(5172)
  public void editEmail() {
    if (userInfo == null) {
      return;
    }
    mPresenter.openEditPage("email", userInfo.getEmail(), "lsupdateuserinfo");
  }

  @OnClick(5169)
  public void editHeadImg() {
    if (albumOptions != null) {
      // Opens a single-photo album with ALBUM_PICTURE as the request code; the result arrives in
      // onActivityResult.
      AlbumManager.getInstance().setOptions(albumOptions).openAlbum(this, ALBUM_PICTURE);
    }
  }

  @OnClick(5175)
  public void editQQ() {
    if (userInfo == null) {
      return;
    }
    mPresenter.openEditPage("qq", userInfo.getQq(), "lsupdateuserinfo");
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // initData runs before the bus registration, so the views are filled before any
    // LSUserModelEvent can reach this activity.
    initData();
    EventBusHelper.registerSafely(this);
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEventMainThread(LSUserModelEvent event) {
    // Each matching key updates both the label and the model, so a later edit page opens with the
    // new value. Keys such as "head" match none of these checks and are ignored.
    if (TextUtils.equals(event.getKey(), "qq")) {
      userQq.setText(event.getValue());
      userInfo.setQq(event.getValue());
    }
    if (TextUtils.equals(event.getKey(), "email")) {
      userMail.setText(event.getValue());
      userInfo.setEmail(event.getValue());
    }
    if (TextUtils.equals(event.getKey(), "address")) {
      userAdres.setText(event.getValue());
      userInfo.setAddress(event.getValue());
    }
  }

  @Override
  public void setUserInfo(LSUserInfoModel userInfo) {
    this.userInfo = userInfo;
    // The picture URL is drawn as a circle with all disk caching; a load error shows the default
    // avatar.
    Glide.with(mContext).load(LSUserInfoActivity.this.userInfo.getPicUrl()).transform(new CircleTransform(mContext))
            .error(R.drawable.icon_user_avatar)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .into(imgHead);

    // Each label shows its field, or DEFAUTE_TEXT when the field is null or empty. For example, an
    // empty email shows the placeholder, while the model keeps its own empty value.
    nickName.setText(TextUtils.isEmpty(LSUserInfoActivity.this.userInfo.getName()) ? DEFAUTE_TEXT : LSUserInfoActivity.this.userInfo.getName());
    companyGangwei.setText(TextUtils.isEmpty(LSUserInfoActivity.this.userInfo.getCurrentRoleName()) ? DEFAUTE_TEXT : LSUserInfoActivity.this.userInfo.getCurrentRoleName());
    companyName.setText(TextUtils.isEmpty(LSUserInfoActivity.this.userInfo.getDeptName()) ? DEFAUTE_TEXT : LSUserInfoActivity.this.userInfo.getDeptName());
    userPhone.setText(TextUtils.isEmpty(LSUserInfoActivity.this.userInfo.getMobile()) ? DEFAUTE_TEXT : LSUserInfoActivity.this.userInfo.getMobile());
    userQq.setText(TextUtils.isEmpty(LSUserInfoActivity.this.userInfo.getQq()) ? DEFAUTE_TEXT : LSUserInfoActivity.this.userInfo.getQq());
    userMail.setText(TextUtils.isEmpty(LSUserInfoActivity.this.userInfo.getEmail()) ? DEFAUTE_TEXT : LSUserInfoActivity.this.userInfo.getEmail());
    userAdres.setText(TextUtils.isEmpty(LSUserInfoActivity.this.userInfo.getAddress()) ? DEFAUTE_TEXT : LSUserInfoActivity.this.userInfo.getAddress());

    // Rebuilt on every call: one photo at most, no multi-select, photos only, and a camera entry
    // shown.
    AlbumMediaOptions.Builder builder = new AlbumMediaOptions.Builder();
    builder.setMultiSelectPhoto(false)
            .setMultiSelectVideo(false)
            .selectPhotoAndVideo()
            .selectPhotoOnly()
            .setMaxCount(1)
            .setShowCamera();
    albumOptions = builder.build();

  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Pairs with registerSafely in onCreate, so the bus drops this activity once it is destroyed.
    EventBusHelper.unregister(this);
  }

}
