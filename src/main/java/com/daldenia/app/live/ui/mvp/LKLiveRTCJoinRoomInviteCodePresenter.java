/*
 * Formats an invite link and title, and saves an on-screen View as an image. setBundle must run
 * before loadInviteCode, which fills in the token, platform number and live name and hands the URL
 * and title to the View. saveViewAsImage waits for storage permission from
 * requestStoragePermission, then saveViewBitmap draws and saves the bitmap and reports the outcome
 * by toast.
 */
package com.daldenia.app.live.ui.mvp;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import com.blankj.utilcode.util.PermissionUtils;
import com.quarinex.common.base.BSBasePresenterImpl;
import com.daldenia.app.live.ui.module.LiveRoomInfo;

import app.login.UserSession;
import image.BitmapSaver;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;
import permission.PermissionConstants;

public class LKLiveRTCJoinRoomInviteCodePresenter extends BSBasePresenterImpl<LKLiveRTCJoinRoomInviteCodeContract.View>
        implements LKLiveRTCJoinRoomInviteCodeContract.LKLiveRTCJoinRoomInviteCodeActions {
    /**
     * Stays null until setBundle gets a non-null bundle; after that it holds the stored value, or
     * an empty string if the key is absent.
     */
    public String token;
    /**
     * The slots are filled in order by the token and the platform number: token abc and platform 7
     * give token=abc&platform_num=7.
     */
    public String inviteUrlFormat = "https://invite.example?cmd=live_deputypush&token=%s&platform_num=%s";
    public LiveRoomInfo liveRoomInfo;
    public String liveName;


    /**
     * A denial arrives as an error, and its message is shown as a toast.
     */
    public void saveViewAsImage(final View v) {
        requestStoragePermission().subscribe(aBoolean -> saveViewBitmap(v), throwable -> getView().showToast(throwable.getMessage()));

    }

    public void saveViewBitmap(final View v) {
        // The bitmap is allocated on an io thread; drawing the view and both toasts run on the
        // main thread, where Android views must be touched.
        io.reactivex.Observable.just(v)
                .observeOn(Schedulers.io())
                .map(new Function<View, Bitmap>() {
                    @Override
                    public Bitmap apply(View view) throws Exception {
                        // Uses the laid-out size; a view not yet measured has zero width or
                        // height, so createBitmap throws and the failure toast shows.
                        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
                        return bitmap;
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .map(new Function<Bitmap, Bitmap>() {
                    @Override
                    public Bitmap apply(Bitmap bitmap) throws Exception {
                        Canvas canvas = new Canvas(bitmap);
                        // Filled first so that transparent parts of the view get a solid
                        // background in the saved image.
                        canvas.drawColor(Color.parseColor("#F4F4F4"));
                        v.draw(canvas);
                        return bitmap;
                    }
                }).map(new Function<Bitmap, String>() {
            @Override
            public String apply(Bitmap bitmap) throws Exception {
                return BitmapSaver.saveBitmap(getView().provideContext(), bitmap);
            }
        }).observeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                        getView().showToast("保存成功");
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        getView().showToast("保存失败");
                    }
                });
    }

    public void setBundle(Bundle bundle) {
        // A null bundle keeps the previous token and liveName.
        if (bundle == null) {
            return;
        }
        token = bundle.getString("token", "");
        liveName = bundle.getString("live_name", "");
    }

    @Override
    public void loadInviteCode() {
        String url = String.format(inviteUrlFormat, token, UserSession.getInstance().getPlatformNum());
        // For example, a live name of Alpha gives Alpha followed by the fixed title suffix.
        String title = String.format("%s的分屏接入邀请码", liveName);
        getView().update(url,title);
    }

    public Observable<Boolean> requestStoragePermission() {
        // Observable.create runs this block once per subscriber, so each subscription makes a new
        // request; a grant emits true without completing.
        return Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> emitter) throws
                    Exception {
                PermissionUtils.permission(PermissionConstants.getPictureVideoStoragePermission())
                        .callback(new PermissionUtils.SimpleCallback() {
                            @Override
                            public void onGranted() {
                                emitter.onNext(true);
                            }

                            @Override
                            public void onDenied() {
                                emitter.onError(new Exception("请开启读写权限"));
                            }
                        })
                        .request();
            }
        });
    }
}
