/*
 * Handles the Flutter message postCatchedException by posting its JSON arguments to Bugly as a
 * FlutterException, then replying on the channel.
 */
package flutter.plugin;

import android.text.TextUtils;

import com.quarinex.flutter_component.handler.FlutterException;
import com.tencent.bugly.crashreport.CrashReport;

import app.flutter.component.FlutterMessageHandler;

import io.flutter.plugin.common.BasicMessageChannel;

import org.json.JSONObject;

public class CrashReportHandler implements FlutterMessageHandler {

    @Override
    public boolean onMessage(String method, JSONObject args, BasicMessageChannel.Reply result) {
        // Other method names return false without touching result.
        if (TextUtils.equals(method, "postCatchedException")) {

            // Null args skip the report but still receive the reply below.
            if (args != null) {
                // A failure while building or posting the report is only printed, so the reply is
                // still sent.
                try{
                    CrashReport.postCatchedException(new FlutterException("", args.toString(), null));
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
            result.reply("repoart native bugly");
            return true;
        }
        return false;
    }
}
