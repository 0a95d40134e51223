/*
 * Wraps tmsService and turns its text and byte replies into this package's model classes,
 * rethrowing a RemoteException as RequestException in most calls. The package list merges the
 * service's own listing with one generated block per installed non-system app.
 * buildInstalledPackagesInfo resets and counts packageCount, and buildPackageList then adds that
 * count to the PkgNum header, so the two run in that order on one instance. fetchAppList and
 * loadAppList split the text into lines and pass each FileName block to parseAppInfo.
 */
package app.tms;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.RemoteException;

import com.landicorp.android.eptapi.exception.RequestException;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import device.msg.Logger;
import device.msg.ByteUtils2;

public class TmsManager {

    public static final String TAG = "TMS";

    /**
     * Created once in the constructor; every device call in this class goes through this one
     * instance.
     */
    public com.landicorp.android.eptapi.tms.a_2 tmsService;
    /**
     * State shared by the two build methods: reset and recounted on each
     * buildInstalledPackagesInfo call, then added to PkgNum by buildPackageList.
     */
    public int packageCount = 0;

    public TmsManager () {
        this.tmsService = new com.landicorp.android.eptapi.tms.a_2();
    }

    /**
     * Builds a 14-line block in the service's "Key: value" layout, led by a newline so that blocks
     * join back to back. Only FileName and Version vary. The line order must match the order in
     * which parseAppInfo reads fields, FileName first and DefaultApp last.
     */
    public final String buildFileEntry(String fileName, String updateType) {
        String result = "";

        result += "\n";
        result += "FileName: " + fileName + "\n";
        result += "FileSize: " + "0" + "\n";
        result += "ProgramSize: " + "0" + "\n";
        result += "DataFileSize: " + "0" + "\n";
        result += "MemoryFileSize: " + "0" + "\n";
        result += "ExtendLen: " + "0" + "\n";
        result += "FileType: " + "EPT-AND-APK" + "\n"; // 固定写“EPT-AND-APK”
        result += "DisplayName: " + "" + "\n";
        result += "Version: " + updateType + "\n";
        result += "AreaName: " + "EPT_Super" + "\n"; // 固定写“EPT_Super”
        result += "ProcFlag: " + "0" + "\n";
        result += "BakFlag: " + "0" + "\n";
        result += "Priority: " + "0" + "\n";
        result += "DefaultApp: " + "0";

        return result;
    }


    public final String buildPackageList(Context context) throws RemoteException {
        String packageList = "";
        // If the listing has no PkgNum text, indexOf gives -1 and the substring below throws
        // StringIndexOutOfBoundsException.
        String tmsInfo = ByteUtils2.bytesToString(tmsService.getApplicationInfo());
        String packageInfo = buildInstalledPackagesInfo(context);

        // Calculate Total Num
        Integer totalNum = 0;
        String totalNumStr = "";
        totalNumStr = tmsInfo.substring(tmsInfo.indexOf("PkgNum"));
        totalNumStr = totalNumStr.substring(0, totalNumStr.indexOf("\n"));
        // Example: the header line "PkgNum: 3" is cut at the next newline, the text after ": "
        // parses to 3, and with two local packages totalNum becomes 5; non-digit text throws
        // NumberFormatException.
        totalNum = Integer.parseInt(totalNumStr.substring(totalNumStr.indexOf(": ") + 2));
        // The count becomes valid only because buildInstalledPackagesInfo ran just above and set
        // packageCount.
        totalNum += this.packageCount;

        // Merge back
        packageList = tmsInfo.replace(totalNumStr, "PkgNum: " + totalNum);
        // The local entries are put in front of every occurrence of "EssentialNum". They begin
        // with a newline, so indexOf gives 0 and the whole text is kept. With no local packages
        // the text is empty, indexOf gives -1, and nothing but the newline goes in.
        packageList = packageList.replace("EssentialNum", packageInfo.substring(Math.max(packageInfo.indexOf("\n"), 0)) + "\n" + "EssentialNum");

        return packageList;
    }

    /**
     * @param termInfo 返回更新文件信息
     * @throws RequestException
     */
    public void fetchAppList(Context context, List<AppInfo> termInfo) throws RequestException {
        String tmsInfo = null;
        try {
            // Uses the merged listing, so the result includes local apps; loadAppList reads only
            // the service's own listing.
            tmsInfo = buildPackageList(context);
        } catch (RemoteException e) {
            throw new RequestException();
        }
        String[] infoRow = tmsInfo.split("\n");

        // 跳过前5行头信息
        for (int i = 5; i < infoRow.length; i++) {
            // A row starts a block only when FileName: sits at column 0; a block with fewer than
            // 14 rows left makes parseAppInfo throw ArrayIndexOutOfBoundsException.
            if (infoRow[i].indexOf("FileName:") == 0) {
                termInfo.add(parseAppInfo(infoRow, i));
            }
        }
    }

    /**
     * @param termInfo 返回更新文件信息
     * @throws RequestException
     */
    public void loadAppList(List<AppInfo> termInfo) throws RequestException {
        String tmsInfo = null;
        try {
            tmsInfo = ByteUtils2.bytesToString(tmsService.getApplicationInfo());
        } catch (RemoteException e) {
            throw new RequestException();
        }
        String[] infoRow = tmsInfo.split("\n");

        // 跳过前5行头信息
        for (int i = 5; i < infoRow.length; i++) {
            if (infoRow[i].indexOf("FileName:") == 0) {
                termInfo.add(parseAppInfo(infoRow, i));
            }
        }
    }

    /**
     * 功能：返回更新文件信息byte[]<br>
     * 说明：byte[]转为String是固定的
     *
     * @return
     */
    public byte[] getAppInfoBytes(Context context) throws RequestException {
        try {
            // Returns the merged listing re-encoded, while getAppInfo returns the service's bytes
            // unchanged.
            return ByteUtils2.stringToBytes(buildPackageList(context));
        } catch (RemoteException e) {
            throw new RequestException();
        }
    }

    /**
     * 功能：APP信息拼接<br>
     * 说明：利用if (((flags & ApplicationInfo.FLAG_SYSTEM) == 0) && ((flags & ApplicationInfo.FLAG_UPDATED_SYSTEM_APP) == 0))取出非系统、非系统更新app信息
     */
    public final String buildInstalledPackagesInfo(Context context) {
        this.packageCount = 0;

        List<PackageInfo> packages = context.getPackageManager().getInstalledPackages(0);
        StringBuilder result = new StringBuilder();

        for (PackageInfo packageInfo : packages) {
            int flags = packageInfo.applicationInfo.flags;
            // Keeps an app only when neither FLAG_SYSTEM nor FLAG_UPDATED_SYSTEM_APP is set, so
            // preinstalled apps are left out whether updated or not.
            if (((flags & ApplicationInfo.FLAG_SYSTEM) == 0) && ((flags & ApplicationInfo.FLAG_UPDATED_SYSTEM_APP) == 0)) {
                this.packageCount++;
                result.append(buildFileEntry(packageInfo.packageName, packageInfo.versionName));
            }
        }

        return result.toString();
    }

    /**
     * 功能：返回更新文件信息byte[]
     *
     * @return
     * @throws RequestException
     */
    public byte[] getAppInfo() throws RequestException {
        try {
            return tmsService.getApplicationInfo();
        } catch (RemoteException e) {
            throw new RequestException();
        }
    }

    /**
     * 功能：可下载区域的剩余空间
     *
     * @return
     * @throws RequestException
     */
    public int getDownloadFreeSpace() throws RequestException {
        try {
            return tmsService.getDownloadFreeSpace();
        } catch (RemoteException e) {
            throw new RequestException();
        }
    }

    /**
     * 功能：返回应用程序下载区域路径名
     *
     * @return
     * @throws RequestException
     */
    public String getDownloadPath() throws RequestException {
        try {
            return tmsService.getDownloadPath();
        } catch (RemoteException e) {
            throw new RequestException();
        }
    }

    /**
     * 功能：POS操作系统版本
     */
    public String getOSVersion() throws RequestException {
        try {
            return tmsService.getOSVersion();
        } catch (RemoteException e) {
            throw new RequestException();
        }
    }

    /**
     * 功能：按 path + "/" + 文件名 查询每个文件的信息，查询失败的文件不放入结果
     */
    public Map<String, String> getFileInfos(String path, List<String> list) {
        Map<String, String> map = new HashMap<>();

        for (String str : list) {
            try {
                // Keys are bare file names, while the lookup uses path + "/" + name; a name whose
                // lookup throws is logged and left out, and a duplicate name keeps the last
                // result.
                map.put(str, tmsService.a(path + "/" + str));
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }

        return map;
    }

    /**
     * 功能：获取终端信息<br>
     * 注意：返回值String为byte[],且为固定String
     *
     * @param termInfo 返回终端信息
     * @throws RequestException
     */
    public void fillTerminalInfo(TerminalInfo termInfo) throws RequestException {
        String info = null;

        try {
            // Decoded with the platform default charset; fewer than four lines makes the indexing
            // below throw ArrayIndexOutOfBoundsException.
            info = new String(tmsService.getTerminalInfo());
        } catch (RemoteException e) {
            throw new RequestException();
        }

        String[] infoRow = info.split("\n");
        termInfo.setEquipmentManufacturers(infoRow[0]);
        termInfo.setTerminalType(infoRow[1]);
        termInfo.setSn(infoRow[2]);
        termInfo.setPlatform(infoRow[3]);
    }

    /**
     * 功能：获取APP更新结果<br>
     * 说明：每1秒查询一次，查询结果为"2"时，表示更新成功
     *
     * @param callback 更新成功时回调onSuccess，查询失败时回调onError(-1)
     */
    public void pollUpdateResult(final InstallResultCallback callback) throws RequestException {
        if (callback == null) {
            return;
        }

        // Callbacks fire on this new thread, not on the caller's; the loop exits only after it
        // calls one of them.
        new Thread() {
            @Override
            public void run() {
                String result;

                while (true) {
                    try {
                        result = tmsService.getUpdateResult();
                    } catch (RemoteException e) {
                        callback.onError(-1);
                        return;
                    }

                    Logger.i(getClass().getName(), "getUpdateResult:" + result);

                    // Only "2" counts as done; any other reply, null included, waits a second and
                    // polls again.
                    if ("2".equals(result)) {
                        JSONObject params = new JSONObject();

                        try {
                            params.put("install", true);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            callback.onSuccess(null);
                            return;
                        }

                        params.toString();
                        callback.onSuccess(params);
                        return;
                    }

                    try {
                        // An interrupt is only logged, so interrupting this thread doesn't stop
                        // the polling.
                        sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }.start();
    }

    /**
     * Returns the trimmed text between the first and second colon: "Version: 1.2" gives "1.2", and
     * "DisplayName: " gives "" once the trailing space is trimmed.
     */
    public final String extractValue(String str) {
        String temp = "";
        if (str.split(":").length > 1) {
            temp = str.split(":")[1].trim();
        }
        return temp;
    }

    /**
     * Reads the 14 rows from i onward by position, not by key; i is a local copy, so the caller's
     * index doesn't move.
     */
    public final AppInfo parseAppInfo(String[] infoRow, int i) {
        AppInfo appInfo = new AppInfo();
        appInfo.setAppName(extractValue(infoRow[i++]));
        appInfo.setApkSize(extractValue(infoRow[i++]));
        appInfo.setProgramSize(extractValue(infoRow[i++]));
        appInfo.setDataFileSize(extractValue(infoRow[i++]));
        appInfo.setMemoryFileSize(extractValue(infoRow[i++]));
        appInfo.setExtendLen(extractValue(infoRow[i++]));
        appInfo.setAppType(extractValue(infoRow[i++]));
        appInfo.setDisplayName(extractValue(infoRow[i++]));
        appInfo.setVersion(extractValue(infoRow[i++]));
        appInfo.setAreaName(extractValue(infoRow[i++]));
        appInfo.setProcFlag(extractValue(infoRow[i++]));
        appInfo.setBakFlag(extractValue(infoRow[i++]));
        appInfo.setPriority(extractValue(infoRow[i++]));
        appInfo.setDefaultApp(extractValue(infoRow[i++]));
        return appInfo;
    }

    /**
     * 功能：取消更新
     *
     * @throws RequestException
     */
    public void cancel() throws RequestException {
        try {
            tmsService.c();
        } catch (RemoteException e) {
            throw new RequestException();
        }
    }

    /**
     * 功能：检查更新
     *
     * @return TMS服务返回的结果
     * @throws RequestException
     */
    public boolean checkUpdate() throws RequestException {
        try {
            return tmsService.b();
        } catch (RemoteException e) {
            throw new RequestException();
        }
    }

    /**
     * 功能：检测是否有可供更新的包
     *
     * @return 是否有可供更新的包
     */
    @Deprecated
    public boolean isUpdateAvailable() {
        return this.tmsService.d();
    }

}
