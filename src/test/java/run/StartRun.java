package run;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Iterator;
import java.util.ArrayList;
import java.util.List;

import standin.server.StandInServer;

/**
 * The README's start commands. With -Dactivity: starts the server stand-in (with the records of the JSON file
 * -Dstandin.records, if given) and points the app at it, starts that activity under Robolectric, writes a PNG of
 * its screen to target/screens/ and beside it the calls the app made (<Activity>.requests.json). Without it: starts the app as it starts (its application, then the launcher that
 * the manifest names) against the server stand-in, which the settings point every host at and which holds the
 * records of -Dstandin.data (default src/test/resources/run/start.json, see put); it follows each screen the app opens,
 * writes a PNG of each (01-SplashActivity.png, 02-...), and on a screen with the login fields types
 * -Dlogin.mobile / -Dlogin.password, ticks the agreement box and submits. Not a test of its own (its name is
 * outside surefire's patterns).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartRun {

    @Test
    public void start() throws Exception {
        String name = System.getProperty("activity");
        if (name == null || name.isEmpty()) {
            launch();
            return;
        }
        @SuppressWarnings("unchecked")
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(name);
        StandInServer server = StandInServer.start().pointApp().putFile(System.getProperty("standin.records"));
        Activity activity = Robolectric.buildActivity(type).setup().get();
        settle();
        shoot(activity, type.getSimpleName());
        server.writeRequests(new File("target/screens/" + type.getSimpleName() + ".requests.json"));
    }

    private void launch() throws Exception {
        StandInServer server = StandInServer.start().pointApp();
        put(server, System.getProperty("standin.data", "src/test/resources/run/start.json"));
        Application app = ApplicationProvider.getApplicationContext();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        List<String> reached = new ArrayList<>();
        for (int step = 1; intent != null && step <= 6; step++) {
            Activity activity = start(intent);
            String screen = activity.getClass().getSimpleName();
            reached.add(screen);
            shoot(activity, String.format("%02d-%s", step, screen));
            if (find(activity, "et_username") != null) {
                typeLogin(activity);
            }
            intent = next(app, activity);
        }
        System.out.println("screens reached: " + reached);
        server.writeRequests(new File("target/screens/requests.json"));
    }

    /**
     * Puts a data file into the stand-in: {"records": {"/path": data}} answered in the stand-in's envelope,
     * {"answers": {"/path": whole answer}} as given (a model whose success code differs from the envelope's).
     */
    static void put(StandInServer server, String file) throws Exception {
        if (!new File(file).exists()) {
            return;
        }
        JSONObject json = new JSONObject(new String(Files.readAllBytes(new File(file).toPath()), StandardCharsets.UTF_8));
        JSONObject records = json.optJSONObject("records");
        for (Iterator<String> it = records == null ? null : records.keys(); it != null && it.hasNext(); ) {
            String path = it.next();
            server.put(path, records.get(path).toString());
        }
        JSONObject answers = json.optJSONObject("answers");
        for (Iterator<String> it = answers == null ? null : answers.keys(); it != null && it.hasNext(); ) {
            String path = it.next();
            server.putBody(path, 200, answers.get(path).toString());
        }
    }

    /** Starts the activity the intent names, as the system would, and lets its start-up settle. */
    static Activity start(Intent intent) throws Exception {
        @SuppressWarnings("unchecked")
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        settle();
        return activity;
    }

    /** Runs the main looper while the app's background calls (the stand-in's answers) come in. */
    static void settle() throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
        ShadowLooper.idleMainLooper();
    }

    /** The next screen the activity or the application started, as an intent naming its class; null if none. */
    static Intent next(Application app, Activity activity) {
        Intent intent = Shadows.shadowOf(activity).getNextStartedActivity();
        if (intent == null) {
            intent = Shadows.shadowOf(app).getNextStartedActivity();
        }
        if (intent != null && intent.getComponent() == null) {
            intent.setComponent(intent.resolveActivity(app.getPackageManager()));
        }
        return intent == null || intent.getComponent() == null ? null : intent;
    }

    static View find(Activity activity, String idName) {
        int id = activity.getResources().getIdentifier(idName, "id", activity.getPackageName());
        return id == 0 ? null : activity.findViewById(id);
    }

    private static void typeLogin(Activity activity) throws Exception {
        ((TextView) find(activity, "et_username")).setText(System.getProperty("login.mobile", "13800000000"));
        ((TextView) find(activity, "et_password")).setText(System.getProperty("login.password", "Shop2024pass"));
        View agree = find(activity, "ck_protocol_agree");
        if (!agree.isSelected()) {
            agree.performClick();
        }
        find(activity, "tv_submit").performClick();
        settle();
    }

    static void shoot(Activity activity, String name) throws Exception {
        View root = activity.getWindow().getDecorView();
        int width = 720, height = 1280;
        root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, width, height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        File file = new File(dir, name + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen: " + file.getAbsolutePath());
    }
}
