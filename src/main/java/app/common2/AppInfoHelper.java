/*
 * Reads installed-package data through PackageManager: label, icon, manifest meta-data,
 * signatures, version and the system flag, and also checks whether a package owns the top running
 * task. Most lookups come in pairs in which the "current" variant passes context.getPackageName()
 * to the general one, and the later aliases such as getVersionCode and getPackageName forward to
 * those pairs. Each package lookup catches NameNotFoundException and returns null, or -1 for the
 * version code, instead of throwing, so callers must check the result. getAppInfo and buildAppInfo
 * pack all fields into one AppInfo holder.
 */
package app.common2;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import java.util.List;

public class AppInfoHelper {

    /**
     * Mutable value holder filled by buildAppInfo; the constructor routes every argument through
     * its setter, so the public fields and the getters always hold the same values.
     */
    public static class AppInfo {
        public Drawable icon;

        public String name;

        public String packageName;

        /**
         * Path of the installed APK, copied from ApplicationInfo.sourceDir.
         */
        public String packagePath;

        /**
         * True when the ApplicationInfo.FLAG_SYSTEM bit was set on the package.
         */
        public boolean system;

        public String versionName;

        /**
         * The integer PackageInfo.versionCode, not the display versionName.
         */
        public int versionCode;

        public AppInfo(String name, Drawable icon, String packagName, String packagePath, String versionName,
                       int versionCode, boolean isSystem) {
            this.setName(name);
            this.setIcon(icon);
            this.setPackageName(packagName);
            this.setPackagePath(packagePath);
            this.setVersionName(versionName);
            this.setVersionCode(versionCode);
            this.setSystem(isSystem);
        }

        public Drawable getIcon() {
            return icon;
        }

        public String getName() {
            return name;
        }

        public String getPackageName() {
            return packageName;
        }

        public String getPackagePath() {
            return packagePath;
        }

        public int getVersionCode() {
            return versionCode;
        }

        public String getVersionName() {
            return versionName;
        }

        public boolean isSystem() {
            return system;
        }

        public void setIcon(Drawable icon) {
            this.icon = icon;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPackageName(String packagName) {
            this.packageName = packagName;
        }

        public void setPackagePath(String packagePath) {
            this.packagePath = packagePath;
        }

        public void setSystem(boolean system) {
            this.system = system;
        }

        public void setVersionCode(int versionCode) {
            this.versionCode = versionCode;
        }

        public void setVersionName(String versionName) {
            this.versionName = versionName;
        }
    }

    /**
     * Looks up this app's own package, so the result is null only if PackageManager fails to
     * resolve the running app.
     */
    public static AppInfo getCurrentAppInfo(Context context) {
        return getAppInfo(context, context.getPackageName());
    }

    /**
     * 获取APP信息
     */

    public static AppInfo getAppInfo(Context context, String packageName) {
        PackageManager pm = context.getPackageManager();

        try {
            // Flags of 0 request only the basic PackageInfo, which already carries the
            // applicationInfo that buildAppInfo reads.
            PackageInfo pi = pm.getPackageInfo(packageName, 0);
            return buildAppInfo(pm, pi);

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            // A package that is not installed gives null rather than an exception.
            return null;
        }
    }

    public static Drawable getCurrentAppIcon(Context context) {
        return getAppIcon(context, context.getPackageName());
    }

    /**
     * 获取一个APP的图标
     */

    public static Drawable getAppIcon(Context context, String packageName) {
        // Null or empty names return null before PackageManager is touched; the name, version and
        // signature lookups below guard the same way.
        if (TextUtils.isEmpty(packageName)) {
            return null;
        }
        try {
            PackageManager pm = context.getPackageManager();

            PackageInfo pi = pm.getPackageInfo(packageName, 0);

            if (pi != null) {
                // loadIcon falls back to the system default icon when the package declares none,
                // so a found package yields a non-null drawable.
                return pi.applicationInfo.loadIcon(pm);
            }

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return null;
        }
        return null;
    }

    public static String getMetaData(Context mContext, String metaKey) {
        try {
            PackageManager packageManager = mContext.getPackageManager();
            // GET_META_DATA is required; without it applicationInfo.metaData is not populated and
            // every key would read as null.
            ApplicationInfo applicationInfo = packageManager.getApplicationInfo(mContext.getPackageName(),
                    PackageManager.GET_META_DATA);
            // Returns null both when the manifest has no meta-data block and when the key is
            // absent or its value is not a String.
            return applicationInfo.metaData == null ? null : applicationInfo.metaData.getString(metaKey);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static String getCurrentAppName(Context context) {
        return getAppName(context, context.getPackageName());
    }

    /**
     * 获取APP名称
     */

    public static String getAppName(Context context, String packageName) {
        if (TextUtils.isEmpty(packageName)) {
            return null;
        }
        try {
            PackageManager pm = context.getPackageManager();

            PackageInfo pi = pm.getPackageInfo(packageName, 0);

            if (pi != null) {
                // loadLabel returns a CharSequence, which may carry styling, so it is flattened to
                // a plain String.
                return pi.applicationInfo.loadLabel(pm).toString();
            }

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return null;
        }
        return null;
    }

    public static String getCurrentPackageName(Context context) {
        return context.getPackageName();
    }

    public static Signature[] getCurrentSignatures(Context context) {
        return getSignatures(context, context.getPackageName());
    }

    /**
     * 获取应用签名
     */

    public static Signature[] getSignatures(Context context, String packageName) {
        if (TextUtils.isEmpty(packageName)) {
            return null;
        }
        try {
            // Only the GET_SIGNATURES flag makes PackageManager fill pi.signatures; with flags 0
            // the array would be null.
            PackageInfo pi = context.getPackageManager().getPackageInfo(packageName, PackageManager.GET_SIGNATURES);

            if (pi != null) {
                return pi.signatures;
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return null;
        }

        return null;
    }

    public static int getVersionCode2(Context context) {
        return getVersionCodeOf(context, context.getPackageName());
    }

    /**
     * 获取APP版本信息
     */

    public static int getVersionCodeOf(Context context, String packageName) {
        if (TextUtils.isEmpty(packageName)) {
            // -1 is the sentinel for a null or empty name and for a package that is not installed.
            return -1;
        }
        try {
            PackageInfo pi = context.getPackageManager().getPackageInfo(packageName, 0);

            if (pi != null) {
                return pi.versionCode;
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return -1;
        }

        return -1;
    }

    public static String getVersionName2(Context context) {
        return getVersionNameOf(context, context.getPackageName());
    }

    public static String getVersionNameOf(Context context, String packageName) {
        if (TextUtils.isEmpty(packageName)) {
            return null;
        }
        try {
            PackageInfo pi = context.getPackageManager().getPackageInfo(packageName, 0);

            if (pi != null) {
                return pi.versionName;
            }

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return null;
        }

        return null;
    }

    public static boolean isTopApp(Context context) {
        return isTopPackage(context, context.getPackageName());
    }

    public static boolean isTopPackage(Context context, String packageName) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);

        // Asks for just one task, the most recent, whose topActivity is the foreground screen.
        List<ActivityManager.RunningTaskInfo> list = am.getRunningTasks(1);

        // With no running tasks visible, the package is reported as not on top.
        if (!list.isEmpty()) {
            // 获取栈顶的Activity
            ComponentName name = list.get(0).topActivity;

            // Exact, case-sensitive comparison between the top activity's package and the
            // requested name.
            if (name.getPackageName().equals(packageName)) {
                return true;
            }
        }
        return false;
    }

    public static AppInfo buildAppInfo(PackageManager pm, PackageInfo pi){
        // Either argument null yields null, so getAppInfo returns null for that case too.
        if (pm == null || pi == null) {
            return null;
        }
        ApplicationInfo ai = pi.applicationInfo;
        String name = ai.loadLabel(pm).toString();

        Drawable icon = ai.loadIcon(pm);

        String packageName = pi.packageName;

        String packagePath = ai.sourceDir;

        String versionName = pi.versionName;

        int versionCode = pi.versionCode;

        // Bit test on the flags word: a flags value of 0x1 has FLAG_SYSTEM (bit 0) set, so
        // isSystem becomes true, while 0x0 gives false.
        boolean isSystem = ((ai.flags & ApplicationInfo.FLAG_SYSTEM) != 0) ? true : false;

        return new AppInfo(name, icon, packageName, packagePath, versionName, versionCode, isSystem);

    }


    /**
     * Alias kept alongside getMetaData; both read from this app's own manifest only.
     */
    public static String getMetaValue(Context context, String metaKey) {
        return getMetaData(context, metaKey);
    }

    /**
     * Forwards through getVersionCode2 to getVersionCodeOf with the app's own package name.
     */
    public static int getVersionCode(Context context) {
        return getVersionCode2(context);
    }

    public static String getVersionName(Context context) {
        return getVersionName2(context);
    }

    public static String getPackageName(Context context) {
        return getCurrentPackageName(context);
    }
}
