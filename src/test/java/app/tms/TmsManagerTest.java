package app.tms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.pm.PackageInfo;

import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPackageManager;

import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TmsManagerTest {

    @Test
    public void theAppListHoldsEachAppInstalledOnTheTerminal() throws Exception {
        Context context = ApplicationProvider.getApplicationContext();
        PackageInfo shop = new PackageInfo();
        shop.packageName = "com.example.shop";
        shop.versionName = "2.1";
        shop.applicationInfo = new android.content.pm.ApplicationInfo();
        shop.applicationInfo.packageName = shop.packageName;
        ShadowPackageManager packages = shadowOf(context.getPackageManager());
        packages.installPackage(shop);

        List<AppInfo> apps = new ArrayList<>();
        new TmsManager().fetchAppList(context, apps);

        AppInfo listed = null;
        for (AppInfo app : apps) {
            if ("com.example.shop".equals(app.getAppName())) listed = app;
        }
        assertEquals("2.1", listed.getVersion());
        assertEquals("EPT-AND-APK", listed.getAppType());
        assertEquals("EPT_Super", listed.getAreaName());
    }

    @Test
    public void onATerminalWhoseAppsAreAllSystemAppsTheListIsTheServices() throws Exception {
        Context context = ApplicationProvider.getApplicationContext();
        PackageInfo own = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        own.applicationInfo.flags |= android.content.pm.ApplicationInfo.FLAG_SYSTEM;
        shadowOf(context.getPackageManager()).installPackage(own);

        List<AppInfo> apps = new ArrayList<>();
        new TmsManager().fetchAppList(context, apps);

        assertTrue(apps.isEmpty());
        assertTrue(new String(new TmsManager().getAppInfoBytes(context)).contains("PkgNum: 0"));
    }
}
