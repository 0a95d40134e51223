/*
 * Stand-in for the customer-service chat SDK's chat screen (Udesk, vendor; its SDK is not served), which the app
 * enters through its "entry_udesk_chat" provider: a plain screen that says it is the customer-service chat and names
 * the customer it was entered for (the SDK's customer token and nickname). It reaches no chat service.
 */
package cn.udesk.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

public class UdeskChatActivity extends Activity {

    public static final String EXTRA_SDK_TOKEN = "sdk_token";
    public static final String EXTRA_NICK_NAME = "nick_name";

    /** Opens the chat for a customer. */
    public static void entryChat(Context context, String sdkToken, String nickName) {
        context.startActivity(new Intent(context, UdeskChatActivity.class).putExtra(EXTRA_SDK_TOKEN, sdkToken)
                .putExtra(EXTRA_NICK_NAME, nickName).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setPadding(32, 32, 32, 32);
        text.setText("在线客服\n客户：" + getIntent().getStringExtra(EXTRA_NICK_NAME)
                + "（" + getIntent().getStringExtra(EXTRA_SDK_TOKEN) + "）");
        setContentView(text);
    }
}
