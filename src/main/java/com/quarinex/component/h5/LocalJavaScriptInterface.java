/*
 * Bridges page JavaScript to native code: each @JavascriptInterface method is exposed by the
 * WebView, and the WebView calls it on its own background thread. Each method forwards to one of
 * three collaborators: the presenter, the fragment or the listener. It checks that collaborator
 * for null first, and returns "", null, 0 or false when it is gone. clear() nulls all three, so
 * later page calls do nothing or return those defaults. Work that must touch the fragment goes
 * through an RxJava chain. The chain runs its parsing on the io scheduler and delivers the result
 * on the main thread. It is bound to the fragment's DESTROY event, so results stop once the
 * fragment is destroyed.
 */
package com.quarinex.component.h5;

import app.common2.ImageWithBarBean;
import app.common2.ModeSettings;
import app.h5.H5Callbacks;
import app.h5.presenter.WebViewProxy;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.JavascriptInterface;

import androidx.core.app.NotificationManagerCompat;
import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.quarinex.component.R;
import com.quarinex.component.dialog.ConfirmDialog;

import config.ConfigStore;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import org.json.JSONObject;

import com.trello.rxlifecycle3.android.FragmentEvent;

/**
 * 【所有的mWebViewListener和mH5Fragment 都必须和mPresenter一样都有做非空判断】
 */
public class LocalJavaScriptInterface {

    /**
     * These three references are shared by every bridge method and set to null by clear(). That is
     * why each use is null-checked, including inside callbacks that run later.
     */
    private KidH5Fragment mH5Fragment;
    private WebViewProxy mPresenter;
    private H5Callbacks mWebViewListener;

    public LocalJavaScriptInterface(KidH5Fragment h5Fragment, WebViewProxy presenter, H5Callbacks webViewListener) {
        mH5Fragment = h5Fragment;
        mPresenter = presenter;
        mWebViewListener = webViewListener;
    }

    @JavascriptInterface
    public String getscribekillArrayStr(String s){
        // Returns "" rather than null when the presenter has been cleared.
        return mPresenter != null ? mPresenter.getSubscribeKillArrayStr(s) : "";
    }

    @JavascriptInterface
    public void subscribekill(String s, String skuid, String name) {

        // The instanceof test is also false for null. A missing fragment therefore leaves the
        // activity null.
        Activity activity = null;
        if (mH5Fragment instanceof Fragment) {
            activity = mH5Fragment.getActivity();
        }

        // With no activity there is no notification check and no subscription, so the request is
        // dropped.
        if (activity == null) {
            return;
        }
        // Runs before subscribeKill. If notifications are disabled, it sends the user to the
        // notification settings.
        checkPush(activity);

        if (mPresenter != null) {
            mPresenter.subscribeKill(s, skuid, name);
        }
    }

    @JavascriptInterface
    public void unsubscribekill(String s, String skuid, String name) {
        if (mPresenter != null) {
            mPresenter.unsubscribeKill(s, skuid, name);
        }
    }

    /**
     * 检测通知栏开关是否打开
     *
     * @param activity
     */
    private void checkPush(Activity activity) {
        // Unlike checkPushSetting, this opens the settings screen directly, with no confirmation
        // step.
        boolean isOpened = NotificationManagerCompat.from(activity).areNotificationsEnabled();
        if (!isOpened) {
            ModeSettings.openNotificationSettings(activity);
        }
    }

    /**
     * 去设置界面修改通知栏
     */
    private void checkPushSetting(final Activity activity) {
        boolean isOpened = NotificationManagerCompat.from(activity).areNotificationsEnabled();
        if (!isOpened) {
            // The confirm button opens notification settings. The cancel button gets a null
            // listener, so it only dismisses.
            DialogInterface.OnClickListener confirmLisnter = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    ModeSettings.openNotificationSettings(activity);
                }
            };
            ConfirmDialog.ofTextMessageBoth(activity.getString(R.string.permission_notification), activity.getString(R.string.base_confirm), confirmLisnter, activity.getString(R.string.base_cancel), null);
        }
    }

    /**
     * 检查悬浮窗
     */
    private void checkWindowSetting(final Activity activity) {
        // Settings.canDrawOverlays exists only from API 23 (M). The version check therefore comes
        // first, and on older versions the method does nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.canDrawOverlays(activity)) {
            if (mH5Fragment == null){
                return;
            }
            DialogInterface.OnClickListener confirmLisnter = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                            Uri.parse("package:" + activity.getPackageName()));
                    // FLAG_ACTIVITY_NEW_TASK is set on the overlay-settings intent before it is
                    // started.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // Checked again because clear() may run between showing the dialog and the
                    // user tapping confirm.
                    if (mH5Fragment != null) {
                        mH5Fragment.startActivity(intent);
                    }


                }
            };
            // The dialog is attached to the fragment's FragmentManager. The null check above is
            // what makes mH5Fragment usable here.
            ConfirmDialog.ofTextMessageBoth(activity.getString(R.string.permission_window), activity.getString(R.string.base_confirm), confirmLisnter, activity.getString(R.string.base_cancel), null).show(mH5Fragment.getFragmentManager(),null);
        }
    }

    @JavascriptInterface
    public void gofinish() {
	    if (mPresenter != null) {
		    mPresenter.gofinish();
	    }
    }

    @JavascriptInterface
	public void gotoAppSet() {
		    if (mPresenter != null) {
			    mPresenter.gotoAppSet();
		    }
	    }

    @JavascriptInterface
    public void goBack() {
        if (mPresenter != null) {
            mPresenter.goBack();
        }
    }

    @JavascriptInterface
    public void goBackDefault() {
        if (mPresenter != null) {
            mPresenter.goBackDefault();
        }
    }

    @JavascriptInterface
    public void enableRefresh() {
        if (mPresenter != null) {
            mPresenter.enableRefresh();
        }
    }

    @JavascriptInterface
    public void disableRefresh() {
        if (mPresenter != null) {
            mPresenter.disableRefresh();
        }
    }

    @JavascriptInterface
    public void enableSroll(int flag) {
        if (mPresenter != null) {
            mPresenter.enableScroll(flag);
        }
    }

    @JavascriptInterface
    public void invokeNativeMethod(String jsonObj) {
	    // Copying to a local means a clear() on another thread, between the check and the call,
	    // cannot cause a NullPointerException.
	    KidH5Fragment h5Fragment = mH5Fragment;
	    if (h5Fragment != null) {
		    h5Fragment.invokeMethod(jsonObj);
	    }
    }

    @JavascriptInterface
    public void invokeAppProvince(String entry, String page) {
	    if (mWebViewListener != null) {
		    mWebViewListener.chooseCity(entry, page);
	    }
    }

    @JavascriptInterface
    public String getFixAddress() {
	    // Same local-copy pattern as invokeNativeMethod. Returns "" when the fragment is gone.
	    KidH5Fragment h5Fragment = mH5Fragment;
	    if (h5Fragment != null) {
		    return h5Fragment.kwGetFixAddress();
	    }
	    return "";
    }

    @JavascriptInterface
    public String getH5SavedData(String key) {
        // Values live in the "app_h5_data" store, keyed by the page's key. A null or empty key
        // returns "" without reading, and a missing entry also yields "".
        if (!TextUtils.isEmpty(key)) {
            final String savedData = ConfigStore.getString("app_h5_data", key, "");
            return savedData;
        }
        return "";
    }

    @JavascriptInterface
    public void saveH5Data(String key, String value) {
        // A null or empty key is ignored. The value is stored exactly as the page supplied it.
        if (!TextUtils.isEmpty(key)) {
            ConfigStore.putString("app_h5_data", key, value);
        }
    }

    /**
     * 动态保存临时地址
     *
     * @param addressAsJson
     */
    @SuppressLint("CheckResult")
    @JavascriptInterface
	public void saveFixAddress(String addressAsJson) {

        // An empty payload or a cleared fragment returns before any stream is built.
        if (TextUtils.isEmpty(addressAsJson)) {
            return;
        }

        if (mH5Fragment == null){
            return;
        }

        // The stream does no transformation. It exists to deliver the payload on the main thread
        // under the fragment's lifecycle binding. The error consumer is deliberately present: in
        // RxJava 2 a subscribe without one sends errors to RxJavaPlugins as
        // OnErrorNotImplementedException.
        Observable.just(addressAsJson)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(mH5Fragment.bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s) {
                        // Checked again because clear() may run before main-thread delivery.
                        if (mH5Fragment != null) {
                            mH5Fragment.kwSaveFixAddress(s);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {

                    }
                });
    }

	@JavascriptInterface
	public void scanCartNumChanged(int num) {
		if (mPresenter != null) {
			mPresenter.scanCartNumChanged(num);
		}
	}

	@JavascriptInterface
	public void loadAgain() {
		if (mPresenter != null) {
			mPresenter.loadAgain();
		}
	}

	/**
	 * 设置签到状态
	 *
	 * @param state
	 */
	@JavascriptInterface
	public void setCheckInState(int state) {
		if (mPresenter != null) {
			mPresenter.setCheckInState(state);
		}
	}


	/**
	 * @return 获取签到状态
	 */
	@JavascriptInterface
	public int getCheckInState() {
		if (mPresenter != null) {
			return mPresenter.getCheckInState();
		}
		// 0 is the fallback check-in state when the presenter is gone.
		return 0;
	}

	@SuppressLint("CheckResult")
	@JavascriptInterface
	public void invokeShare(String s) {

		if (mH5Fragment == null){
			return;
		}

		// The JSON is parsed on the io thread. A parse failure reaches the error consumer, which
		// falls back to shareDefault. For example, s = "abc" makes new JSONObject throw, and a
		// link-and-title share of the current page is attempted instead.
		Observable.just(s)
				.map(new Function<String, JSONObject>() {
					@Override
					public JSONObject apply(String s) throws Exception {

						return new JSONObject(s);
					}
				})
				.compose(mH5Fragment.bindUntilEvent(FragmentEvent.DESTROY))
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Consumer<JSONObject>() {
					@Override
					public void accept(JSONObject jsonObject) throws Exception {
						if (mH5Fragment != null) {
							mH5Fragment.kwExecShare(jsonObject);
						}
					}
				}, new Consumer<Throwable>() {
					@Override
					public void accept(Throwable throwable) {
						shareDefault();
					}
				});

	}

	@JavascriptInterface
	@SuppressLint("CheckResult")
	public void shareDefault() {
		// Both the listener and the fragment are needed: the listener supplies the title and the
		// fragment supplies the URL and runs the share.
		if (mWebViewListener == null){
			return;
		}

		if (mH5Fragment == null){
			return;
		}

		// The URL is read on the calling thread before the stream starts. An empty URL ends the
		// method with no share.
		final String currentUrl = mH5Fragment.getCurrentUrl();

		if (TextUtils.isEmpty(currentUrl)){
			return;
		}

		// The map step runs on the io thread and builds {"link": url, "title": listener title}.
		// getShareTitle is therefore called off the main thread.
		Observable.just(currentUrl)
				.map(new Function<String, JSONObject>() {
					@Override
					public JSONObject apply(String currentUrl) throws Exception {
						JSONObject jsonObject = new JSONObject();
						jsonObject.put("link", currentUrl);
						jsonObject.put("title", mWebViewListener.getShareTitle(currentUrl));
						return jsonObject;
					}
				})
				.compose(mH5Fragment.bindUntilEvent(FragmentEvent.DESTROY))
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Consumer<JSONObject>() {
					@Override
					public void accept(JSONObject jsonObject) {
						if (mH5Fragment != null) {
							mH5Fragment.kwExecShare(jsonObject);
						}
					}
				}, new Consumer<Throwable>() {
					@Override
					public void accept(Throwable throwable) {

					}
				});

	}

    @JavascriptInterface
    public void invokeSendMessage(final String itemProperty) {

        if (mH5Fragment == null) {
            return;
        }

        // Each field treats an empty value, or the literal text "undefined", as missing. optString
        // already yields "" for an absent key. Missing title falls back to the listener's title
        // for the current URL, or null if there is no listener. Missing desc and image are
        // dropped. Missing link falls back to the current URL. For example, {"title":"undefined"}
        // with no listener produces {"link": currentUrl}.
        try {
            JSONObject jsonObject = new JSONObject(itemProperty);

            String title = jsonObject.optString("title");
            if (TextUtils.isEmpty(title) || TextUtils.equals("undefined", title)) {
                if (mWebViewListener == null) {
                    title = null;
                } else {
                    title = mWebViewListener.getShareTitle(mH5Fragment.getCurrentUrl());
                }
            }

            String desc = jsonObject.optString("desc");
            if (TextUtils.isEmpty(desc) || TextUtils.equals("undefined", desc)) {
                desc = null;
            }

            String image = jsonObject.optString("image");
            if (TextUtils.isEmpty(image) || TextUtils.equals("undefined", image)) {
                image = null;
            }

            String link = jsonObject.optString("link");
            if (TextUtils.isEmpty(link) || TextUtils.equals("undefined", link)) {
                link = mH5Fragment.getCurrentUrl();
            }

            // Only non-empty values are written, so the presenter never receives empty keys.
            JSONObject jsonObjReturn = new JSONObject();
            if (!TextUtils.isEmpty(title)) {
                jsonObjReturn.put("title", title);
            }
            if (!TextUtils.isEmpty(desc)) {
                jsonObjReturn.put("desc", desc);
            }
            if (!TextUtils.isEmpty(image)) {
                jsonObjReturn.put("image", image);
            }
            if (!TextUtils.isEmpty(link)) {
                jsonObjReturn.put("link", link);
            }

            if (mPresenter != null) {
                mPresenter.sendMessage(jsonObjReturn.toString());
            }

        } catch (Exception e) {
            Log.e("LocalJavaScriptInterface", "invokeSendMessage failed", e);
        }
    }

    @JavascriptInterface
    @SuppressLint("CheckResult")
    public void invokeAppShare() {

        if (mH5Fragment == null) {
            return;
        }

        // The value 0 only carries the call onto the main thread under the fragment's lifecycle
        // binding. invokeAppShareInner receives that 0.
        Observable.just(0)
                .compose(mH5Fragment.bindUntilEvent(FragmentEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Integer>() {
                    @Override
                    public void accept(Integer integer) {
                        if (mH5Fragment != null) {
                            mH5Fragment.invokeAppShareInner(integer);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {

                    }
                });
    }

    @JavascriptInterface
    public String invokeNativeSyncMethod(String methodConfig) {
        // Synchronous: the fragment's string result goes straight back to the page, or "" if the
        // fragment is gone.
        KidH5Fragment h5Fragment = mH5Fragment;
        if (h5Fragment != null) {
            return h5Fragment.kwInvokeNativeSyncMethod(methodConfig);
        }
        return "";
    }

    @JavascriptInterface
    public void getgps() {
        if (mPresenter != null) {
            mPresenter.getGps();
        }
    }

    @JavascriptInterface
    public String getkwgps() {
        return mPresenter != null ? mPresenter.getKwGps() : "";
    }

    @JavascriptInterface
    public String getPushStatus() {
        // Returns null here, where getkwgps returns "", when the presenter is gone.
        return mPresenter != null ? mPresenter.getPushStatus() : null;
    }

    @JavascriptInterface
    public void copyText(String copytextStr) {
        if (mPresenter != null) {
            mPresenter.copyText(copytextStr);
        }
    }


    @JavascriptInterface
    public String fetchIMGroupMemberInfo(String param) {
        return mPresenter != null ? mPresenter.fetchIMGroupMemberInfo(param) : null;
    }

    @JavascriptInterface
    public boolean appBarrageStatus() {
        // False when the presenter is gone, because of the short-circuit.
        return mPresenter != null && mPresenter.getKwDanMuStatus();
    }

    /**
     * APP保存图片并添加二维码
     */
    @JavascriptInterface
    @SuppressLint("CheckResult")
    public void saveImagesWithQr(String encoded) {
        if (TextUtils.isEmpty(encoded)) {
            return;
        }

        if (mH5Fragment == null) {
            return;
        }

        // Gson turns the JSON array into a list of ImageWithBarBean on the io thread. Syntax
        // errors go to the logging error consumer. If Gson returns null, for example for the input
        // "null", RxJava 2's map rejects it with a NullPointerException, which is logged the same
        // way.
        Observable.just(encoded)
                .map(new Function<String, List<ImageWithBarBean>>() {
                    @Override
                    public List<ImageWithBarBean> apply(String s) throws JsonSyntaxException {
                        List<ImageWithBarBean> list = new Gson().fromJson(s, new TypeToken<List<ImageWithBarBean>>() {
                        }.getType());
                        return list;
                    }
                })
                .compose(mH5Fragment.bindUntilEvent(FragmentEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<ImageWithBarBean>>() {
                    @Override
                    public void accept(List<ImageWithBarBean> imageWithBarBeans) {
                        if (mH5Fragment != null) {
                            mH5Fragment.kwSaveImagesWithQr(imageWithBarBeans);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        Log.e("LocalJavaScriptInterface", "saveImagesWithQr failed", throwable);
                    }
                });
    }

    @JavascriptInterface
    public void saveImageWithBase64(String encoded) {
        if (mPresenter != null) {
            mPresenter.saveImageWithBase64(encoded);
        }
    }

    @JavascriptInterface
    public String kwDiskConfigLocal() {

        // Null when the presenter is gone.
        return mPresenter != null ? mPresenter.kwDiskConfigLocal() : null;
    }

    @JavascriptInterface
    public void kwDiskConfigRemote(String param) {
        if (mPresenter != null) {
            mPresenter.kwDiskConfigRemote(param);
        }
    }

    /**
     * Call this when the page is torn down. Afterwards every bridge method does nothing or returns
     * its default, and callbacks already queued see a null fragment and skip their work.
     */
    public void clear() {
        mH5Fragment = null;
        mPresenter = null;
        mWebViewListener = null;
    }

}
