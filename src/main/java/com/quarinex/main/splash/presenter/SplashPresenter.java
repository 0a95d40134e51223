/*
 * Decides what the splash screen shows and where it leads. start fetches the ad configuration and
 * takes its first image entry. That image is downloaded and faded in, then a five-second countdown
 * runs before going home; skip and ad clicks cut this short. Every failure along the way ends in
 * proceed(true), which calls the view's toHome at once: a disabled or missing ad, an empty
 * address, a timeout or a load error. Network and file work runs on the io scheduler, and view
 * updates are moved to the main thread.
 */
package com.quarinex.main.splash.presenter;

import android.annotation.SuppressLint;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.quarinex.common.base.BSBasePresenterImpl;
import com.quarinex.main.splash.model.SplashAdModel;

import interceptors.AppConfig;

import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.concurrent.TimeUnit;

import app.cms.CmsConfig;
import app.cms.CmsResult;

import com.bumptech.glide.request.target.CustomTarget;

import com.bumptech.glide.request.transition.Transition;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import urls.ApiUrls;

public class SplashPresenter extends BSBasePresenterImpl<SplashContract.View> implements SplashContract.Presenter {

    /**
     * Set by getAdData's onSubscribe callback to that same subscription, and disposed once the
     * first image path arrives.
     */
    public Disposable disposable;

    @Override
    public void getAdData() {
        String url = String.format(ApiUrls.publish999Url, AppConfig.getValue("cms_splashAd"));
        // The request runs on the io scheduler. If no result arrives within 2000 ms it fails with
        // a timeout error, which the error callback turns into going home.
        CmsConfig.getInstance()
                .<SplashAdModel>loadRegistryTyped(url, new CmsResult<SplashAdModel>() {
                })
                .subscribeOn(Schedulers.io())
                .timeout(2000, TimeUnit.MILLISECONDS)
                .flatMap(new Function<SplashAdModel, ObservableSource<SplashAdModel>>() {
                    @Override
                    public ObservableSource<SplashAdModel> apply(SplashAdModel splashAdModel) throws Exception {
                        // An ad passes only with non-null data, a non-empty image list and open
                        // not equal to "false". TextUtils.equals treats a null open as unequal, so
                        // a missing flag keeps the ad on. Anything else becomes an error that ends
                        // in proceed(true).
                        if (splashAdModel.getData() != null && splashAdModel.getData().getShan_image() != null && !splashAdModel.getData().getShan_image().isEmpty() && !TextUtils.equals("false", splashAdModel.getData().getOpen())) {
                            return Observable.just(splashAdModel);
                        } else {
                            return Observable.error(new Exception("没有开启广告"));
                        }
                    }
                })
                .map(new Function<SplashAdModel, SplashAdModel.DataBean.ShanImageBean>() {
                    @Override
                    public SplashAdModel.DataBean.ShanImageBean apply(SplashAdModel splashAdModel) throws Exception {
                        // Only the first entry is used; the check above guarantees it exists.
                        return splashAdModel.getData().getShan_image().get(0);
                    }
                })
                .map(new Function<SplashAdModel.DataBean.ShanImageBean, String>() {
                    @Override
                    public String apply(SplashAdModel.DataBean.ShanImageBean shanImageBean) throws Exception {
                        if (isViewAttached()) {
                            // The click route is stored as the ad image's tag, which onAdClick
                            // reads later; with no attached view it is not stored, and ad clicks
                            // then do nothing.
                            getView().getAdImage().setTag(shanImageBean.getUrl());
                        }
                        return shanImageBean.getShan_image();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                               @Override
                               public void accept(String pathUrl) throws Exception {
                                   // This is the disposable recorded in onSubscribe below, so this
                                   // very subscription is disposed after its first path and its
                                   // completion callback does not run.
                                   if (disposable != null) {
                                       disposable.dispose();
                                   }
                                   loadAdImage(pathUrl);
                               }
                           },
                        new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                // Handles the disabled-ad error, the 2000 ms timeout and any load
                                // failure by going home.
                                proceed(true);
                            }
                        },
                        new Action() {
                            @Override
                            public void run() throws Exception {

                            }
                        },
                        new Consumer<Disposable>() {
                            @Override
                            public void accept(Disposable disposable) throws Exception {
                                SplashPresenter.this.disposable = disposable;
                            }
                        });
    }

    @SuppressLint("CheckResult")
    public final void loadAdImage(String pathUrl){
        Observable.just(pathUrl)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .filter(new Predicate<String>() {
                    @Override
                    public boolean test(String s) throws Exception {
                        if(TextUtils.isEmpty(s)){
                            proceed(true);
                            return false;
                        }else{
                            return true;
                        }
                    }
                })
                .observeOn(Schedulers.io())
                .flatMap(new Function<String, ObservableSource<File>>() {
                    // Glide's get() blocks until the file is downloaded and is refused on the main
                    // thread, so this step is moved back to io. The timeout that follows fails the
                    // chain if no file arrives within 2000 ms, and that error goes home.
                    @Override
                    public ObservableSource<File> apply(String s) throws Exception {
                        return Observable.just((File) Glide.with(getView().provideContext().getApplicationContext())
                                .load(s).downloadOnly(Integer.MIN_VALUE, Integer.MIN_VALUE).get());
                    }
                })
                .timeout(2000, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .filter(new Predicate<File>() {
                    @Override
                    public boolean test(File file) throws Exception {
                        if(file == null){
                            proceed(true);
                            return false;
                        }else {
                            return true;
                        }
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<File>() {
                               @Override
                               public void accept(File file) throws Exception {
                                   showAdImage(file);
                               }
                           },
                        new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                proceed(true);
                            }
                        });
    }

    public final void showAdImage(File imageFile){
        if(imageFile == null){
            proceed(true);
            return;
        }
        // A decode failure goes home; success shows the image and starts the countdown.
        CustomTarget imageTarget = new CustomTarget<Drawable>() {
            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                super.onLoadFailed(errorDrawable);
                proceed(true);
            }

            @Override
            public void onResourceReady(@NonNull Drawable drawable, @Nullable Transition<? super Drawable> transition) {
                // A view that detached while the image loaded gets neither the image nor the
                // countdown.
                if(!isViewAttached()){
                    return;
                }
                // Alpha fades from 0 to 1 over 1000 ms; fill-after keeps it fully opaque once the
                // animation ends instead of snapping back.
                Animation animation = new AlphaAnimation(0, 1);
                animation.setDuration(1000);
                animation.setFillEnabled(true);
                animation.setFillAfter(true);
                getView().getAdImage().setVisibility(View.VISIBLE);
                getView().getAdImage().setImageDrawable(drawable);
                getView().getAdImage().startAnimation(animation);
                startSkipCountdown();
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {

            }
        };
        // DiskCacheStrategy.DATA keeps the unmodified source data in Glide's disk cache.
        Glide.with(getView().provideContext())
                .load(imageFile)
                .diskCacheStrategy(DiskCacheStrategy.DATA)
                .into(imageTarget);
    }

    public final void startSkipCountdown(){
        // intervalRange(0, 6, 0, 1, SECONDS) emits 0 at once and then 1 to 5 one second apart. The
        // label therefore reads 5, 4, 3, 2, 1 and is cleared at 0. Completion follows the last
        // value, about five seconds in, and goes home.
        Disposable dis = Flowable.intervalRange(0, 6, 0, 1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        if (isViewAttached()) {
                            getView().setSkipVisibility(View.VISIBLE);
                            getView().setSkipText((int) (5 - aLong));
                        }
                    }
                })
                .doOnComplete(new Action() {
                    @Override
                    public void run() throws Exception {
                        proceed(true);
                    }
                })
                .subscribe(new Consumer<Long>() {
                               @Override
                               public void accept(Long aLong) throws Exception {

                               }
                           },
                        new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {

                            }
                        });
        // The countdown's disposable is handed to the base presenter through addDisposable.
        addDisposable(dis);
    }

    @Override
    public void onCreate() {
        if (isViewAttached()) {
            // The skip layout starts hidden and appears with the first countdown tick.
            getView().setSkipVisibility(View.GONE);
        }
    }

    // true goes on at once, false after a two-second delay
    public final void proceed(boolean waiting) {
        proceedWithDelay(waiting);
    }

    public final void proceedWithDelay(boolean waiting){
        // With waiting true, navigation is immediate. With false, intervalRange(0, 2, 0, 1,
        // SECONDS) emits 0 at once and 1 after one second, then completes, so navigation comes
        // about one second later.
        if (isViewAttached()) {
            if (waiting) {
                navigateTo(false);
            } else {
                Flowable.intervalRange(0, 2, 0, 1, TimeUnit.SECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnComplete(new Action() {
                            @Override
                            public void run() throws Exception {
                                navigateTo(false);
                            }
                        })
                        .subscribe(new Consumer<Long>() {
                            @Override
                            public void accept(Long aLong) throws Exception {

                            }
                        },
                        new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {

                            }
                        });

            }

        }
    }

    public final void navigateTo(boolean waiting) {
        if (!isViewAttached()) {
            return;
        }

        // false leads to toHome and true to toGuide; proceedWithDelay passes false on both of its
        // paths.
        if (!waiting) {
            getView().toHome();
        } else {
            getView().toGuide();
        }
    }

    @Override
    public void start() {
        // start only triggers the ad load; navigation waits for that chain or for a click.
        getAdData();
    }

    @Override
    public void onSkip() {
        proceed(true);
    }

    @Override
    public void onAdClick() {
        if (isViewAttached()) {
            // The tag exists only after getAdData has stored a route. proceed(true) runs toHome
            // first, so the home or login screen opens and the activity finishes before the ad
            // route is opened.
            if (getView().getAdImage() != null && getView().getAdImage().getTag() != null) {
                proceed(true);
                getView().toAd((String) getView().getAdImage().getTag());
            }
        }
    }

}
