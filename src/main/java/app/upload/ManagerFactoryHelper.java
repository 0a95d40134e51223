/*
 * Static helpers mirroring ManagerFactory's upload methods, with the factory as an extra argument.
 * Both return null for every input and use none of their arguments.
 */
package app.upload;

import android.content.Context;

import java.util.Map;

import upload2.UploadManager;
import upload2.UploadVersion;

@SuppressWarnings("all")
final public class ManagerFactoryHelper {

    /**
     * The map parameter is a raw Map, and the class-wide SuppressWarnings hides that warning.
     */
    public static UploadManager createUploadManagerFromMap(FileUpDownloadApi.ManagerFactory factory, Context context, Map map, boolean standalone) {
        return null;
    }

    @Deprecated
    public static UploadManager createUploadManager(FileUpDownloadApi.ManagerFactory factory, Context context, String
            appCode, String bizCode, String bucket, int bizType, UploadVersion version, boolean standalone) {
        return null;
    }

}
