/*
 * Handles routes the router could not match. First it tries a converted local route. Then it tries
 * a resolved URL, sending it back through the router when it carries a cmd parameter. Otherwise it
 * opens the path as an H5 page through an implicit intent whose action is built from the app's
 * package name. Each step that reroutes returns early, so at most one target is opened per call.
 */
package com.quarinex.common.router.service;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.quarinex.router.facade.Postcard;
import com.quarinex.router.facade.service.DegradeService;

import app.net.KidInternal;

import java.util.Set;

import route2.WebParams;

import app.common2.UrlUtils;

public class DegradeH5Service implements DegradeService {

    @Override
    public void onLost(Context context, Postcard postcard) {
        // handler 'h5' uri
        String path = postcard.getPath();

        // When conversion changes the path, the new route goes back through the router with the
        // original extras and nothing below runs.
        String commPath = KidInternal.getInstance().getCcsManager().convertRoute(path);
        //本地路由
        if (!TextUtils.equals(commPath, path)) {
            KidInternal.getInstance().getRouter().kwOpenRouter(context, commPath, postcard.getExtras());
            return;
        }

        //攔截
        if (handleInterceptor(context, postcard)) {
            return;
        }

        String realPath = KidInternal.getInstance().getCcsManager().getRouteUrl(path);
        // A null or blank result leaves path unchanged, so the H5 page opens the original path.
        if (realPath != null && !realPath.trim().isEmpty()) {
            //转化后地址有变化
            if (!TextUtils.equals(realPath, path)) {
                if (!TextUtils.isEmpty(UrlUtils.getQueryParameter(realPath, "cmd"))) {
                    //前方路由处理
                    KidInternal.getInstance().getRouter().kwOpenRouter(context, realPath, postcard.getExtras());
                    return;
                }

                // Copies the resolved URL's query values into the postcard extras, for example
                // "x?a=1&b=2" adds a="1" and b="2".
                Bundle params = buildBundle(realPath);
                if (params != null && !params.isEmpty()) {
                    postcard.with(params);
                }
            }

            path = realPath;
        }

        WebParams params = new WebParams();
        params.setUrl(path);
        Intent intent = new Intent(context.getPackageName() + ".action.ACTION_H5");
        Bundle bundle = params.toBundle();
        if (postcard.getExtras() != null) {
            // Extras are added after the WebParams bundle, so an extra with the same key
            // overwrites the URL set by WebParams.
            bundle.putAll(postcard.getExtras());
        }
        intent.putExtras(bundle);
        if (context instanceof Activity) {
            ContextCompat.startActivity(context, intent, postcard.getOptionsBundle());
        } else {
            // Starting an activity from a non-Activity context needs a new task flag, and the
            // postcard's options bundle is not applied on this path.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    @Override
    public void init(Context context) {

    }

    /**
     * Returns null when the URL has no query parameters, and keeps only the first value of a
     * repeated name. Any parsing exception is swallowed, so the bundle may come back null or only
     * partly filled.
     */
    public static Bundle buildBundle(String url) {
        Bundle bundle = null;
        try {
            Uri uri = Uri.parse(url);
            Set<String> queries = uri.getQueryParameterNames();
            if (queries == null || queries.isEmpty()) {
                return null;
            }

            bundle = new Bundle();
            for (String query : queries) {
                String value = uri.getQueryParameter(query);
                bundle.putString(query, value);
            }
        } catch (Exception e) {
        }
        return bundle;
    }

    @Deprecated
    private boolean handleInterceptor(Context context, Postcard postcard) {
        return false;
    }
}
