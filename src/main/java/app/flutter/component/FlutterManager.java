/*
 * Holds the state shared by the Flutter bridge: a handler list without duplicates, the method and
 * basic message channels, and the plugin provider. getInstance creates a single instance lazily
 * under the class lock. FlutterComponent.initialize supplies the handlers and the provider, while
 * the channels arrive later through setChannels. Until they do, invokeMethod and sendMessage build
 * their JSON but send nothing.
 */
package app.flutter.component;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import app.flutter.FlutterPluginProvider;

import flutter.plugin.CrashReportHandler;
import flutter.plugin.NativeImageHandler;
import flutter.plugin.PlatformVersionHandler;

import io.flutter.plugin.common.BasicMessageChannel;
import io.flutter.plugin.common.MethodChannel;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class FlutterManager {
    /**
     * Copy-on-write, so other threads can add or remove handlers while the list is being iterated.
     */
    public final List<FlutterHandler> handlers = new CopyOnWriteArrayList<>();
    public MethodChannel methodChannel;
    public BasicMessageChannel<Object> basicMessageChannel;
    public FlutterPluginProvider pluginRegistrant;

    public static FlutterManager instance;

    synchronized public static FlutterManager getInstance() {
        if (instance == null) {
            instance = new FlutterManager();
        }

        return instance;
    }

    public void init(Application application) {
        registerDefaultHandlers(application);
    }

    /**
     * Each call builds three new handler instances, and addHandler skips them only if equals finds
     * them already present.
     */
    public final void registerDefaultHandlers(Context context) {
        addHandler(new PlatformVersionHandler());
        addHandler(new NativeImageHandler(context));
        addHandler(new CrashReportHandler());
    }

    public void addHandlers(List<FlutterHandler> handlers) {
        if (handlers == null || handlers.isEmpty()) {
            return;
        }

        for (FlutterHandler handler : handlers) {
            addHandler(handler);
        }
    }

    /**
     * Duplicates are judged with equals, and an equal handler that is already in the list keeps
     * its place.
     */
    public void addHandler(FlutterHandler handler) {
        if (!handlers.contains(handler)) {
            handlers.add(handler);
        }
    }

    public void removeHandler(FlutterHandler handler) {
        if (handler == null) {
            return;
        }

        handlers.remove(handler);
    }

    /**
     * Returns the live list, not a copy, so callers see later additions and removals.
     */
    public List<FlutterHandler> getFlutterHandlerList() {
        return handlers;
    }

    public void setChannels(MethodChannel methodChannel, BasicMessageChannel<Object> basicMessageChannel) {
        this.methodChannel = methodChannel;
        this.basicMessageChannel = basicMessageChannel;
    }

    public void invokeMethod(String code, JSONObject data, MethodChannel.Result result) {
        if(TextUtils.isEmpty(code)){
            return;
        }
        // The envelope is {"code": code, "data": data}, and data is left out when null: code
        // "login" with no data gives {"code":"login"}.
        JSONObject json = new JSONObject();
        try {
            json.put("code", code);
            if (data != null) {
                json.put("data", data);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Reads the field once into a local, so the null check and the call use the same channel.
        // With no channel the message is dropped and result is never called.
        MethodChannel channel = this.methodChannel;
        if (channel != null) {
            channel.invokeMethod("flutter_method", json, result);
        }
    }

    public void sendMessage(String code, JSONObject data, BasicMessageChannel.Reply<Object> result) {
        if(TextUtils.isEmpty(code)){
            return;
        }
        JSONObject json = new JSONObject();
        try {
            json.put("code", code);
            if (data != null) {
                json.put("data", data);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // With no channel set, nothing is sent and reply is never called.
        BasicMessageChannel<Object> channel = this.basicMessageChannel;
        if (channel != null) {
            channel.send(json, result);
        }
    }

    public FlutterPluginProvider getPluginRegistrant() {
        return pluginRegistrant;
    }

    public void setPluginRegistrant(FlutterPluginProvider pluginRegistrant) {
        this.pluginRegistrant = pluginRegistrant;
    }
}
