/*
 * Keeps a list of bottom tab models built from a JSON array stored in preferences, and loads each
 * tab's normal and selected icons. As an app module, init starts loadBottomModels, which reads and
 * parses the stored string on an IO thread. It then switches to the main thread to start the icon
 * loads and publishes the list into bottomModels. saveTabConfig and clearTabConfig only change the
 * stored string; the in-memory list changes only when loadBottomModels runs again.
 */
package tabbar;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.quarinex.basic.view.tabbar.BottomBarModel;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import app.core.AppModule;

import com.bumptech.glide.request.target.CustomTarget;

import app.common.PrefsHelper;

import com.bumptech.glide.request.transition.Transition;

public class BottomBarConfig implements AppModule {
    /**
     * Reassignable at runtime; loadBottomModels (through getTabConfigKey), saveTabConfig and
     * clearTabConfig read it at call time, so all three keep using the same key.
     */
    public static String TAB_CONFIG_KEY = "extra_tab_config";
    /**
     * Assigned on the main thread by the subscriber; getBottomModels returns null until a load
     * reaches that subscriber.
     */
    public List<BottomBarModel> bottomModels;

    @SuppressLint("CheckResult")
    public final void loadBottomModels(Context application) {
        Observable.just(true).subscribeOn(Schedulers.io()).observeOn(Schedulers.io())
                .map(new Function<Boolean, List<BottomBarModel>>() {
                    @Override
                    public List<BottomBarModel> apply(Boolean aBoolean) throws Exception {
                        String config = PrefsHelper.getString3(getTabConfigKey());
                        // When nothing is stored, this step returns null instead of parsing.
                        if (TextUtils.isEmpty(config)) {
                            return null;
                        }
                        List<BottomBarModel> bottomBarModels = JSON.parseArray(config, BottomBarModel.class);
                        return bottomBarModels;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Function<List<BottomBarModel>, List<BottomBarModel>>() {
                    @Override
                    public List<BottomBarModel> apply(final List<BottomBarModel> bottomBarModels) throws Exception {
                        // This step runs after the switch to the main thread because Glide's into
                        // must be called there.
                        for (final BottomBarModel model : bottomBarModels) {
                            // into returns at once and onResourceReady fires later, so the list
                            // reaches the subscriber before its drawables are set. Code that reads
                            // the models must cope with missing drawables until the loads finish.
                            // The application context ties these loads to the app's lifetime
                            // rather than to a screen.
                            Glide.with(application).load(model.getNormalDrawableUrl()).into(new CustomTarget<Drawable>() {
                                @Override
                                public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                                    model.setNormalDrawable(resource);
                                }

                                @Override
                                public void onLoadCleared(@Nullable Drawable placeholder) {

                                }
                            });
                            Glide.with(application).load(model.getSelectedDrawableUrl()).into(new CustomTarget<Drawable>() {
                                @Override
                                public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                                    model.setSelectedDrawable(resource);
                                }

                                @Override
                                public void onLoadCleared(@Nullable Drawable placeholder) {

                                }
                            });
                        }
                        return bottomBarModels;
                    }
                }).subscribe(new Consumer<List<BottomBarModel>>() {
            @Override
            public void accept(List<BottomBarModel> bottomModels) throws Exception {
                BottomBarConfig.this.bottomModels = bottomModels;
            }
        }, new Consumer<Throwable>() {
            // Errors from reading, parsing or starting the loads end here and leave bottomModels
            // as it was.
            @Override
            public void accept(Throwable throwable) throws Exception {
            }
        });
    }

    public static String getTabConfigKey() {
        return TAB_CONFIG_KEY;
    }


    @SuppressLint("CheckResult")
    @Override
    public void init(final Application application) {
        loadBottomModels(application);
    }

    public void clearTabConfig() {
        PrefsHelper.remove3(TAB_CONFIG_KEY);
    }

    public void saveTabConfig(String value) {
        PrefsHelper.putString3(TAB_CONFIG_KEY, value);
    }

    public List<BottomBarModel> getBottomModels() {
        return bottomModels;
    }

}
