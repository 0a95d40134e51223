package com.quarinex.router;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.fragment.app.Fragment;

import com.quarinex.router.enums.RouteType;
import com.quarinex.router.facade.Postcard;
import com.quarinex.router.facade.callback.InterceptorCallback;
import com.quarinex.router.facade.callback.NavCallback;
import com.quarinex.router.facade.service.DegradeService;
import com.quarinex.router.facade.service.PathReplaceService;
import com.quarinex.router.facade.template.ICmdValueRoot;
import com.quarinex.router.facade.template.IInterceptor;
import com.quarinex.router.facade.template.IProvider;
import com.quarinex.router.facade.template.IRouteRoot;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import routing.CmdValue;

/**
 * The router: a path or URL is looked up in the registered route tables and command tables, the
 * interceptors run in order, and then the activity is started, the fragment or the provider made.
 * A key that no table holds goes to the degrade service. KWRouter.Builder sets up the one instance
 * that getInstance() returns.
 */
public class Router {

    private static final String TAG = "Router";
    private static volatile Router instance;

    Application application;
    DegradeService degradeService;
    PathReplaceService pathReplaceService;
    final List<IInterceptor> interceptors = new ArrayList<>();
    final List<CmdValue> tables = new ArrayList<>();
    private final Map<Class<?>, IProvider> providers = new HashMap<>();

    public static Router getInstance() {
        if (instance == null) {
            synchronized (Router.class) {
                if (instance == null) instance = new Router();
            }
        }
        return instance;
    }

    static void setInstance(Router router) {
        instance = router;
    }

    /**
     * Registers a table by its class name: a route table (IRouteRoot, loaded and then asked as a
     * CmdValue), a table of command tables (ICmdValueRoot) or a CmdValue. A name whose class is
     * not in the build is passed over.
     */
    public void register(String className) {
        try {
            register(Class.forName(className).newInstance());
        } catch (ClassNotFoundException e) {
            Log.w(TAG, "no table " + className);
        } catch (ReflectiveOperationException | LinkageError e) {
            Log.w(TAG, "table " + className + " not loaded", e);
        }
    }

    public void register(Object table) throws ReflectiveOperationException {
        if (table instanceof IRouteRoot) {
            ((IRouteRoot) table).loadInto();
        }
        if (table instanceof ICmdValueRoot) {
            List<Class<? extends CmdValue>> list = new ArrayList<>();
            ((ICmdValueRoot) table).loadInto(list);
            for (Class<? extends CmdValue> cls : list) {
                tables.add(cls.newInstance());
            }
        } else if (table instanceof CmdValue) {
            tables.add((CmdValue) table);
        }
    }

    /**
     * The class that the route tables, then the command tables, hold under the key; null if none.
     */
    public Class<?> findClass(String key) {
        if (key == null) return null;
        for (CmdValue table : tables) {
            Class<?> cls = table.kwFindValueByCmd(key);
            if (cls != null) return cls;
        }
        return null;
    }

    public Postcard build(String path) {
        if (pathReplaceService != null) path = pathReplaceService.forString(path);
        return new Postcard(this, path);
    }

    public Object openRouter(Context context, String url) {
        return build(url).navigation(context);
    }

    /**
     * Opens the path or URL; false only when no table holds it and there is no degrade service to
     * take it.
     */
    public boolean kwOpenRouter(Context context, String url) {
        return kwOpenRouter(context, url, null);
    }

    public boolean kwOpenRouter(Context context, String url, Bundle extras) {
        Postcard postcard = build(url).with(extras);
        boolean[] lost = {false};
        postcard.navigation(context, new NavCallback() {
            @Override
            public void onLost(Postcard card) {
                lost[0] = true;
            }
        });
        if (!lost[0]) return true;
        if (degradeService == null) return false;
        degradeService.onLost(context != null ? context : application, postcard);
        return true;
    }

    public Object navigation(Context context, Postcard postcard, int requestCode, NavCallback callback) {
        Context ctx = context != null ? context : application;
        if (postcard.isSkip() || interceptors.isEmpty()) {
            return arrive(ctx, postcard, requestCode, callback);
        }
        Object[] result = new Object[1];
        intercept(ctx, postcard, 0, requestCode, callback, result);
        return result[0];
    }

    private void intercept(Context context, Postcard postcard, int index, int requestCode,
                           NavCallback callback, Object[] result) {
        if (index >= interceptors.size()) {
            result[0] = arrive(context, postcard, requestCode, callback);
            return;
        }
        interceptors.get(index).process(context, postcard, new InterceptorCallback() {
            @Override
            public void onContinue(Postcard next) {
                intercept(context, next != null ? next : postcard, index + 1, requestCode, callback, result);
            }

            @Override
            public void onInterrupt(Throwable exception) {
                if (callback != null) callback.onInterrupt(postcard);
            }
        });
    }

    private Object arrive(Context context, Postcard postcard, int requestCode, NavCallback callback) {
        Class<?> destination = findClass(postcard.getDestinationKey());
        if (destination == null) {
            if (callback != null) {
                callback.onLost(postcard);
            } else if (!postcard.isSkip() && degradeService != null) {
                degradeService.onLost(context, postcard);
            }
            return null;
        }
        postcard.setDestination(destination);
        if (postcard.getType() == RouteType.PROVIDER) postcard.setProvider(provider(destination));
        if (callback != null) callback.onFound(postcard);
        Object result;
        try {
            result = open(context, postcard, requestCode);
        } catch (ReflectiveOperationException e) {
            Log.e(TAG, "cannot make " + destination.getName(), e);
            return null;
        }
        if (callback != null && result != null) callback.onArrival(postcard);
        return result;
    }

    private Object open(Context context, Postcard postcard, int requestCode) throws ReflectiveOperationException {
        switch (postcard.getType()) {
            case ACTIVITY:
                Intent intent = new Intent(context, postcard.getDestination());
                intent.putExtras(postcard.getExtras());
                if (postcard.getFlags() != 0) intent.setFlags(postcard.getFlags());
                if (context instanceof Activity) {
                    if (requestCode >= 0) {
                        ((Activity) context).startActivityForResult(intent, requestCode, postcard.getOptionsBundle());
                    } else {
                        context.startActivity(intent, postcard.getOptionsBundle());
                    }
                } else {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }
                return postcard;
            case FRAGMENT:
                Fragment fragment = (Fragment) postcard.getDestination().getConstructor().newInstance();
                fragment.setArguments(postcard.getExtras());
                return fragment;
            case PROVIDER:
                return postcard.getProvider();
            default:
                return null;
        }
    }

    private synchronized IProvider provider(Class<?> cls) {
        IProvider provider = providers.get(cls);
        if (provider == null) {
            try {
                provider = (IProvider) cls.getConstructor().newInstance();
                providers.put(cls, provider);
            } catch (ReflectiveOperationException e) {
                Log.e(TAG, "cannot make " + cls.getName(), e);
            }
        }
        return provider;
    }
}
