/*
 * Serves one accepted connection by reading only its first request line and pulling the query that
 * follows "/lkme?". It requires android_scheme and lm_timestamp values, with a timestamp close to
 * the device clock. The URL-decoded scheme becomes a browsable Intent, which is resolved to the
 * package that would handle it. That package is then checked against the configured brand and
 * model lists and its own metadata key. On success a launch or task move is posted to the main
 * thread and the reply is 200; every rejection and every caught exception replies 204, and each
 * reply closes the socket.
 */
package app.deeplink;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import app.helper.DeepLinkHelper;
import com.microquation.linkedme.android.LinkedME;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.Socket;
import java.net.URISyntaxException;
import java.net.URLDecoder;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class LinkRequestHandler implements Runnable {

    public Context context;
    public Socket socket;

    public LinkRequestHandler(Context context, Socket socket) {
        this.context = context;
        this.socket = socket;
    }

    @Override
    public void run() {
        try {
            BufferedReader requestReader = new BufferedReader(new InputStreamReader(socket.getInputStream()));
            // Only a line such as "GET /lkme?android_scheme=...&lm_timestamp=... HTTP/1.1" is
            // read; headers and body are ignored.
            String request = requestReader.readLine();

            if (request == null) {
                sendNoContentResponse(socket);
                return;
            }

            // \S* stops at the first whitespace, so the captured text excludes the trailing
            // protocol part of the request line. The text must start with android_scheme, so a
            // query whose first parameter is different never matches.
            Pattern pattern = Pattern.compile("\\/lkme\\?(android_scheme=\\S*)");
            Matcher matcher = pattern.matcher(request);
            if (!matcher.find()) {
                sendNoContentResponse(socket);
                return;
            }
            if (matcher.groupCount() != 1) {
                sendNoContentResponse(socket);
                return;
            }

            String sparams = matcher.group(1);
            String[] parameters = TextUtils.split(sparams, "&");
            // At least two &-separated pieces are required, because android_scheme and
            // lm_timestamp must both appear.
            if (parameters.length < 2) {
                sendNoContentResponse(socket);
                return;
            }

            Map<String, String> parametersMap = new HashMap<>();
            for (int i = 0; i < parameters.length; i++) {
                // Pieces that do not split into exactly two parts, such as "flag" or "a=b=c", are
                // dropped, and a later duplicate key overwrites an earlier one. This is why the
                // android_scheme value has to arrive percent-encoded. "key=" yields an empty
                // value, which is rejected below.
                String[] p = TextUtils.split(parameters[i], "=");
                if (p.length == 2) {
                    parametersMap.put(p[0], p[1]);
                }
            }

            //检查参数是否完整
            if (!parametersMap.containsKey("android_scheme")) {
                sendNoContentResponse(socket);
                return;
            }

            if (!parametersMap.containsKey("lm_timestamp")) {
                sendNoContentResponse(socket);
                return;
            }

            String android_scheme = parametersMap.get("android_scheme");
            if (TextUtils.isEmpty(android_scheme)) {
                sendNoContentResponse(socket);
                return;
            }

            String ts = parametersMap.get("lm_timestamp");
            if (TextUtils.isEmpty(ts)) {
                sendNoContentResponse(socket);
                return;
            }
            assert ts != null;
            // The timestamp, in epoch milliseconds, must fall between 500 ms before now and 1000
            // ms after. Example: with now at 1,000,000, values 999,500 through 1,001,000 pass. A
            // non-numeric value throws NumberFormatException, which the outer catch answers with
            // 204.
            if (Long.valueOf(ts) < (new Date().getTime() - 500)
                    || Long.valueOf(ts) > (new Date().getTime() + 1000)) {
                sendNoContentResponse(socket);
                return;
            }

            // 1.decode  2. parse uri
            // 解码
            String decodeUri = URLDecoder.decode(android_scheme, "UTF-8");

            //添加ts参数
            decodeUri += "&lm_timestamp=" + ts;

            //解析uri
            Intent intent = parseBrowsableIntent(decodeUri);
            // The Intent was built from the decoded scheme with lm_timestamp appended. A malformed
            // URI throws URISyntaxException, which also ends in 204.
            if (intent != null) {
                PackageManager manager = context.getPackageManager();

                // MATCH_DEFAULT_ONLY limits matches to activities declaring the DEFAULT category.
                // A null result means no installed activity would handle the link.
                ResolveInfo resolveInfo = manager.resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY);
                if (resolveInfo == null) {
                    sendNoContentResponse(socket);
                    return;
                }

                //检查 target appkey 或者 包名 是否不一致
                //appkey 放在meta中
                String currentAppKey = "";
                String packageName = resolveInfo.activityInfo.packageName;
                if (packageName == null) {
                    sendNoContentResponse(socket);
                    return;
                }
                //获取黑名单
                String blackBrand = DeepLinkHelper.getConfig(context).getDeviceBrand().toLowerCase();
                String blackModel = DeepLinkHelper.getConfig(context).getDeviceModel().toLowerCase();
                String strStartTypes = DeepLinkHelper.getConfig(context).getStartType().toLowerCase();

                String [] brands = TextUtils.split(blackBrand, ",");
                String [] models = TextUtils.split(blackModel, ",");
                String [] startTypes = TextUtils.split(strStartTypes, ",");

                boolean isOkay = false;
                String startType = "0";
                // A brand match picks a start type. A model match only sets isOkay and leaves
                // startType at "0". Both comparisons use lower-cased Build values.
                for (int i=0; i<brands.length; ++i) {
                    if (TextUtils.equals(brands[i], Build.BRAND.toLowerCase())) {
                        isOkay = true;
                        if (i < startTypes.length) {
                            startType = startTypes[i];
                        }
                        break;
                    }
                }

                for (int i=0; i<models.length; ++i) {
                    if (TextUtils.equals(models[i], Build.MODEL.toLowerCase())) {
                        isOkay = true;
                        break;
                    }
                }

                // When the device's brand or model is listed, only links handled by this app's own
                // package go through.
                if (isOkay && !TextUtils.equals(packageName, context.getPackageName())) {
                    sendNoContentResponse(socket);
                    return;
                }

                //不能用当前的packagename
                if (!TextUtils.equals(packageName, context.getPackageName())) {
                    ApplicationInfo appInfos = manager.getApplicationInfo(packageName, PackageManager.GET_META_DATA);
                    Bundle metaData = appInfos.metaData;
                    if (metaData != null) {
                        currentAppKey = metaData.getString("torberio.sdk.key");

                        if (currentAppKey != null && currentAppKey.length() == 32) {

                        } else {
                            sendNoContentResponse(socket);
                            return;
                        }
                    }
                }

                // The key, or an empty string, is appended as hs_from. The Intent is rebuilt from
                // the extended string, and the same string is stored in the config.
                decodeUri += "&hs_from=" + currentAppKey;
                Intent targetIntent = parseBrowsableIntent(decodeUri);


                if (DeepLinkHelper.getConfig(context) != null)
                    DeepLinkHelper.getConfig(context).setHttpServerUriScheme(decodeUri);

                if (targetIntent != null) {

                    final String startTypeValue = startType;
                    // The launch runs later on the main looper, but the 200 reply is sent right
                    // after posting, so it does not reflect whether the launch worked.
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            DeepLinkHelper.log("open App");
                            try {
                                // Start type "1" brings the current activity's task to the front
                                // and does nothing if there is no current activity. Any other
                                // value starts targetIntent in a new task, which is needed when
                                // context is not an Activity.
                                if (TextUtils.equals("1", startTypeValue)) {
                                    if (LinkedME.getInstance().getCurrentActivity() != null) {
                                        ActivityManager am = (ActivityManager)  context.getSystemService(Context.ACTIVITY_SERVICE);
                                        int tpid = LinkedME.getInstance().getCurrentActivity().getTaskId();
                                        DeepLinkHelper.log("task id == " + tpid);
                                        if (tpid != -1) {
                                            LinkedME.getInstance().setOpenByTaskId(true);
                                            am.moveTaskToFront(tpid, ActivityManager.MOVE_TASK_WITH_HOME);
                                        }
                                    }
                                } else {
                                    // setFlags replaces any flags that the parsed URI carried.
                                    targetIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    context.startActivity(targetIntent);
                                }
                            } catch (Exception e) {
                                DeepLinkHelper.log(e.getMessage());
                            }
                        }
                    });

                    sendOkResponse(socket);
                    return;
                } else {
                    sendNoContentResponse(socket);
                }

            } else {
                sendNoContentResponse(socket);
            }

        } catch (Exception e) {
            sendNoContentResponse(socket);
            DeepLinkHelper.log(e.getMessage());
        }

    }

    /**
     * Parses an intent-scheme URI, adds BROWSABLE, and clears the component and selector.
     * Resolution then goes only by action, data and categories, as for a link opened from a
     * browser.
     */
    private static Intent parseBrowsableIntent(String uri) throws URISyntaxException {
        Intent intent = Intent.parseUri(uri, Intent.URI_INTENT_SCHEME);
        intent.addCategory(Intent.CATEGORY_BROWSABLE);
        intent.setComponent(null);
        intent.setSelector(null);
        return intent;
    }

    /**
     * Writes a status line, one header line and the blank line that ends the headers, with no
     * body, then closes the socket.
     */
    public final void sendNoContentResponse(Socket socket) {
        try {
            PrintWriter writer = new PrintWriter(socket.getOutputStream(), true);
            writer.print("HTTP/1.0 204\r\n");
            writer.print("Content type: application/json\r\n");
            writer.print("\r\n");
            writer.flush();
            socket.close();
        } catch (IOException e) {
            DeepLinkHelper.log(e.getMessage());
        }
    }

    /**
     * Same reply format as sendNoContentResponse, with status 200.
     */
    public final void sendOkResponse(Socket socket) {
        try {
            PrintWriter writer = new PrintWriter(socket.getOutputStream(), true);
            writer.print("HTTP/1.0 200\r\n");
            writer.print("Content type: application/json\r\n");
            writer.print("\r\n");
            writer.flush();
            socket.close();
        } catch (IOException e) {
            DeepLinkHelper.log(e.getMessage());
        }
    }
}
