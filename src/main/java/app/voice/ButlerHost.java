/*
 * Lists what the voice assistant needs from its host. It covers enabled and module-type checks,
 * starting speech capture with a SpeakListener, and showing dialogs, guides, links, toasts and
 * messages. It also covers a permission check that answers with a CityInfo callback, activity
 * visibility and allow checks, cache clearing, and the inherited event dispatch.
 */
package app.voice;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import app.location.CityInfo;
import app.network2.HttpService;

import com.quarinex.component.base.KidBaseActivity;
import com.quarinex.component.function.ai.event.ButlerDialogEvent;

public interface ButlerHost extends ButlerEventSink{
    boolean isEnabled();
    void startSpeak(Context context, SpeakListener listener);
    void showDialog(final KidBaseActivity sourceActivity, final ButlerDialogEvent event) ;

    boolean isSupportedType(int cmsModuleType);

    Application getApplication();
    void showGuide(final Context context);
    void openLink(Context context,String url, String title);

    boolean checkPermission(HttpService.Callback<CityInfo> callback);

    boolean isActivityVisible(Activity activity);


    boolean isActivityAllowed(Activity activity);

    void showToast(final Context context, final String reply);

    void clearCache(Context context);

    void showMessage(final Context context, final String reply);
}
