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
     * Does a substring match on the whole URL, query included, and the first entry wins. No match
     * returns -1. HOST_TYPES must stay index-aligned with HOSTS.
     */
    public static int getHostType(String url) {
        final int RS_DEFAULT = -1;
        for (int x = 0; x < HOSTS.length; x++) {
            String host = HOSTS[x];
            if (url.contains(host)) {
                return HOST_TYPES[x];
            }
        }
        return RS_DEFAULT;
    }

    public static boolean isWhitelisted(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        // The query is stripped first, so query parameters alone cannot produce a match.
        String hostKey = Uri.parse(url).buildUpon().clearQuery().build().toString();
        for (String host : HOSTS) {
            if (hostKey.contains(host)) {
                return true;
            }
        }
        return false;
    }
}
