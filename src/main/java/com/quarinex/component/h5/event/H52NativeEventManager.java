/*
 * Routes events from a web page to native handlers and writes their results back into the WebView.
 * The handler list is rebuilt on every call: the default dispatcher comes first, then those from
 * the web view provider, then those registered against a lifecycle owner. The first handler whose
 * name matches the event code wins. dispatchEvent hands that handler a listener that writes the
 * result into the page, while handleEvent returns the handler's string directly. A shared LiveData
 * lets components post and observe events.
 */
package com.quarinex.component.h5.event;

import app.h5.H5WebViewProvider;
import app.h5.WebViewScripts;
import app.h5.bridge.NativeHandler;
import app.h5.handler.NativeEventDispatcher;
import app.net.KidInternal;

import android.text.TextUtils;
import android.util.Base64;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.quarinex.basic.base.jetpack.livedata.UnStickyMutableLiveData;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public class H52NativeEventManager {

    public static final NativeHandler defaultHandler = new NativeEventDispatcher();
    public static final UnStickyMutableLiveData<H52NativeEvent> eventLiveData = new UnStickyMutableLiveData<>();
    /**
     * Shared by all callers; registerHandler adds entries and removes each one when its owner is
     * destroyed.
     */
    public static final List<NativeHandler> extraHandlers = new ArrayList<>(3);


    /**
     * Order matters because dispatch stops at the first match, so the default dispatcher shadows a
     * later handler with the same name.
     */
    @NonNull
    public static List<NativeHandler> getHandlers() {
        List<NativeHandler> handlers = new ArrayList<>();
        handlers.add(defaultHandler);
        H5WebViewProvider provider = KidInternal.getInstance().getWebViewProvider();
        if (provider != null) {
            List<NativeHandler> tmpList = provider.getH52NativeEventHandlers();
            if (tmpList != null) {
                handlers.addAll(tmpList);
            }
        }
        if (!extraHandlers.isEmpty()) {
            handlers.addAll(extraHandlers);
        }
        return handlers;
    }

    /**
     * 分发事件给NativeHandler处理，并且将结果回写回去给WebView
     *
     * @param event
     * @param webView
     * @throws JSONException
     */
    public static void dispatchEvent(AppCompatActivity activity, H52NativeEvent event, WebView webView) throws JSONException {
        // A "response" is the page answering an earlier message, so there is nothing to hand to a
        // handler.
        if (TextUtils.equals("response", event.msgType)) {
            return;
        }
        H5WebViewProvider.NativeEventListener listener = new H5WebViewProvider.NativeEventListener() {
            @Override
            public void onNativeEvent(@NonNull Native2H5Event toH5Event) {
                if (webView == null) {
                    return;
                }
                // An empty msgType sends the result as a plain event; "request" sends a reply
                // keyed by msgId; any other non-empty type is dropped.
                if (!TextUtils.isEmpty(event.msgType)) {
                    if (TextUtils.equals("request", event.msgType)) {
                        String resultString = toH5Event.toJsonString();
                        try {
                            // URL-encoding and then Base64 leave only characters that cannot close
                            // the single-quoted JS string below; if encoding throws, the raw JSON
                            // is Base64-encoded instead.
                            resultString = URLEncoder.encode(resultString, StandardCharsets.UTF_8.toString());
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }
                        String base64 = Base64.encodeToString(resultString.getBytes(), Base64.NO_WRAP);
                        WebViewScripts.loadJs(String.format("javascript:if(typeof(window.nljs.receiveResponse)!='undefined'){window.nljs.receiveResponse('%s', '%s');}", event.msgId, base64), webView);
                    }
                } else {
                    WebViewScripts.sendEventToH5(toH5Event, webView);
                }
            }
        };
        // handle native events
        List<NativeHandler> list = getHandlers();
        // A name matches when it equals the code or contains the code followed by "::". For code
        // "login", the names "login" and "login::logout" both match.
        for (NativeHandler handler : list) {
            if (TextUtils.equals(handler.getName(), event.parseCode()) ||
                    handler.getName().contains(event.parseCode() + "::")) {
                handler.handleEvent(activity, event, listener);
                // Only the first matching handler runs.
                break;
            }
        }
    }

    /**
     * Synchronous form: the handler gets no listener, and its returned string is passed back as
     * is; null when no handler matches.
     */
    public static String handleEvent(AppCompatActivity activity, H52NativeEvent jsEvent) throws JSONException {
        List<NativeHandler> list = getHandlers();
        for (NativeHandler handler : list) {
            if (TextUtils.equals(handler.getName(), jsEvent.parseCode()) ||
                    handler.getName().contains(jsEvent.parseCode() + "::")) {
                return handler.handleEvent(activity, jsEvent, null);
            }
        }
        return null;
    }

    /**
     * Duplicates are skipped by equals. The observer removes the handler when the owner is
     * destroyed, so it stops receiving events after that.
     */
    public static void registerHandler(@NonNull LifecycleOwner owner, @NonNull NativeHandler handler) {
        if (!extraHandlers.contains(handler)) {
            extraHandlers.add(handler);
        }

        owner.getLifecycle().addObserver(new DefaultLifecycleObserver() {
            @Override
            public void onDestroy(@NonNull LifecycleOwner owner) {
                getExtraHandlers().remove(handler);
            }
        });
    }

    /**
     * Returns the live list, not a copy, so changes made through it affect dispatch.
     */
    public static List getExtraHandlers() {
        return extraHandlers;
    }

    public static void observeEvent(@NonNull LifecycleOwner owner, @NonNull Observer<H52NativeEvent> observer) {
        eventLiveData.observe(owner, observer);
    }

    /**
     * setValue is LiveData's main-thread setter, so this must be called on the main thread.
     */
    public static void postEvent(H52NativeEvent event) {
        eventLiveData.setValue(event);
    }
}
