/*
 * Offers saving a shared video to the device as a share channel. share() reports the click and
 * stops if the activity is gone or the network is down. Otherwise it goes straight to the storage
 * permission request, or first asks for consent in a confirm dialog when the connection is not
 * Wi-Fi. Once permission is granted, downloadAndSaveVideo() records the URL in the ShareConfig
 * singleton's video list, runs the download on the IO scheduler and shows the result as a toast on
 * the main thread. The allowMobileData flag persists between calls, so one confirmation covers
 * later shares on the same instance.
 */
package app.share.channel;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import app.common2.DeviceUtils;
import app.share.ShareConfig;
import app.share.ShareListener;
import com.blankj.utilcode.util.PermissionUtils;
import com.quarinex.component.base.KidBaseActivity;
import com.quarinex.component.dialog.ConfirmDialog;
import com.quarinex.kwmoduleshare.R;
import com.quarinex.kwmoduleshare.ShareUtils;
import com.quarinex.kwmoduleshare.model.ShareEntity;
import permission.PermissionConstants;
import permission.PermissionRequester;
import share2.ShareBuilder;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import share.ShareChannel;

/**
 * @类描述:保存视频
 */
public class SaveVideoChannel extends BaseShareChannel {

    /**
     * Set to true when the user confirms the mobile-data prompt and to false when they cancel it;
     * while it is true, share() skips the prompt even without Wi-Fi.
     */
    public boolean allowMobileData = false;

    public SaveVideoChannel(ShareBuilder.ShareOptionResolver optionResolver) {
        super(optionResolver);
    }

    @Override
    public String getChannel() {
        return "13";
    }

    @Override
    public boolean isInstalled(Context context) {
        return true;
    }

    @Override
    public boolean share(Fragment f, ShareConfig shareInfo, String tcmsBean, ShareListener impl) {
        Activity activity = f.getActivity();
        // The click is reported before any check, so the listener hears it even when the share
        // stops early below.
        impl.onShareClick();
        if (activity == null || activity.isDestroyed()) {
            // Every path returns true, including this early exit and the offline case.
            return true;
        }
        if (!DeviceUtils.isNetworkConnected(activity)) {
            Toast.makeText(activity, "请检查您的网络", Toast.LENGTH_LONG).show();
            return true;
        }
        final ShareEntity shareEntity = shareInfo.getShareEntity();
        // Example: on mobile data with allowMobileData false, the dialog is shown; after its
        // confirm button is pressed, a later call goes straight to the permission request.
        if (DeviceUtils.isWifiConnected(activity) || allowMobileData) {
            requestStoragePermissionAndSave(activity, shareEntity);
        } else {
            ConfirmDialog dialog = ConfirmDialog.ofTextMessageBoth(activity.getString(R.string.share_no_wifi_tip),
                    activity.getString(R.string.share_ok_tip), (dialog1, which) -> {
                        SaveVideoChannel.this.allowMobileData = true;
                        requestStoragePermissionAndSave(activity, shareEntity);
                    }, activity
                            .getString(R.string.share_cancel_tip), (dialog12, which) -> {
                        SaveVideoChannel.this.allowMobileData = false;
                    });
            // Because the dialog cannot be cancelled, it closes only through one of its two
            // buttons, so the flag is always set one way or the other.
            dialog.setCancelable(false);
            dialog.show(((KidBaseActivity) activity).getSupportFragmentManager(), null);
        }
        return true;
    }


    @Override
    public int getIcon() {
        int sourceIcon = super.getIcon();
        // A positive resource id from the base class wins; zero or less falls back to the save
        // icon, and getTitle() uses the same rule.
        return sourceIcon > 0 ? sourceIcon : R.drawable.share_icon_save;
    }

    @Override
    public int getTitle() {
        int sourceTitle = super.getTitle();
        return sourceTitle > 0 ? sourceTitle : R.string.share_share_save_video;
    }

    /**
     * 申请存储权限，授权后下载视频
     */
    public final void requestStoragePermissionAndSave(Activity activity, ShareEntity shareEntity) {
        // Only a granted permission starts the download; denial shows nothing and saves nothing.
        PermissionRequester.requestPermissions(activity, new PermissionUtils.SimpleCallback() {
            @Override
            public void onGranted() {
                downloadAndSaveVideo(activity, shareEntity);
            }

            @Override
            public void onDenied() {
            }
        }, PermissionConstants.getPictureVideoStoragePermission());
    }

    @SuppressLint("CheckResult")
    public final void downloadAndSaveVideo(Activity activity, ShareEntity shareEntity) {
        // This is checked again because the method may run after the permission prompt, by which
        // time the activity can be destroyed.
        if (activity == null || activity.isDestroyed()) {
            return;
        }
        final String videoUrl = shareEntity.getExtras().getString("share_video_url");
        // The application context is used for the toasts, so they do not depend on the activity
        // staying alive.
        final Context appContext = activity.getApplicationContext();
        // The URL is added before the download starts and removed only on failure, so the list
        // keeps URLs that were saved or are still downloading.
        ShareConfig.getInstance().getVideoList().add(videoUrl);
        ShareUtils.showToast(appContext, appContext.getString(R.string.share_start_download));
        ShareUtils.downloadVideo(videoUrl, appContext).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String file) throws Exception {
                        // A null or empty file path counts as a failure, just like an error
                        // reaching the second consumer.
                        if (!TextUtils.isEmpty(file)) {
                            ShareUtils.showToast(appContext, appContext.getString(R.string.share_download_success));
                        } else {
                            ShareUtils.showToast(appContext, appContext.getString(R.string.share_download_failure));
                            ShareConfig.getInstance().getVideoList().remove(videoUrl);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        ShareUtils.showToast(appContext, appContext.getString(R.string.share_download_failure));
                        ShareConfig.getInstance().getVideoList().remove(videoUrl);
                    }
                });
    }
}
