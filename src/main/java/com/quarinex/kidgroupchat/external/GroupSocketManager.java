/*
 * Owns the app's group-chat socket connection and passes its events on to registered listeners.
 * The app installs an AppInfoProvider and calls registerMainActivityListener. About a second after
 * MainActivity is created, a logged-in user causes the foreground GoSocketService to start, and
 * that service's login observer calls connect. connect builds a new GroupChatClient whose callback
 * updates connected and socketKey and forwards each event to a copy of the listener list. The
 * static disconnect closes the client and clears the connected flag.
 */
package com.quarinex.kidgroupchat.external;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.core.content.ContextCompat;

import com.quarinex.basic.app.UVBaseApplication;
import com.quarinex.kidgroupchat.service.GoSocketService;

import java.util.ArrayList;
import java.util.List;

import config.ConfigStore;
import groupchat.GroupChatClient;
import groupchat.GroupChatListener;
import handler.MainHandler;
import lifecycle.SimpleActivityLifecycleCallbacks;
import app.message.MessageEntity;

public class GroupSocketManager {
    /**
     * Replaced on each connect and set to null by disconnect. Null means no client exists.
     */
    public GroupChatClient socketClient;
    /**
     * Events loop over a copy of this list, so a listener can add or remove listeners while an
     * event is being delivered.
     */
    public List<GroupChatListener> listeners = new ArrayList<>();
    /**
     * The key from the last onAuthSuccess. disconnect does not clear it, so the next auth payload
     * sends it again through getSocketKey.
     */
    public String socketKey;
    public boolean connected;
    public AppInfoProvider appInfoProvider;


    public interface AppInfoProvider {
        String getToken();

        boolean isLoggedIn();

        String getPlatformNum();

        String getUserId();

        String getAppCode();

        String getAppName();
    }

    public GroupSocketManager() {

    }

    public static GroupSocketManager getInstance() {
        return GroupSocketManager.InstanceHolder.get();
    }

    public GroupSocketManager setAppInfoProvider(AppInfoProvider appInfoProvider) {
        this.appInfoProvider = appInfoProvider;
        return this;
    }

    public void addListener(GroupChatListener listener) {
        // Duplicates are ignored. A listener added while already connected gets onAuthSuccess at
        // once, with an empty key rather than the stored socketKey.
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
            if (isConnected()) {
                listener.onAuthSuccess("");
            }
        }
    }

    public void removeListener(GroupChatListener listener) {
        if (listener != null) {
            listeners.remove(listener);
        }
    }


    public void registerMainActivityListener(final Application application) {
        application.registerActivityLifecycleCallbacks(new SimpleActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(final Activity activity, Bundle savedInstanceState) {
                if (activity.getClass().getSimpleName().equals("MainActivity")) {
                    // Unregisters on the first MainActivity, so each registration schedules the
                    // delayed start only once.
                    application.unregisterActivityLifecycleCallbacks(this);
                    MainHandler.getInstance().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // Login and activity state are checked when the delay runs, not when
                            // the activity is created. A user who is logged out by then does not
                            // start the service.
                            if (!appInfoProvider.isLoggedIn()) {
                                return;
                            }
                            if (activity.isDestroyed() || activity.isFinishing()) {
                                return;
                            }
                            launchService(GroupSocketManager.this);
                        }
                    }, 1000);
                }
            }
        });
    }

    public static void launchService(GroupSocketManager manager) {
        manager.startForegroundSocketService();
    }

    public void connect(Context context) {
        // The previous client is disconnected before a new one replaces it, so repeated login
        // events do not stack up connections.
        if (socketClient != null) {
            socketClient.disconnect();
        }
        boolean isDebug = UVBaseApplication.Companion.isDebug();
        // The socket host and port come from the settings (app_meta.json names this machine).
        socketClient = GroupChatClient.create(isDebug, context.getApplicationContext(),
                ConfigStore.getString("build_socketHost", isDebug ? "socket-test.example" : "socket.example"),
                ConfigStore.getInt("build_socketPort", 3101),
                new GroupChatListener() {
                    @Override
                    public void onConnectFailed(int sourceCode, String sourceMessage) {
                        connected = false;
                        List<GroupChatListener> copy = new ArrayList<>(getInstance().listeners);
                        for (GroupChatListener listener : copy) {
                            listener.onConnectFailed(sourceCode, sourceMessage);
                        }
                    }

                    @Override
                    public void onConnecting() {
                        connected = false;
                        List<GroupChatListener> copy = new ArrayList<>(getInstance().listeners);
                        for (GroupChatListener listener : copy) {
                            listener.onConnecting();
                        }
                    }

                    @Override
                    public void onAuthSuccess(String key) {
                        // Only this callback sets connected to true. Connecting and connect
                        // failure both reset it, and messages leave it unchanged.
                        connected = true;
                        getInstance().socketKey = key;
                        List<GroupChatListener> copy = new ArrayList<>(getInstance().listeners);
                        for (GroupChatListener listener : copy) {
                            listener.onAuthSuccess(key);
                        }
                    }

                    @Override
                    public void onMessage(MessageEntity socketData) {
                        // Every listener receives the same entity object.
                        List<GroupChatListener> copy = new ArrayList<>(getInstance().listeners);
                        for (GroupChatListener listener : copy) {
                            listener.onMessage(socketData);
                        }
                    }
                });
        if (socketClient != null) {
            socketClient.connect();
        }
    }

    public final void startForegroundSocketService() {
        Context appContext = UVBaseApplication.Companion.getInstance().getApplicationContext();
        Intent intent = new Intent(appContext, GoSocketService.class);
        // ContextCompat uses startForegroundService on Android O and later, and plain startService
        // before that.
        ContextCompat.startForegroundService(appContext, intent);
    }

    public String getSocketKey() {
        // Never returns null, so the auth JSON carries an empty key until the first successful
        // authentication.
        return socketKey == null ? "" : socketKey;
    }

    public boolean isConnected() {
        return connected;
    }

    public void sendMessage(String json) {
        if (socketClient != null && json != null) {
            // Every message is sent with the fixed type 12. Nothing is sent, and nothing is
            // reported, when there is no client or json is null.
            socketClient.sendMessage(12, json);
        }
    }

    public static void disconnect() {
        // Does nothing when there is no client. socketKey survives, so the next auth payload
        // reuses it.
        if (getInstance().socketClient != null) {
            getInstance().socketClient.disconnect();
            getInstance().socketClient = null;
            getInstance().connected = false;
        }
    }

    /**
     * INSTANCE is created once, when the holder class is first loaded, and the JVM makes that
     * class initialization thread-safe.
     */
    public static class InstanceHolder {
        public static final GroupSocketManager INSTANCE = new GroupSocketManager();

        public static GroupSocketManager get() {
            return INSTANCE;
        }
    }
}
