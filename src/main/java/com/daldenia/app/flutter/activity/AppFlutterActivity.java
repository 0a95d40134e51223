/*
 * Answers Flutter method-channel calls that need native work: a media picker, a loading dialog,
 * and a poster share page. onMethodCall handles four method names itself and passes any other to
 * the base activity. For the picker, the channel result is kept in pendingResult until
 * onActivityResult gets the matching request code. It then replies with the chosen image and video
 * paths and clears the field.
 */
package com.daldenia.app.flutter.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import statusbar.FlutterHelper;
import app.ui.loading.LoadingDialog2;
import app.log.Logger;
import mediapicker.MediaPicker;

import com.quarinex.album.model.Photo;
import com.quarinex.flutter_component.activity.FlutterBaseActivity;
import com.quarinex.router.Router;

import io.flutter.plugin.common.MethodChannel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class AppFlutterActivity extends FlutterBaseActivity {
    /**
     * Request code that links the picker launch in onMethodCall to its answer in onActivityResult.
     */
    public static final int CODE_REQUEST_CHOOSE_IMAGE = 2097183;
    /**
     * Holds one reply at a time. A second openMediaPicker call made before the first result
     * arrives replaces the stored reply.
     */
    public MethodChannel.Result pendingResult;
    public LoadingDialog2 loadingDialog;

    @Override
    public void onPostResumeHook() {
        FlutterHelper.attach(this);
    }

    @Override
    public boolean onMethodCall(String methodName, JSONObject paramsObject, MethodChannel.Result result) {
        if (TextUtils.equals("openMediaPicker", methodName)) {
            // The reply is stored before the picker opens, so onActivityResult can answer the
            // Flutter call once the picker returns.
            pendingResult = result;
            MediaPicker.open(this, paramsObject, CODE_REQUEST_CHOOSE_IMAGE);
            return true;
        } else if (TextUtils.equals("platformAppShowLoading", methodName)) {
            String msg = null;
            try {
                // If the params are null or have no "message" key, the exception is swallowed and
                // the dialog is shown with a null message.
                msg = paramsObject.getString("message");
            } catch (Exception e) {
                // ignore
            }
            showLoadingProgress(msg);
            return true;
        } else if (TextUtils.equals("platformAppHideLoading", methodName)) {
            hideLoadingProgress();
            return true;
        }else if(TextUtils.equals("platformAppPosterShare",methodName)){
            openPosterShare(paramsObject);
            return true;
        }
        // Every method name not matched above falls through to the base activity's handling.
        return super.onMethodCall(methodName, paramsObject, result);
    }

    public final void openPosterShare(JSONObject jsonObject) {
        String json = null;
        try {
            // A missing "json" key leaves json null. An empty or null value then returns without
            // navigating.
            json = jsonObject.getString("json");
        } catch (JSONException e) {
            //ignore
        }
        if (TextUtils.isEmpty(json)) {
            return;
        }
        Bundle bundle = new Bundle();
        // The raw JSON string is passed under "shareInfo" to the page at route "posteredith5".
        bundle.putString("shareInfo", json);
        Router.getInstance().build("posteredith5").with(bundle).navigation(getActivity());
    }

    public void showLoadingProgress(String msg) {
        try {
            // A dialog that is already showing only has its text updated. Otherwise any old dialog
            // is dismissed before a new one is created, so at most one stays referenced.
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.setMessage(msg);
            } else {
                hideLoadingProgress();
                loadingDialog = new LoadingDialog2(this, msg);
                loadingDialog.showDialog();
            }
        } catch (Exception e) {
            //ignore
        }
    }

    public void hideLoadingProgress() {
        // Guards the case where hide runs before any dialog was ever shown.
        if (loadingDialog != null) {
            loadingDialog.dismissIfShowing();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Another request code leaves pendingResult waiting.
        if (requestCode == CODE_REQUEST_CHOOSE_IMAGE) {
            // No Flutter call is waiting, so there is nothing to reply to.
            if (pendingResult == null) {
                return;
            }
            ArrayList<Photo> photoList = data == null ? null : data.getParcelableArrayListExtra("data_album_media");
            List<String> photoPath = new ArrayList<>();
            List<String> videoPath = new ArrayList<>();
            Map<String, Object> result = new HashMap<>();
            // Items whose mediaType is neither 0 nor 1 are dropped; null data or a missing or empty
            // list still replies with two empty lists.
            if (!(photoList == null || photoList.isEmpty())) {
                // Example: items (a, type 0), (b, type 1), (c, type 2) give image [a] and video
                // [b], and c is dropped.
                for (Photo photo : photoList) {
                    // media type 0 is an image, 1 is a video
                    if (photo.mediaType == 0) {
                        photoPath.add(photo.path);
                    } else if (photo.mediaType == 1) {
                        videoPath.add(photo.path);
                    }
                }
            }
            // Both keys are always present, even when their lists are empty.
            result.put("image", photoPath);
            result.put("video", videoPath);
            Logger.log("select image: " + result.toString());
            pendingResult.success(result);
            // Cleared after replying, because a Flutter result may be answered only once. A later
            // matching result then returns early instead of replying twice.
            pendingResult = null;
        }
    }
}
