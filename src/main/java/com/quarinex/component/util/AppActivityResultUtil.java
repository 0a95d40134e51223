/*
 * Lets any Activity open a document picker, run the camera, or start an intent for a result
 * without registering launchers itself. Each call starts an AppUtilsTransActivity whose delegate,
 * in onCreated, registers a result contract on that helper activity and launches it at once. The
 * result callback finishes the helper before passing the result on. The camera helpers first
 * request the CAMERA permission, then build a content Uri for the target file with
 * AppFileProvider. They report that Uri on success and null otherwise.
 */
package com.quarinex.component.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.MotionEvent;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContract;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.blankj.utilcode.util.PermissionUtils;
import com.daldenia.component.util.AppFileProvider;

import java.io.File;
import java.io.Serializable;

import permission.PermissionRequester;

public class AppActivityResultUtil {

    /**
     * Base delegate for the helper activity. Results arrive through registered launchers, so its
     * onActivityResult is left empty.
     */
    public static class TransActivityCallback extends AppUtilsTransActivity.TransActivityDelegate {

        @Override
        public void onActivityResult(@NonNull AppUtilsTransActivity activity, int requestCode, int resultCode, Intent data) {
        }

        @Override
        public boolean dispatchTouchEvent(@NonNull AppUtilsTransActivity activity, MotionEvent ev) {
            // Any touch that reaches the helper closes it, and returning true consumes the event.
            activity.finish();
            return true;
        }
    }

    /**
     * 打开选择文档界面
     *
     * @param context          context or activity。不支持application
     * @param mineTypes        文档的type
     * @param activityCallback 回调
     */
    public static void launchOpenDocument(final Activity context, final String[] mineTypes, @NonNull final ActivityResultCallback<Uri> activityCallback) {
        // mineTypes is the MIME type array given to OpenDocument. The callback gets the chosen
        // document's Uri, or null when the picker is cancelled.
        launchContract(context, mineTypes, new ActivityResultContracts.OpenDocument(), activityCallback);
    }

    /**
     * 打开文档创建界面
     *
     * @param context          context or activity。不支持application
     * @param name             文档名字，同时用来获取文档type
     * @param activityCallback 回调
     */
    public static void launchCreateDocument(Activity context, final String name, @NonNull final ActivityResultCallback<Uri> activityCallback) {
        // name is the suggested file name passed to CreateDocument.
        launchContract(context, name, new ActivityResultContracts.CreateDocument(), activityCallback);
    }

    /**
     * createIntent2 is called with the helper activity once it exists and supplies the Intent to
     * launch. The raw ActivityResult is delivered back through the same object.
     */
    public interface AppActivityResultCallbackInputIntent extends ActivityResultCallback<ActivityResult> {
        @NonNull
        Intent createIntent2(@NonNull Activity activity);
    }

    /**
     * 启动可以获取结果的Activity,在activityCallback中获取回调
     *
     * @param context          context or activity。不支持application
     * @param activityCallback 回调
     */
    public static void launchIntentForResult(Activity context, @NonNull final AppActivityResultCallbackInputIntent activityCallback) {
        AppUtilsTransActivity.start(context, new TransActivityCallback() {
            @Override
            public void onCreated(@NonNull AppUtilsTransActivity activity, @Nullable Bundle savedInstanceState) {
                super.onCreated(activity, savedInstanceState);
                // Registration happens in onCreated because registerForActivityResult must be
                // called before the activity is started; launching right after registering is
                // allowed.
                activity.registerForActivityResult(
                        new ActivityResultContracts.StartActivityForResult(),
                        new ActivityResultCallback<ActivityResult>() {
                            @Override
                            public void onActivityResult(ActivityResult result) {
                                // The helper is already finishing by the time the caller handles
                                // the result.
                                activity.finish();
                                activityCallback.onActivityResult(result);
                            }
                        }
                ).launch(activityCallback.createIntent2(activity));
            }
        });
    }

    /**
     * A plain pass-through to delegate. The anonymous subclass in launchContract overrides
     * onActivityResult to finish the helper first and then calls super.
     */
    public static class AppActivityResultCallbackWrapper<O> implements ActivityResultCallback<O>, Serializable {
        public final ActivityResultCallback<O> delegate;

        public AppActivityResultCallbackWrapper(ActivityResultCallback<O> delegate) {
            this.delegate = delegate;
        }

        @Override // ActivityResultCallback
        public void onActivityResult(O result) {
            delegate.onActivityResult(result);
        }
    }

    /**
     * I 输入参数
     * O 输出结果
     */
    public static <I, O> void launchContract(Activity context, final I input, @NonNull final ActivityResultContract<I, O> activityResultContract, @NonNull final ActivityResultCallback<O> activityCallback) {
        // The contract, input and callback are captured here and used only when the helper's
        // onCreated runs.
        AppUtilsTransActivity.start(context, new TransActivityCallback() {
            @Override
            public void onCreated(@NonNull AppUtilsTransActivity activity, @Nullable Bundle savedInstanceState) {
                super.onCreated(activity, savedInstanceState);
                ActivityResultLauncher<I> activityResultLauncher = activity.registerForActivityResult(activityResultContract, new AppActivityResultCallbackWrapper<O>(activityCallback) {
                    @Override
                    public void onActivityResult(O result) {
                        activity.finish();
                        super.onActivityResult(result);
                    }
                });
                // input goes to the contract's createIntent, for example a Uri for TakePicture or
                // a MIME array for OpenDocument.
                activityResultLauncher.launch(input);
            }
        });
    }

    public static void takePicture(final Activity context, @NonNull final String fileName, @NonNull final ActivityResultCallback<Uri> activityCallback) {
        PermissionUtils.SimpleCallback permissionListener = new PermissionUtils.SimpleCallback() {
            @Override
            public void onGranted() {
                // The fileName path becomes a content Uri that the camera app can write the photo
                // to.
                final Uri targetFileUri = AppFileProvider.getUriForFile(context, new File(fileName));
                launchContract(context, targetFileUri, new ActivityResultContracts.TakePicture(), new ActivityResultCallback<Boolean>() {
                    @Override
                    public void onActivityResult(Boolean success) {
                        // Success arrives as a Boolean that may be null, and only an explicit true
                        // yields the file Uri. Null or false both give null.
                        activityCallback.onActivityResult(success != null && success ? targetFileUri : null);
                    }
                });
            }

            @Override
            public void onDenied() {

            }
        };
        // When the permission is refused, onDenied does nothing, so activityCallback is not
        // called.
        PermissionRequester.requestAll(context, permissionListener, "CAMERA");
    }

    public static void takeVideo(final Activity context, @NonNull final String fileName, @NonNull final ActivityResultCallback<Uri> activityCallback) {
        // MediaStore.EXTRA_DURATION_LIMIT is in seconds, so Integer.MAX_VALUE leaves recording
        // length effectively unbounded.
        takeVideoWithLimit(context, fileName, Integer.MAX_VALUE, activityCallback);
    }

    public static void takeVideoWithLimit(final Activity context, @NonNull final String fileName, final int durationLimit, @NonNull final ActivityResultCallback<Uri> activityCallback) {
        PermissionUtils.SimpleCallback permissionListener = new PermissionUtils.SimpleCallback() {
            @Override
            public void onGranted() {
                final Uri targetFileUri = AppFileProvider.getUriForFile(context, new File(fileName));
                // File.lastModified returns 0 for a missing file. For example, if no file existed
                // before, the time is 0, and a file written by the capture has a non-zero time
                // that differs, so the Uri is returned.
                final long lastModifiedBefore = new File(fileName).lastModified();
                launchContract(context, targetFileUri, new ActivityResultContracts.TakeVideo() {
                    @NonNull
                    @Override
                    public Intent createIntent(@NonNull Context context, @NonNull Uri input) {
                        Intent intent = super.createIntent(context, input);
                        // The caller's limit is added on top of the standard TakeVideo intent.
                        intent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, durationLimit);
                        return intent;
                    }
                }, new ActivityResultCallback<Bitmap>() {
                    @Override
                    public void onActivityResult(Bitmap success) {
                        // The Bitmap result is ignored. Success means a file exists at fileName
                        // afterwards and was written during this capture.
                        final File videoFile = new File(fileName);
                        activityCallback.onActivityResult(videoFile.exists() && videoFile.lastModified() != lastModifiedBefore ? targetFileUri : null);
                    }
                });

            }

            @Override
            public void onDenied() {

            }
        };
        PermissionRequester.requestAll(context, permissionListener, "CAMERA");
    }
}
