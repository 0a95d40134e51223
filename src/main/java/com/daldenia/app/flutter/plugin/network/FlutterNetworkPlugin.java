/*
 * Lets Flutter code make HTTP requests through the app's ApiService. When attached to an engine,
 * it creates a MethodChannel on CHANNEL_NAME and registers itself as the handler, so calls can
 * only arrive after that attach step. Each call is routed by name to get, post or postBody. Each
 * of these reads "url" and "body" from the arguments, runs the request on the RxJava IO scheduler,
 * and answers on the main thread with the response string or an error built from the mapped
 * exception.
 */
package com.daldenia.app.flutter.plugin.network;

import android.util.Log;

import app.network.error.ExceptionMapper;

import app.flutter.BasePlugin;

import app.service.ServiceLocator;

import params.JsParam;

import network.ApiService;

import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subscribers.DefaultSubscriber;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * App基础模块 数据访问
 *
 * @see ApiService
 */
public class FlutterNetworkPlugin extends BasePlugin<MethodChannel> implements MethodChannel.MethodCallHandler, JsParam {
    /**
     * The Dart side must open a MethodChannel with this exact name, or its calls never reach this
     * handler.
     */
    public static final String CHANNEL_NAME = "com.retailo2o.app/network";

    @Override
    public void onAttachedToEngine(FlutterPlugin.FlutterPluginBinding flutterPluginBinding) {
        // Lets BasePlugin do its own attach work before the channel field it declares is assigned
        // here.
        super.onAttachedToEngine(flutterPluginBinding);
        channel = new MethodChannel(flutterPluginBinding.getBinaryMessenger(), CHANNEL_NAME);
        // Without this registration, calls on the channel would get no handler on the Android
        // side.
        channel.setMethodCallHandler(this);
    }

    @Override
    public void onMethodCall(MethodCall call, MethodChannel.Result result) {
        switch (call.method) {
            case "get":
                get(call, result);
                break;
            case "post":
                post(call, result);
                break;
            case "postBody":
                postBody(call, result);
                break;
            default:
                // Unknown names are answered with notImplemented, which Flutter surfaces to Dart
                // as a MissingPluginException.
                result.notImplemented();
                break;
        }
    }

    /**
     * 执行 get 请求
     */
    private void get(MethodCall call, MethodChannel.Result result) {
        String url = call.argument("url");
        // The body is expected as a string-to-string map of query parameters.
        Map<String, String> body = call.argument("body");

        if (body == null) {
            // A missing body becomes an empty map, so getWithQuery never receives null.
            body = new HashMap<>(0);
        }

        // The request runs off the main thread, but results are observed on the main thread
        // because Flutter requires MethodChannel.Result to be answered there.
        ServiceLocator.getService(ApiService.class).getWithQuery(url, body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultSubscriber<String>() {

                    @Override
                    public void onNext(String response) {
                        Log.i("com.example.ss-app", "FlutterNetworkPlugin.onNext : " + response);
                        // The raw response string is handed to Dart unchanged; any parsing happens
                        // on the Flutter side.
                        result.success(response);
                    }

                    @Override
                    public void onComplete() {
                        Log.i("com.example.ss-app", "FlutterNetworkPlugin.onComplete : ");
                    }

                    @Override
                    public void onError(Throwable t) {
                        // The throwable is first passed through ExceptionMapper. The error code
                        // Dart sees is then the canonical class name of the mapped exception, its
                        // message becomes the error message, and no details object is sent.
                        t = ExceptionMapper.wrap(t);
                        result.error(t.getClass().getCanonicalName(), t.getMessage(), null);
                    }
                });

    }

    /**
     * 执行 post 请求
     */
    private void post(MethodCall call, MethodChannel.Result result) {
        String url = call.argument("url");
        // Same map-shaped body as get, but it is sent through postForm instead of as query
        // parameters.
        Map<String, String> body = call.argument("body");
        if (body == null) {
            body = new HashMap<>(0);
        }

        ServiceLocator.getService(ApiService.class).postForm(url, body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultSubscriber<String>() {

                    @Override
                    public void onError(Throwable t) {
                        t = ExceptionMapper.wrap(t);
                        result.error(t.getClass().getCanonicalName(), t.getMessage(), null);
                    }

                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onNext(String response) {
                        result.success(response);
                    }
                });

    }


    /**
     * 执行 post 请求
     *
     * @see ApiService#postBody(String, RequestBody)
     */
    private void postBody(MethodCall call, MethodChannel.Result result) {
        String url = call.argument("url");
        // Unlike get and post, the body here is a single pre-built string, not a map.
        String body = call.argument("body");
        if (body == null) {
            // Null becomes an empty string so RequestBody.create always gets text to encode.
            body = "";
        }
        // The string is sent as-is with a JSON UTF-8 content type, and its content is not checked;
        // the Dart caller must already have encoded it as JSON.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), body);


        ServiceLocator.getService(ApiService.class).postBody(url, requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultSubscriber<String>() {

                    @Override
                    public void onError(Throwable t) {
                        t = ExceptionMapper.wrap(t);
                        // Errors take the same mapping and reporting path as get and post, so Dart
                        // sees one uniform error format.
                        result.error(t.getClass().getCanonicalName(), t.getMessage(), null);
                    }

                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onNext(String response) {
                        result.success(response);
                    }
                });

    }
}
