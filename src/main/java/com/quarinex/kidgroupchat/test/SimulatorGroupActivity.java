/*
 * A test screen that connects to a group chat socket and shows incoming messages. It reads the
 * user id from the launching intent, inflates the layout, then wires three buttons: enter creates
 * the client on first use and connects or reconnects it, leave disconnects it, and test sends one
 * message. Incoming messages are appended as lines to contentTv. onDestroy disconnects and drops
 * the client. buildAuthJson builds a nested auth payload of mostly fixed values plus the device id
 * and serializes it with fastjson.
 */
package com.quarinex.kidgroupchat.test;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.quarinex.kidgroupchat.external.GoSocketAuthParam;
import com.daldenia.component.gosocket.R;

import router.Route;
import app.message.MessageEntity;
import groupchat.GroupChatClient;
import groupchat.GroupChatListener;
import config.ConfigStore;
import groupchat.log.LogTags;
import app.common2.DeviceUtils;

@Route(path = "SimulatorGroupActivity")
public class SimulatorGroupActivity extends Activity {
    /**
     * Filled by loadUserId from the "uid" extra; null when the activity was started without that
     * extra.
     */
    public String userId;
    /**
     * Null until the first enter tap; afterwards the same instance is reused by all three buttons
     * until onDestroy sets it back to null.
     */
    public GroupChatClient imClient;
    public TextView enterRoomTv;
    public TextView leaveRoomTv;
    public TextView testGroupTv;

    public TextView contentTv;

    /**
     * Stores the id under "uid", the key loadUserId reads back.
     */
    public static void startActivity(Activity activity, String userID) {
        Intent intent = new Intent(activity, SimulatorGroupActivity.class);
        intent.putExtra("uid", userID);
        activity.startActivity(intent);
    }

    public final void bindViews() {
        enterRoomTv = (TextView) findViewById(R.id.enterRoomTv);
        leaveRoomTv = (TextView) findViewById(R.id.leaveRoomTv);
        testGroupTv = (TextView) findViewById(R.id.testGroupTv);
        contentTv = (TextView) findViewById(R.id.contentTv);

        // With an existing client this disconnects and then connects again, so repeated taps
        // reconnect one client instead of stacking new ones.
        enterRoomTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (imClient != null) {
                    imClient.disconnect();
                } else {
                    // Host and port come from ConfigStore under "build_socketHost" and
                    // "build_socketPort", falling back to the given defaults (port 3101) when the
                    // keys are absent.
                    imClient = GroupChatClient.create(true, getApplicationContext(), ConfigStore.getString("build_socketHost", "chat-test.example")
                            , ConfigStore.getInt("build_socketPort", 3101), new GroupChatListener() {
                                @Override
                                public void onMessage(MessageEntity entity) {
                                    // For a type 4 entity with data "hello" the appended line is
                                    // LogTags.TAG followed by "-4-CC: hello" and a newline.
                                    String msg = entity.getType() + "-CC: " + entity.getDataMessage() + "\n";
                                   contentTv.append(LogTags.TAG + "-" + msg);

                                }

                                // These callbacks are empty, so connection progress, failures and
                                // auth results never reach the screen.
                                @Override
                                public void onConnecting() {

                                }

                                @Override
                                public void onConnectFailed(int what, String info) {

                                }

                                @Override
                                public void onAuthSuccess(String uid) {

                                }
                            });
                }
                // Checked again because create's result is assigned without a check, and connect
                // must not run on null.
                if (imClient != null) {
                    imClient.connect();
                }
            }
        });
        // Disconnects but keeps the instance, so a later enter tap reconnects the same client.
        leaveRoomTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (imClient != null) {
                    imClient.disconnect();
                }

            }
        });
        testGroupTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (imClient != null) {
                    // Sends type 4 with text "hello"; before the first enter tap the client is
                    // null and the tap does nothing.
                    imClient.sendMessage(4, "hello");
                }

            }
        });
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated before bindViews, since findViewById returns null for views
        // not yet in the content view.
        setContentView(R.layout.activity_simulator_group);

        loadUserId();
        bindViews();
    }

    @Override
    protected void onDestroy() {
        // Disconnects first and then clears the field, so a recreated activity starts with no
        // client.
        if (imClient != null) {
            imClient.disconnect();
            imClient = null;
        }
        super.onDestroy();
    }

    public final void loadUserId() {
        userId = getIntent().getStringExtra("uid");
    }

    /**
     * Fixed values fill most fields (mid 0, empty key and room_id, platform "appthb", tenant 0,
     * source 2, uid 0, null token); only device_id comes from DeviceUtils for this context.
     */
    public final String buildAuthJson() {

        GoSocketAuthParam goSocketAuthParam = new GoSocketAuthParam();
        GoSocketAuthParam.GoimAuthEntity goimAuthEntity = new GoSocketAuthParam.GoimAuthEntity();
        goSocketAuthParam.setGoim_auth(goimAuthEntity);
        goimAuthEntity.setMid(0);
        goimAuthEntity.setKey("");
        goimAuthEntity.setRoom_id("");
        goimAuthEntity.setPlatform("appthb");
        goimAuthEntity.emptyAccepts();

        GoSocketAuthParam.AuthExtendEntity authExtendEntity = new GoSocketAuthParam.AuthExtendEntity();
        goSocketAuthParam.setAuth_extend(authExtendEntity);
        authExtendEntity.setTenant_id(0);

        GoSocketAuthParam.AuthExtendEntity.Login login = new GoSocketAuthParam.AuthExtendEntity.Login();
        authExtendEntity.setLogin(login);
        login.setSource(2);//固定
        login.setUid(0);
        login.setToken(null);
        login.setDevice_id(DeviceUtils.getDeviceId(this));

        // fastjson leaves out null fields by default, so the null token is not written into the
        // output.
        return JSON.toJSONString(goSocketAuthParam);
    }

}
