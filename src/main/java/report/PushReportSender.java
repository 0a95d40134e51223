package report;

import android.content.Context;

import com.quarinex.kidpush.service.KPushService;

/**
 * Reports that a push reached the device (its task, the channel's token, the channel and the state), through the
 * push client's reports.
 */
public final class PushReportSender {

    private PushReportSender() {
    }

    public static void sendReport(Context context, String taskCode, String token, int channel, int state) {
        KPushService.addReport(context, "receipt " + taskCode + " " + token + " " + channel + " " + state);
    }
}
