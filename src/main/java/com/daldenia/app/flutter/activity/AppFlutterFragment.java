/*
 * Fragment version of the loading-dialog and poster-share channel handling, with no media picker.
 * onMethodCall handles three method names and passes the rest to the base fragment. Unlike the
 * activity, the poster share here reads the key "jsonParams".
 */
package com.daldenia.app.flutter.activity;

import android.os.Bundle;
import android.text.TextUtils;

import app.ui.loading.LoadingDialog2;

import com.quarinex.flutter_component.activity.FlutterBaseFragment;
import com.quarinex.router.Router;

import io.flutter.plugin.common.MethodChannel;

import org.json.JSONException;
import org.json.JSONObject;

public class AppFlutterFragment extends FlutterBaseFragment {

    public LoadingDialog2 loadingDialog;

    public final void onShowLoading(JSONObject jsonObject) {
        String msg = null;
        try {
            // A null object or a missing "message" key is swallowed, and the dialog then shows a
            // null message.
            msg = jsonObject.getString("message");
        } catch (Exception e) {
            // ignore
        }
        showLoadingProgress(msg);
    }

    public final void openPosterShare(JSONObject jsonObject) {
        String json = null;
        try {
            // A missing key leaves json null, and an empty or null value returns without
            // navigating.
            json = jsonObject.getString("jsonParams");
        } catch (JSONException e) {
            //ignore
        }
        if (TextUtils.isEmpty(json)) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("shareInfo", json);
        Router.getInstance().build("posteredith5").with(bundle).navigation(getActivity());
    }

    @Override
    public boolean onMethodCall(String method, JSONObject jsonObject, MethodChannel.Result result) {
        if(TextUtils.equals("platformAppShowLoading",method)){
            onShowLoading(jsonObject);
            return true;
        }else if(TextUtils.equals("platformAppHideLoading",method)){
            hideLoadingProgress();
            return true;
        }else if(TextUtils.equals("platformAppPosterShare",method)){
            openPosterShare(jsonObject);
            return true;
        }
        // Unmatched method names go to the base fragment.
        return super.onMethodCall(method, jsonObject, result);
    }

    public void showLoadingProgress(String msg) {
        try {
            // Updates the text of a dialog that is already showing. Otherwise it dismisses any old
            // dialog and builds a new one on the host activity.
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.setMessage(msg);
            } else {
                hideLoadingProgress();
                loadingDialog = new LoadingDialog2(getActivity(), msg);
                loadingDialog.showDialog();
            }
        } catch (Exception e) {
            //ignore
        }
    }

    public void hideLoadingProgress() {
        if (loadingDialog != null) {
            // Skipped when no dialog has been created yet.
            loadingDialog.dismissIfShowing();
        }
    }

}
