/*
 * Runs a network diagnostic screen. On open, and on each tap of the ping view while no run is
 * active, it clears the log and writes the employee ID, device model, Android version, a device
 * identifier and the connection type. It then pings a fixed list of hosts plus hosts built from
 * config on a background thread, and afterwards loads two images with Glide, logging each outcome
 * and time. Every log line goes through appendLog, which moves to the UI thread, appends to the
 * text view and scrolls to the bottom.
 */
package com.dralezo.networktools;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.quarinex.component.view.titlebar.TitleBarLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import interceptors.AppConfig;

import app.login.UserSession;

import ping.PingError;
import ping.PingResult;

import router.Route;

import statusbar.StatusBarUtils;

import com.bumptech.glide.request.target.CustomTarget;

import app.common.TitleBarHelper;

import com.bumptech.glide.request.transition.Transition;

@Route(path = "net_check")
public class NetCheckActivity extends AppCompatActivity {

    public TitleBarLayout titleBar;
    public TextView pingView;
    public TextView networkView;
    /**
     * Log output for the run; it is wrapped in scrollView, which appendInfo scrolls after each
     * append.
     */
    public TextView infoView;
    public ScrollView scrollView;

    /**
     * Set at the start of startChecks and cleared after pingAll's host loop, so onPingClick can
     * refuse a second run.
     */
    public boolean checking = false;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ping_activity_check_net);
        titleBar = findViewById(R.id.title_bar);

        // titleBar must already be looked up here, because it is passed in to match the status bar
        // to it.
        StatusBarUtils.setStatusBarBackground(this, titleBar, R.drawable.bzui_titlebar_background,
                0xFF, true);

        TitleBarHelper.initTitleBarWithBackPress(titleBar, this, "网络检测",  null, true);
        pingView = findViewById(R.id.ping);
        networkView = findViewById(R.id.network);
        infoView = findViewById(R.id.info);
        scrollView = findViewById(R.id.scroll_view);
        infoView.setMovementMethod(new ScrollingMovementMethod());

        pingView.setOnClickListener(this::onPingClick);

        // Runs the first check at once, so the screen starts logging without a tap.
        startChecks();
    }

    private void onPingClick(View view) {
        // Taps are ignored while a run is active, so two host loops don't interleave their output.
        if (checking) {
            return;
        }
        startChecks();
    }

    private void appendInfo(String info) {
        // Output is dropped once the activity is finishing, so late ping or image callbacks don't
        // write to views that are being torn down.
        if (isFinishing()){
            return;
        }
        infoView.append(info);
        // Posting the scroll lets the TextView lay out the new text first, so fullScroll reaches
        // the real bottom.
        scrollView.post(() -> scrollToBottom());
    }

    @SuppressLint("CheckResult")
    public final void startChecks() {
        // Clearing first means each run's log starts empty.
        infoView.setText(null);
        checking = true;

        appendLog("员工编号：" + UserSession.getInstance().getLsLoginInfoModel().getEmpId() + "\n\n");

        appendLog("设备型号：" + Build.MODEL + " ");
        appendLog("Android版本：" + Build.VERSION.RELEASE + " ");
        try {
            // On API 26 (O) and later, a random UUID is logged instead of Build.SERIAL, so the
            // value differs on every run. The catch logs the exception and still writes the label
            // with an empty value.
            String serial = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? UUID.randomUUID().toString() : Build.SERIAL;
            appendLog("设备号：" + serial + "\n\n");
        } catch (Exception e) {
            Log.e("e","读取设备序列号异常：" + e.toString());
            appendLog("设备号：" +"\n\n");
            e.printStackTrace();
        }

        appendLog("网络类型：" + getNetworkType() + "\n\n");

        // Pinging does network I/O, so the host loop runs on a new thread instead of the UI
        // thread; each run starts its own thread.
        new Thread(this::pingAll).start();
    }

    private void pingAll() {
        for (final String host : getHosts()) {
            // Pinging stops once the activity is finishing, leaving the remaining hosts unchecked.
            if(isFinishing()){
                break;
            }
            // Skips null or empty entries, such as a config key with no value, so Ping never gets
            // a blank host.
            if (TextUtils.isEmpty(host)) {
                continue;
            }
            String tmpHost = host;
            if (tmpHost.startsWith("https://")) {
                tmpHost = tmpHost.replaceFirst("https://", "");
            }
            if (tmpHost.startsWith("http://")) {
                tmpHost = tmpHost.replaceFirst("http://", "");
            }
            if (tmpHost.endsWith("/")) {
                tmpHost = tmpHost.substring(0, tmpHost.length() - 1);
            }
            // An effectively final copy for the callbacks to capture as the log label.
            final String name = tmpHost;
            // Callbacks that arrive through onError are logged as failures.
            Ping.onHost(tmpHost)
                    .setTimeout(1000)
                    .start(new Ping.PingCallback() {
                        @Override
                        public void onSuccess(PingResult result) {
                            String log = "ping:" + name + "\n";
                            log += "成功：耗时" + result.elapsedTime + "ms" + "\n\n";
                            appendLog(log);
                        }

                        @Override
                        public void onFailure(Exception e) {
                            String log = "ping:" + name + "\n";
                            log += "失败\n\n";
                            appendLog(log);
                        }

                        @Override
                        public void onError(PingError t) {
                            String log = "ping:" + name + "\n";
                            log += "失败\n\n";
                            appendLog(log);
                        }
                    });
        }

        // Cleared once the loop has handed every host to Ping; the image checks are then started
        // from this worker thread.
        checking = false;
        checkImages();
    }

    /**
     * Returns twelve entries: two public hosts, the app host from config, then nine prefixes
     * joined directly to build_host. With build_host ".example.com", the first of those becomes
     * "miniapi.example.com".
     */
    public final List<String> getHosts() {
        List<String> list = new ArrayList<>();
        list.add("www.baidu.com");
        list.add("www.qq.com");

        list.add(AppConfig.getString("build_appHost"));
        list.add("miniapi" + AppConfig.getString("build_host"));
        list.add("minprg3rd" + AppConfig.getString("build_host"));
        list.add("cms" + AppConfig.getString("build_host"));
        list.add("minih5" + AppConfig.getString("build_host"));
        list.add("pay" + AppConfig.getString("build_host"));
        list.add("bapi" + AppConfig.getString("build_host"));
        list.add("b" + AppConfig.getString("build_host"));
        list.add("paymix" + AppConfig.getString("build_host"));
        list.add("msgBox" + AppConfig.getString("build_host"));

        return list;
    }

    public final String getNetworkType() {
        // A connected Wi-Fi network reports "wifi" and any other connected type reports the mobile
        // label. A missing or unconnected active network reports the no-network label.
        ConnectivityManager connectivityManager = (ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        if (activeNetworkInfo != null && activeNetworkInfo.isConnected()){
            if (activeNetworkInfo.getType() == ConnectivityManager.TYPE_WIFI){
                return "wifi";
            } else {
                return "移动网络";
            }
        } else {
            return "无网络";
        }
    }

    /**
     * Two fixed image URLs, each loaded once per run, with no finish listener passed.
     */
    public final void checkImages() {
        List<String> list = new ArrayList<>();
        list.add("https://images.example/100100/7c360c50-e287-11e9-b0ee-69cdebb1a9f9_size_250x250");
        list.add("https://images.example/100100/8707abc0-e287-11e9-b0ee-69cdebb1a9f9_size_152x152");
        for (String s : list
        ) {
            checkImage(s,null);
        }
    }

    public final void checkImage(String url,  FinishListener listener){
        // Called from the worker thread; runOnUiThread moves the Glide request onto the UI thread.
        if (isFinishing()){
            return;
        }
        runOnUiThread(() -> loadImage(url));
    }

    private void loadImage(String url){
        // Glide is bound to this activity, so requests are cleared when it is destroyed. The
        // CustomTarget only logs the outcome and never displays the bitmap.
        Glide.with(this).asBitmap().load(url).into(new CustomTarget<Bitmap>() {
            // This is set when the request is made and again in onStart, so the logged time runs
            // from the start of the request to success or failure, in milliseconds.
            public long startTime = System.currentTimeMillis();

            @Override
            public void onStart() {
                super.onStart();
                this.startTime = System.currentTimeMillis();
            }

            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                long time = System.currentTimeMillis() - startTime;
                String str = "图片:" + url + "\n";
                str += "成功：耗时" + time + "ms" + "\n\n";
                appendLog(str);
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                super.onLoadFailed(errorDrawable);
                long time = System.currentTimeMillis() - startTime;
                String str = "图片:" + url + "\n";
                str += "失败：耗时" + time + "ms" + "\n\n";
                appendLog(str);
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {

            }
        });
    }

    /**
     * Entry point for log text from any thread; ping and image callbacks call it, and
     * runOnUiThread keeps every TextView write on the UI thread.
     */
    public synchronized void appendLog(String log) {
        runOnUiThread(() -> appendInfo(log));
    }

    private void scrollToBottom() {
        // FOCUS_DOWN scrolls to the end of the content.
        scrollView.fullScroll(View.FOCUS_DOWN);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Type of checkImage's listener parameter.
     */
    public interface FinishListener{
        void onFinish();
    }
}
