/*
 * Connects Flutter and native code over three channels on one BinaryMessenger: a JSON-codec method
 * channel, a JSON-codec message channel and a standard-codec image channel. setupChannels creates
 * and registers all three, from onAttachedToEngine or the deprecated registrar path, and passes
 * the method and message channels to the FlutterManager singleton; onDetachedFromEngine
 * unregisters them and clears the manager's copies. Incoming messages and calls are routed through
 * FlutterManager's shared handler list, walked from last to first, and the first handler of the
 * matching interface that returns true ends the search. Unclaimed messages get a null reply and
 * unclaimed calls get notImplemented.
 */
package app.flutter.component;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.plugin.common.BasicMessageChannel;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.JSONMessageCodec;
import io.flutter.plugin.common.JSONMethodCodec;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugin.common.PluginRegistry;
import io.flutter.plugin.common.StandardMethodCodec;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class FlutterBridgePlugin implements FlutterPlugin, MethodChannel.MethodCallHandler, BasicMessageChannel.MessageHandler<Object> {
    /**
     * The three channel fields are null before setupChannels runs and again after
     * onDetachedFromEngine.
     */
    public MethodChannel methodChannel;
    public BasicMessageChannel<Object> messageChannel;
    public MethodChannel imageChannel;

    @Deprecated
    public static void registerWith(PluginRegistry.Registrar registrar) {
        // Builds a new instance for the old registrar path; it is not the instance attached
        // through onAttachedToEngine.
        new FlutterBridgePlugin().setupChannels(registrar.context(), registrar.messenger());
    }

    public final void setupImageChannel(BinaryMessenger messenger) {
        // The standard codec decodes the "data" argument as a Map, which is why platform_image
        // reads a Map<String, String> while native_method reads a JSONObject.
        imageChannel = new MethodChannel(messenger, "com.retailo2o.app/image", StandardMethodCodec.INSTANCE);
        imageChannel.setMethodCallHandler(this);
    }

    public final void setupChannels(Context context, BinaryMessenger messenger) {
        methodChannel = new MethodChannel(messenger, "com.retailo2o.app/method", JSONMethodCodec.INSTANCE);
        messageChannel = new BasicMessageChannel<>(messenger, "com.retailo2o.app/message", JSONMessageCodec.INSTANCE);
        methodChannel.setMethodCallHandler(this);
        messageChannel.setMessageHandler(this);
        // The image channel is created with the other two, but only the method and message
        // channels are handed to FlutterManager.
        setupImageChannel(messenger);
        FlutterManager.getInstance().setChannels(methodChannel, messageChannel);
    }

    @Override
    public void onDetachedFromEngine(@NonNull FlutterPluginBinding binding) {
        if (methodChannel != null) {
            methodChannel.setMethodCallHandler(null);
            methodChannel = null;
        }
        if (imageChannel != null) {
            imageChannel.setMethodCallHandler(null);
            imageChannel = null;
        }
        if (messageChannel != null) {
            messageChannel.setMessageHandler(null);
            messageChannel = null;
        }
        // Undoes the setChannels call in setupChannels, so the manager no longer holds detached
        // channels.
        FlutterManager.getInstance().setChannels(null, null);
    }

    @Override
    public void onMessage(@Nullable Object message, @NonNull BasicMessageChannel.Reply reply) {
        // Nulls, arrays and primitives skip the handlers and fall through to the null reply below.
        if (message instanceof JSONObject) {
            JSONObject jsonMessage = (JSONObject) message;
            // optString gives an empty string when "code" is missing; optJSONObject gives null
            // when "data" is absent or not an object.
            String code = jsonMessage.optString("code");
            JSONObject data = jsonMessage.optJSONObject("data");
            List<FlutterHandler> handlerList = FlutterManager.getInstance().getFlutterHandlerList();
            // Handlers registered last get the first chance to handle the message.
            for (int index = handlerList.size() - 1; index >= 0; index--) {
                FlutterHandler handler = handlerList.get(index);
                if (handler instanceof FlutterMessageHandler) {
                    // A true result means the handler owns the reply, so the method returns
                    // without replying itself.
                    if (((FlutterMessageHandler) handler).onMessage(code, data, reply)) {
                        return;
                    }
                }
            }
        }
        // Reached when the message is not a JSONObject or no FlutterMessageHandler returned true.
        reply.reply(null);
    }

    @Override
    public void onMethodCall(@NonNull MethodCall call, @NonNull MethodChannel.Result result) {
        // Both the method and image channels use this handler, so either channel can deliver
        // either method name.
        List<FlutterHandler> handlerList = FlutterManager.getInstance().getFlutterHandlerList();
        switch (call.method) {
            case "native_method":
                // With list [A: NativeMethodHandler, B: FlutterMessageHandler, C:
                // NativeMethodHandler], C is tried first, B is skipped, then A; if both return
                // false, notImplemented is sent.
                for (int index = handlerList.size() - 1; index >= 0; index--) {
                    FlutterHandler handler = handlerList.get(index);
                    if (handler instanceof NativeMethodHandler) {
                        String code = call.argument("code");
                        JSONObject data = call.argument("data");
                        if (((NativeMethodHandler) handler).onMethodCall(code, data, result)) {
                            return;
                        }
                    }
                }
                // Also the result when the list holds no NativeMethodHandler.
                result.notImplemented();
                break;
            case "platform_image":
                for (int index = handlerList.size() - 1; index >= 0; index--) {
                    FlutterHandler handler = handlerList.get(index);
                    if (handler instanceof PlatformImageHandler) {
                        String code = call.argument("code");
                        Map<String, String> data = call.argument("data");
                        if (((PlatformImageHandler) handler).handlePlatformImage(code, data, result)) {
                            return;
                        }
                    }
                }
                result.notImplemented();
                break;
            default:
                result.notImplemented();
                break;
        }
    }

    @Override
    public void onAttachedToEngine(@NonNull FlutterPluginBinding binding) {
        setupChannels(binding.getApplicationContext(), binding.getBinaryMessenger());
    }
}
