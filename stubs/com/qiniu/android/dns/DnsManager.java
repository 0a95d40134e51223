package com.qiniu.android.dns;

import java.net.InetAddress;
import java.net.UnknownHostException;

/**
 * Qiniu's DNS resolver (happy-dns, shipped with the Pili streaming SDK, vendor): resolves a host
 * through the system's resolver.
 */
public class DnsManager {

    public String[] query(String domain) throws UnknownHostException {
        InetAddress[] all = InetAddress.getAllByName(domain);
        String[] ips = new String[all.length];
        for (int i = 0; i < all.length; i++) ips[i] = all[i].getHostAddress();
        return ips;
    }
}
