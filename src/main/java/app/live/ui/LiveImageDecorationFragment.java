/*
 * Lets the user decorate a live room with three images, each tied to a fixed slot number: the top
 * image is slot 5, the notice image is slot 4 and the left image is slot 3. Tapping a slot records
 * it in cropLayout and opens the album. The picked photo goes to cropping, and the cropped file is
 * uploaded through that same layout. Themes come from the presenter and are shown in a dialog that
 * fills or clears all three slots. Saved goods from the presenter are routed back into the slots
 * by their slot numbers, and buildRequestData turns the slots into the list that gets submitted.
 */
package app.live.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import statusbar.StatusBarUtils;

import com.quarinex.album.AlbumManager;
import com.quarinex.album.AlbumMediaOptions;
import com.quarinex.album.model.Photo;
import com.quarinex.common.base.BSBaseFragment;
import com.quarinex.component.view.titlebar.TitleBarLayout;
import com.quarinex.monitor.Monitor;
import com.daldenia.app.live.ui.dialog.LiveWorkbenchThemeDialog;
import com.daldenia.app.live.ui.module.LiveImageDecorationThemeCmsConfig;
import com.daldenia.app.live.ui.module.LiveRoomGoods;
import com.daldenia.app.live.ui.module.LiveRoomGoodsNew;
import com.daldenia.app.live.ui.mvp.ILiveImageDecorationContract;
import com.daldenia.app.live.ui.mvp.LiveImageDecorationPresenter;
import com.daldenia.app.live.ui.view.LiveImageDecorationLayout;
import com.daldenia.component.live.R;
import com.theartofdev.edmodo.cropper.CropImage;

import app.common.TitleBarHelper;
import app.log.Logger;

import fileutil.FileUtil2;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

import java.util.ArrayList;
import java.util.List;

import imaging.BitmapDecoder;

import app.login.UserSession;

/**
 * Implements the contract's View side, so the presenter calls back into setThemeConfig,
 * setLiveRoomGoodsNew, isDecorationValid and buildRequestData.
 */
public class LiveImageDecorationFragment extends BSBaseFragment<ILiveImageDecorationContract.View, LiveImageDecorationPresenter> implements ILiveImageDecorationContract.View {
    public TitleBarLayout titleBar;
    //顶部、公告、左侧的图片装修item
    public LiveImageDecorationLayout topImageLayout;
    public LiveImageDecorationLayout noticeImageLayout;
    public LiveImageDecorationLayout leftImageLayout;
    //选择主题布局
    public LinearLayout chooseThemeLayout;
    // 提交
    public LinearLayout submitLayout;

    /**
     * Request code for the album pick; onActivityResult compares against it to decide whether to
     * start cropping.
     */
    public int albumRequestCode = 0x1;
    public int secondRequestCode = 0x2;
    public String extraParam;
    public LiveWorkbenchThemeDialog themeDialog;
    /**
     * Keeps the last room goods the presenter delivered; the slot layouts get their own copies of
     * the matching entries.
     */
    public LiveRoomGoodsNew roomGoodsData;

    @Override
    public int getLayoutId() {
        return R.layout.live_workbench_imagedecoration_fragment;
    }

    @Override
    public LiveImageDecorationPresenter createPresenter() {
        // The presenter is built with the channel string from getChannel, which is "b2c" here.
        return new LiveImageDecorationPresenter(getChannel());
    }

    public String getChannel() {
        return "b2c";
    }

    /**
     * 是否有图片正在上传
     */
    @Override
    public boolean isDecorationValid() {
        // Returns true as soon as any of the three slots reports an upload in progress. It does
        // not check for null, so initViews must have run first.
        if (
                leftImageLayout.isUploading()
                        ||
                        noticeImageLayout.isUploading()
                        ||
                        topImageLayout.isUploading()
        ) {
            return true;
        }
        return false;
    }

    /**
     * 返回提交的数据
     */
    @Override
    public List<LiveRoomGoods> buildRequestData() {
        // Adds slots in a fixed order: top (5), notice (4), then left (3). A slot whose layout
        // returns no goods is skipped, so the list may be empty. Each returned goods object has
        // its slot and obj_id overwritten with the slot number, whatever values it carried before.
        List<LiveRoomGoods> list = new ArrayList<>();
        if (topImageLayout != null) {
            LiveRoomGoods goods = topImageLayout.getResultGoods();
            if (goods != null) {
                goods.setSlot(5);
                goods.setObj_id("5");
                list.add(goods);
            }
        }

        if (noticeImageLayout != null) {
            LiveRoomGoods goods = noticeImageLayout.getResultGoods();
            if (goods != null) {
                goods.setSlot(4);
                goods.setObj_id("4");
                list.add(goods);
            }
        }

        if (leftImageLayout != null) {
            LiveRoomGoods goods = leftImageLayout.getResultGoods();
            if (goods != null) {
                goods.setSlot(3);
                goods.setObj_id("3");
                list.add(goods);
            }
        }
        return list;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initViews must come first, because the status bar and title bar setup both use titleBar.
        initViews();

        StatusBarUtils.setStatusBarBackground(getActivity(), titleBar,
                com.daldenia.component.live.R.drawable.titlebar_gradient_bg, true);

        TitleBarHelper.setupTitleBarDefault(titleBar, getActivity(), "图片装修", null, true);
        Bundle mBundle = getArguments();
        // With no arguments the method stops here, so activityId stays null and the strings later
        // passed to Monitor will contain "null" in its place.
        if (mBundle == null) {
            return;
        }
        activityId = mBundle.getString("activity_id");
        // The theme load uses the "token" argument; its result reaches this fragment through the
        // contract callbacks.
        mPresenter.loadDecorationTheme(mBundle.getString("token"));
    }

    public CropImage.b_2 configureCrop(CropImage.b_2 builder, Bitmap.CompressFormat compressFormat) {
        // Reads the aspect values from cropLayout, so it needs a non-null cropLayout;
        // cropPickedPhoto checks this before calling. Along with them, the builder gets the chosen
        // compression format and the value 100.
        builder.h(cropLayout.getAspectX(), cropLayout.getAspectY());
        builder.I(compressFormat);
        builder.J(100);
        return builder;
    }

    /**
     * 添加图片
     */
    public void updatePic(String activityID) {
        // String.valueOf keeps a null id as the text "null". The single value is passed to
        // Monitor.onMonitorMethod together with the fixed labels. For example, for the top slot
        // the caller passes "A1::P9::5", made of activityId, platformNum and the slot number.
        String[] values = {String.valueOf(activityID)};
        Monitor.onMonitorMethod(this, "com.daldenia.app.live.ui.LKLiveWorkbenchImageDecorationFragment",
                "com.daldenia.app.live.ui.LKLiveWorkbenchImageDecorationFragment", "updatePic", false, new Object[]{activityID},
                new Class[]{String.class}, void.class, 0, "添加图片", "150253", "300491", "0",
                new String[]{"param"}, values, new String[]{"$1"});
    }

    /**
     * 提交装修
     */
    public void submitDecoration(String activityID) {
        // Same shape as updatePic, with different fixed labels. The submit click passes activityId
        // and platformNum joined by "::", without a slot number.
        String[] values = {String.valueOf(activityID)};
        Monitor.onMonitorMethod(this, "com.daldenia.app.live.ui.LKLiveWorkbenchImageDecorationFragment",
                "com.daldenia.app.live.ui.LKLiveWorkbenchImageDecorationFragment", "submitDecoration", false,
                new Object[]{activityID}, new Class[]{String.class}, void.class, 0, "提交装修", "150253",
                "300493", "0", new String[]{"param"}, values, new String[]{"$1"});
    }

    /**
     * 应用主题
     */
    public void useTheme(String activityID) {
        // Same shape as updatePic. The value passed is activityId, platformNum and the chosen
        // theme id, joined by "::".
        String[] values = {String.valueOf(activityID)};
        Monitor.onMonitorMethod(this, "com.daldenia.app.live.ui.LKLiveWorkbenchImageDecorationFragment",
                "com.daldenia.app.live.ui.LKLiveWorkbenchImageDecorationFragment", "useTheme", false, new Object[]{activityID},
                new Class[]{String.class}, void.class, 0, "应用主题", "150253", "300492", "0",
                new String[]{"param"}, values, new String[]{"$1"});
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 203: 裁剪页面的请求码
        if (resultCode == Activity.RESULT_OK && requestCode == 203) {
            // Only the crop result branch reads the returned URIs; a null list ends handling for
            // this branch.
            ArrayList<Uri> list = CropImage.c(data);
            if (list == null) {
                return;
            }

            // blockingGet is fine here because fromIterable with map and no scheduler runs
            // synchronously on the calling thread. Each URI becomes a Photo built from its file
            // path.
            List<Photo> photos = Observable.fromIterable(list).map(new Function<Uri, Photo>() {
                @Override
                public Photo apply(Uri uri) throws Exception {
                    //裁剪后的图片，转Photo便于上传
                    String path = FileUtil2.getPath(getActivity(), uri);
                    return new Photo(null, path, 0);
                }
            }).toList().blockingGet();

            if (photos == null || photos.isEmpty()) {
                return;
            }

            // Only the first cropped photo is uploaded, even when several URIs come back.
            Photo photo = photos.get(0);
            if (photo == null) {
                return;
            }
            // cropLayout was set by the last slot click, so the upload goes to that slot. The slot
            // number passed to updatePic is found by comparing identity with each of the three
            // layouts.
            if (cropLayout != null) {
                cropLayout.uploadPhoto(photo);
                String platformNum = UserSession.getInstance().getPlatformNum();
                if (cropLayout == topImageLayout) {
                    updatePic(activityId + "::" + platformNum + "::" + 5);
                } else {
                    if (cropLayout == noticeImageLayout) {
                        updatePic(activityId + "::" + platformNum + "::" + 4);
                    } else if (cropLayout == leftImageLayout) {
                        updatePic(activityId + "::" + platformNum + "::" + 3);
                    }
                }
            }
        }
        // This check is separate from the crop branch above, and the two request codes (203 and 1)
        // differ, so at most one branch does work. This branch does not check resultCode;
        // cropPickedPhoto returns early if no photo can be read from the data.
        if (data != null) {
            if (requestCode == albumRequestCode) {
                cropPickedPhoto(requestCode, resultCode, data);
            }
        }
    }

    /**
     * Turns the album result into a crop request for the slot in cropLayout. It returns early when
     * no slot is pending or the photo has no media URI.
     */
    public final void cropPickedPhoto(int requestCode, int resultCode, Intent data) {
        if (cropLayout == null) {
            return;
        }
        Photo photo = AlbumManager.getFirstPhoto(data);
        if (photo == null || photo.getMediaUriOfPath() == null) {
            return;
        }
        // JPEG is the default. PNG is used only when BitmapDecoder identifies photo.title as PNG,
        // so a PNG source keeps its format through cropping.
        Bitmap.CompressFormat compressFormat = Bitmap.CompressFormat.JPEG;
        ArrayList<Uri> list = new ArrayList<>();
        list.add(photo.getMediaUriOfPath());
        if (photo.getMediaUriOfPath() != null) {
            if (BitmapDecoder.getImageType(photo.title) == BitmapDecoder.ImageType.TYPE_PNG) {
                compressFormat = Bitmap.CompressFormat.PNG;
            }
        }
        CropImage.b_2 builder = CropImage.a(list);
        builder = configureCrop(builder, compressFormat);
        // The crop request is started from mContext cast to Activity, so mContext must be an
        // Activity here.
        builder.S((Activity) mContext);
    }

    public void pickImage(LiveImageDecorationLayout layout) {
        // Allows only photos, offers the camera and disables multi-select, so at most one photo
        // comes back. The layout argument is not read; the target slot comes from cropLayout,
        // which the click handlers set before calling.
        AlbumMediaOptions options = new AlbumMediaOptions.Builder()
                .selectPhotoOnly()
                .setShowCamera()
                .setMultiSelectPhoto(false)
                .build();
        // Started under albumRequestCode, which is the code onActivityResult checks before calling
        // cropPickedPhoto.
        AlbumManager.newSelectionCreator()
                .setMediaOptions(options)
                .startForResult(getActivity(), albumRequestCode);
    }

    /**
     * Set from the "activity_id" argument in onActivityCreated and used as the first part of every
     * Monitor value.
     */
    public String activityId;

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Each slot releases its upload on destroy; the null checks cover the case where initViews
        // never ran.
        if (topImageLayout != null) {
            topImageLayout.releaseUpload();
        }
        if (noticeImageLayout != null) {
            noticeImageLayout.releaseUpload();
        }
        if (leftImageLayout != null) {
            leftImageLayout.releaseUpload();
        }
    }

    //添加图片的布局
    public LiveImageDecorationLayout cropLayout;

    public void initViews() {
        titleBar = (TitleBarLayout) findViewById(R.id.title_bar);

        topImageLayout = (LiveImageDecorationLayout) findViewById(R.id.layout_img_slot_5);

        noticeImageLayout = (LiveImageDecorationLayout) findViewById(R.id.layout_img_slot_4);

        leftImageLayout = (LiveImageDecorationLayout) findViewById(R.id.layout_img_slot_3);

        chooseThemeLayout = (LinearLayout) findViewById(R.id.ll_choose_theme);

        submitLayout = (LinearLayout) findViewById(R.id.ll_submit);

        // Asks the presenter for themes; setThemeConfig is then expected to show the dialog.
        chooseThemeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPresenter.getTheme();
            }
        });
        submitLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The action is reported before the presenter validates and submits. The
                // presenter's check may use isDecorationValid and buildRequestData from this view.
                String platformNum = UserSession.getInstance().getPlatformNum();
                submitDecoration(activityId + "::" + platformNum);
                mPresenter.validateDataOnlyAndSubmitGoods();
            }
        });

        topImageLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // cropLayout must be assigned before pickImage, because the album and crop results
                // read it later to find which slot they belong to.
                cropLayout = topImageLayout;
                pickImage(topImageLayout);
            }
        });
        noticeImageLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cropLayout = noticeImageLayout;
                pickImage(cropLayout);
            }
        });
        leftImageLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cropLayout = leftImageLayout;
                pickImage(cropLayout);
            }
        });
    }

    public LiveImageDecorationThemeCmsConfig.PicBean selectedTheme;

    public final void applyThemeImages(LiveImageDecorationThemeCmsConfig.PicBean selectedTheme) {
        // Selecting the theme named "不使用主题" clears all three slots. Any other theme overwrites
        // them: the motif image goes to top, the ambience image to notice and the sale image to
        // left.
        if (TextUtils.equals(selectedTheme.getThemename(), "不使用主题")) {
            leftImageLayout.clickRemove();
            noticeImageLayout.clickRemove();
            topImageLayout.clickRemove();
        } else {
            String motifPic = selectedTheme.getMotifPic();
            String salePic = selectedTheme.getSalePic();
            String ambiencePic = selectedTheme.getAmbiencePic();
            // Each theme image is wrapped with buildGoods(url, 0, 0) and loaded as the slot's
            // existing data, not uploaded.
            topImageLayout.setOldData(
                    topImageLayout.buildGoods(motifPic, 0, 0));
            noticeImageLayout.setOldData(
                    noticeImageLayout.buildGoods(ambiencePic, 0, 0));
            leftImageLayout.setOldData(
                    leftImageLayout.buildGoods(salePic, 0, 0));
        }
    }

    @Override
    public void setThemeConfig(LiveImageDecorationThemeCmsConfig config) {
        // 展示主题选择弹窗
        if (themeDialog == null || !themeDialog.isAdded()) {
            themeDialog = new LiveWorkbenchThemeDialog();
            themeDialog.setGoodsList(config.getPic());
            themeDialog.show(getChildFragmentManager(), null);
            // The listener is attached after show(). selectedTheme and the slots are updated
            // before the null check, while useTheme is reported only for a non-null pick.
            themeDialog.setListener(new LiveWorkbenchThemeDialog.ThemeSelectListener() {
                @Override
                public void onSelect(LiveImageDecorationThemeCmsConfig.PicBean picBean) {
                    selectedTheme = picBean;
                    // 更新页面
                    applyThemeImages(picBean);
                    if (picBean != null) {
                        String platformNum = UserSession.getInstance().getPlatformNum();
                        useTheme(activityId + "::" + platformNum + "::" + picBean.getThemeid());
                    }
                }

                @Override
                public void cancel() {

                }
            });
        }

    }

    @Override
    public void setLiveRoomGoodsNew(LiveRoomGoodsNew liveRoomGoodsNew) {
        roomGoodsData = liveRoomGoodsNew;
        // Runs three synchronous passes over the same list, one each for slots 3, 4 and 5. Each
        // pass takes only the first entry with that slot, so later duplicates are ignored.
        Observable.fromIterable(liveRoomGoodsNew.getList())
                .filter(new Predicate<LiveRoomGoods>() {
                    @Override
                    public boolean test(LiveRoomGoods liveRoomGoods) throws Exception {
                        return liveRoomGoods.getSlot() == 3;
                    }
                }).firstOrError().subscribe(new Consumer<LiveRoomGoods>() {
            @Override
            public void accept(LiveRoomGoods liveRoomGoods) throws Exception {
                leftImageLayout.setOldData(liveRoomGoods);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                Logger.debug("当前未设置图片装修-左边");
            }
        });
        Observable.fromIterable(liveRoomGoodsNew.getList())
                .filter(new Predicate<LiveRoomGoods>() {
                    @Override
                    public boolean test(LiveRoomGoods liveRoomGoods) throws Exception {
                        return liveRoomGoods.getSlot() == 4;
                    }
                }).firstOrError().subscribe(new Consumer<LiveRoomGoods>() {
            @Override
            public void accept(LiveRoomGoods liveRoomGoods) throws Exception {
                noticeImageLayout.setOldData(liveRoomGoods);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                Logger.debug("当前未设置图片装修-公告");
            }
        });
        // Slot 5 feeds the top layout, matching the number buildRequestData writes back for it on
        // submit.
        Observable.fromIterable(liveRoomGoodsNew.getList())
                .filter(new Predicate<LiveRoomGoods>() {
                    @Override
                    public boolean test(LiveRoomGoods liveRoomGoods) throws Exception {
                        return liveRoomGoods.getSlot() == 5;
                    }
                }).firstOrError().subscribe(new Consumer<LiveRoomGoods>() {
            @Override
            public void accept(LiveRoomGoods liveRoomGoods) throws Exception {
                topImageLayout.setOldData(liveRoomGoods);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                Logger.debug("当前未设置图片装修-顶部");
            }
        });
    }

}
