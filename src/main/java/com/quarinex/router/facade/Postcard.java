package com.quarinex.router.facade;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;

import com.quarinex.router.Router;
import com.quarinex.router.enums.RouteType;
import com.quarinex.router.facade.callback.NavCallback;
import com.quarinex.router.facade.template.IProvider;
import com.quarinex.router.util.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Map;

/**
 * One route being opened: the path or URL given, the key that the tables are asked for (the "cmd"
 * of a URL, else the path less its query), and the extras (a query's parameters come in as
 * strings, the path as given under "UkFXX1BBVEg").
 */
public class Postcard {

    private final Router router;
    private final String path;
    private String destinationKey;
    private final Bundle extras = new Bundle();
    private int flags;
    private Bundle optionsBundle;
    private boolean skip;
    private Class<?> destination;
    private RouteType type = RouteType.UNKNOWN;
    private IProvider provider;

    public Postcard(Router router, String path) {
        this.router = router;
        this.path = path;
        this.destinationKey = path;
        if (TextUtils.isEmpty(path)) return;
        extras.putString("UkFXX1BBVEg", path);
        int query = path.indexOf('?');
        if (query < 0) return;
        if (path.contains("://")) {
            Map<String, String> params = TextUtils.splitQueryParameters(Uri.parse(path));
            for (Map.Entry<String, String> param : params.entrySet()) {
                extras.putString(param.getKey(), param.getValue());
            }
            String cmd = params.get("cmd");
            if (!TextUtils.isEmpty(cmd)) destinationKey = cmd;
        } else {
            destinationKey = path.substring(0, query);
            Map<String, String> params = TextUtils.splitQueryParameters(Uri.parse("route://" + path.substring(query)));
            for (Map.Entry<String, String> param : params.entrySet()) {
                extras.putString(param.getKey(), param.getValue());
            }
        }
    }

    public String getPath() {
        return path;
    }

    public String getDestinationKey() {
        return destinationKey;
    }

    public Bundle getExtras() {
        return extras;
    }

    public int getFlags() {
        return flags;
    }

    public Bundle getOptionsBundle() {
        return optionsBundle;
    }

    public boolean isSkip() {
        return skip;
    }

    public Class<?> getDestination() {
        return destination;
    }

    public RouteType getType() {
        return type;
    }

    public IProvider getProvider() {
        return provider;
    }

    public void setDestination(Class<?> destination) {
        this.destination = destination;
        this.type = RouteType.of(destination);
    }

    public void setProvider(IProvider provider) {
        this.provider = provider;
    }

    public Postcard with(Bundle bundle) {
        if (bundle != null) extras.putAll(bundle);
        return this;
    }

    public Postcard withString(String key, String value) {
        extras.putString(key, value);
        return this;
    }

    public Postcard withInt(String key, int value) {
        extras.putInt(key, value);
        return this;
    }

    public Postcard withLong(String key, long value) {
        extras.putLong(key, value);
        return this;
    }

    public Postcard withBoolean(String key, boolean value) {
        extras.putBoolean(key, value);
        return this;
    }

    public Postcard withSerializable(String key, Serializable value) {
        extras.putSerializable(key, value);
        return this;
    }

    public Postcard withParcelable(String key, Parcelable value) {
        extras.putParcelable(key, value);
        return this;
    }

    public Postcard withParcelableArrayList(String key, ArrayList<? extends Parcelable> value) {
        extras.putParcelableArrayList(key, value);
        return this;
    }

    public Postcard withStringArrayList(String key, ArrayList<String> value) {
        extras.putStringArrayList(key, value);
        return this;
    }

    public Postcard withFlags(int flags) {
        this.flags = flags;
        return this;
    }

    /**
     * Only finds and makes the target: the interceptors and the degrade service are passed over.
     * Used where a fragment is fetched by its key.
     */
    public Postcard skip() {
        this.skip = true;
        return this;
    }

    /**
     * Opens the route. Returns the fragment or provider made, this postcard for a started
     * activity, and null when the route was lost or stopped.
     */
    public Object navigation(Context context) {
        return router.navigation(context, this, -1, null);
    }

    /**
     * As navigation(context); an activity is started for a result when the context is an Activity.
     */
    public Object navigation(Context context, int requestCode) {
        return router.navigation(context, this, requestCode, null);
    }

    public Object navigation(Context context, NavCallback callback) {
        return router.navigation(context, this, -1, callback);
    }
}
