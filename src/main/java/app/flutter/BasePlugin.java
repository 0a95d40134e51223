/*
 * Base for Flutter plugins that keeps the application context from engine attach. On detach it
 * clears the handler of the held channel, then drops the channel and the context.
 */
package app.flutter;

import android.content.Context;

import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.plugin.common.BasicMessageChannel;
import io.flutter.plugin.common.EventChannel;
import io.flutter.plugin.common.MethodChannel;

/**
 * T is the channel type; detach recognizes MethodChannel, BasicMessageChannel and EventChannel,
 * and a channel of any other type, or a null channel, is dropped without clearing a handler.
 */
public class BasePlugin<T> implements FlutterPlugin {

    protected T channel;
    protected Context context;

    @Override
    public void onAttachedToEngine(FlutterPluginBinding binding) {
        this.context = binding.getApplicationContext();
    }

    @Override
    public void onDetachedFromEngine(FlutterPluginBinding binding) {
        if (channel instanceof MethodChannel) {
            ((MethodChannel) channel).setMethodCallHandler(null);
        } else if (channel instanceof BasicMessageChannel) {
            ((BasicMessageChannel) channel).setMessageHandler(null);
        } else if (channel instanceof EventChannel) {
            ((EventChannel) channel).setStreamHandler(null);
        }
        this.channel = null;
        this.context = null;
    }
}
