package com.quarinex.shell.interceptor.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import router.Route;

/**
 * The command "openworkweixin" (a link the server hands out): opens the WeCom app when it is installed, else
 * says that it is not; the screen itself shows nothing and closes at once.
 */
@Route(path = "openworkweixin")
public class SimpleInterceptorActivity extends Activity {

    public static final String WEWORK_PACKAGE = "com.tencent.wework";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent launch = getPackageManager().getLaunchIntentForPackage(WEWORK_PACKAGE);
        if (launch != null) {
            launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(launch);
        } else {
            Toast.makeText(this, "未安装企业微信", Toast.LENGTH_SHORT).show();
        }
        finish();
    }
}
