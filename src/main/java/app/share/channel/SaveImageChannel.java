/*
 * Saves the share entity's image bytes to storage. share asks for the picture and video storage
 * permissions and, once granted, saveImage decodes the bytes and writes the bitmap on an io
 * thread, then on the main thread shows a success or failure toast and reports a result only on
 * success. The work is bound to the dialog fragment's lifecycle.
 */
package app.share.channel;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.blankj.utilcode.util.PermissionUtils;
import com.quarinex.component.dialog.KidDialogFragment;
import com.quarinex.kwmoduleshare.R;
import com.quarinex.kwmoduleshare.ShareUtils;
import com.quarinex.kwmoduleshare.model.ShareEntity;

import image.BitmapSaver;
import permission.PermissionRequester;
import permission.PermissionConstants;
import app.share.ShareListener;
import app.share.ShareConfig;
import share2.ShareBuilder;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

public class SaveImageChannel extends BaseShareChannel {

    public SaveImageChannel(ShareBuilder.ShareOptionResolver channelConfig) {
        super(channelConfig);
    }

    @Override
    public int getIcon() {
        int icon = super.getIcon();
        return icon > 0 ? icon : R.drawable.share_icon_save;
    }

    @Override
    public int getTitle() {
        int title = super.getTitle();
        return title > 0 ? title : R.string.share_share_save;
    }

    @Override
    public boolean share(final Fragment fragment, final ShareConfig config, String sceneId, final ShareListener callback) {
        // requireContext throws if the fragment has no context, so share must be called while
        // attached.
        PermissionRequester.requestAll(fragment.requireContext(), new PermissionUtils.SimpleCallback() {
            @Override
            public void onGranted() {
                saveImage(fragment, config.getShareEntity(), callback);
            }

            @Override
            public void onDenied() {

            }
        }, PermissionConstants.getPictureVideoStoragePermission());
        // Returns true at once, before permission is decided or the image is saved.
        return true;
    }

    @Override
    public boolean isInstalled(Context context) {
        return true;
    }

    @Override
    public String getChannel() {
        // Id "9" is used to look up this channel's option.
        return "9";
    }

    @SuppressLint("CheckResult")
    public final void saveImage(final Fragment fragment, ShareEntity entity, final ShareListener callback) {
        // A detached fragment or one that is not a KidDialogFragment returns silently, with no
        // toast or callback.
        if (!fragment.isAdded()) {
            return;
        }
        if (!(fragment instanceof KidDialogFragment)) {
            return;
        }
        Observable.just(entity)
                .map(new Function<ShareEntity, Boolean>() {
                    @Override
                    public Boolean apply(ShareEntity shareEntity) throws Exception {
                        // Null image bytes throw here and land in the error handler, which shows
                        // the failed-save toast like a failed save.
                        Bitmap bitmap = BitmapFactory.decodeByteArray(shareEntity.getImageBytes(), 0,
                                shareEntity.getImageBytes().length);
                        String path = BitmapSaver.saveBitmap(fragment.getContext(), bitmap);

                        // Success means the saver returned a non-empty path; an empty or null path
                        // shows the failure toast.
                        return !TextUtils.isEmpty(path);
                    }
                }).compose(((KidDialogFragment) fragment).bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean success) {
                        // The toast needs an attached fragment for its context and string.
                        if (fragment.isAdded()) {
                            ShareUtils.showToast(
                                    fragment.getContext(),
                                    fragment.getString(
                                            success ? R.string.share_save_success : R.string.share_save_fail));
                        }
                        // The callback is notified on success even if the fragment detached
                        // meanwhile, but never on failure.
                        if (success) {
                            callback.notifyResult(false);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // Errors only toast, while attached, and never notify the callback.
                        if (fragment.isAdded()) {
                            ShareUtils.showToast(
                                    fragment.getContext(),
                                    fragment.getString(R.string.share_save_fail));
                        }
                    }
                });
    }
}
