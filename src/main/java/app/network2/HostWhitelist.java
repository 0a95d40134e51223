package app.network2;

import android.net.Uri;
import android.text.TextUtils;

/**
 * Retro 自适应地址是否允许使用的白名单
 */

public class HostWhitelist {

    public static String[] HOSTS = {
            "vc.mall.example/sendverifycode4app",
            "user.mall.example/user4app",
            "recvaddr.mall.example/recvaddr4app",
            "user.store.example/user4app"
    };

    /*
     * type code for each entry of HOSTS
     */
    public static int[] HOST_TYPES = {1, 2, 3, 2};

    /**
     * Matches the URL's host and path against each entry, and the first entry wins. No match
     * returns -1. HOST_TYPES must stay index-aligned with HOSTS.
     */
    public static int getHostType(String url) {
        final int RS_DEFAULT = -1;
        Uri uri = Uri.parse(url);
        String hostKey = uri.getHost() + uri.getPath();
        for (int x = 0; x < HOSTS.length; x++) {
            String host = HOSTS[x];
            if (hostKey.startsWith(host)) {
                return HOST_TYPES[x];
            }
        }
        return RS_DEFAULT;
    }

    public static boolean isWhitelisted(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        // Only the parsed host and path are compared, so the query or fragment alone cannot produce a match.
        Uri uri = Uri.parse(url);
        String hostKey = uri.getHost() + uri.getPath();
        for (String host : HOSTS) {
            if (hostKey.startsWith(host)) {
                return true;
            }
        }
        return false;
    }
}
