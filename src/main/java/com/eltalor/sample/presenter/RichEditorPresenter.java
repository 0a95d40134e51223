/*
 * Holds the title and HTML body for a rich-text editor screen and pushes them to its view.
 * setBundle reads both from launch extras, and setHtmlContent normalises the body. onCreate then
 * shows the stored title, so the title appears only if setBundle ran first. showExitConfirmDialog
 * builds a non-cancelable dialog whose cancel button closes the activity and whose confirm button
 * does nothing.
 */
package com.eltalor.sample.presenter;

import android.os.Bundle;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.eltalor.mricheditor.R;
import com.quarinex.common.base.BSBasePresenterImpl;
import com.quarinex.common.dialog.BaseConfirmDialog;

import callback.ConfirmCallback;

public class RichEditorPresenter extends BSBasePresenterImpl<RichEditorContact.View> implements RichEditorContact.Presenter {
    public String title;
    public String htmlContent;

    public void showExitConfirmDialog() {
        // This local title shadows the field, so the dialog text never changes the editor title.
        String title = getView().provideContext().getResources().getString(R.string.rich_editor_tips);
        String message = getView().provideContext().getResources().getString(R.string.rich_editor_modify_un_save_warning);
        String cancelText = getView().provideContext().getResources().getString(R.string.rich_editor_modify_discart);
        String sureText = getView().provideContext().getResources().getString(R.string.rich_editor_modify_continue);
        BaseConfirmDialog errorDialog = new BaseConfirmDialog.Builder()
                .setTitle(title)
                .setMessage(message)
                .setCancelable(false)
                .setCancelText(cancelText)
                .setConfirmText(sureText)
                .setCallback(new ConfirmCallback() {
                    @Override
                    public void onCancel() {
                        // Only the cancel button leaves the screen; confirm keeps the user in the
                        // editor with nothing saved.
                        getView().finishActivity();
                    }

                    @Override
                    public void onConfirm() {

                    }
                })
                .build();
        getView().showErrorDialog(errorDialog);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Reads the field, so it is null here unless setBundle stored a "title" extra before
        // onCreate.
        getView().setTitle(title);
    }

    public void setBundle(Bundle bundle) {
        if (bundle != null && bundle.containsKey("data")) {
            String tmpTag = bundle.getString("data");
            htmlContent = tmpTag;
            try {
                // JSON object or array payloads are discarded as body content. A JSONException,
                // such as one from plain markup, is swallowed and the raw string is kept.
                Object obj = JSON.parse(htmlContent);
                if (null != obj && (obj instanceof JSONObject || obj instanceof JSONArray)) {
                    htmlContent = null;
                }
            } catch (JSONException e) {

            }
            // Runs after the JSON check, so a discarded payload reaches setHtmlContent as null and
            // clears the field.
            setHtmlContent(htmlContent);
        }

        if (bundle != null && bundle.containsKey("title")) {
            title = bundle.getString("title");
        }
    }

    public void setHtmlContent(String htmlContent) {
        if (htmlContent == null) {
            this.htmlContent = null;
            return;
        }
        // Collapses every run of carriage returns and line feeds to nothing, so "a\r\nb" becomes
        // "ab"; null input stores null instead.
        this.htmlContent = htmlContent.replaceAll("[\r\n]+", "");
    }

    public String getHtmlContent() {
        return htmlContent;
    }
}
